/*
 * Lets the user edit an existing campus activity: its slogan, tip, address, four sign-up and
 * activity times, and its labels. onCreate reads the activity id, binds views and requests the
 * detail; once activityData is set, initView copies it into fields and widgets and keeps the
 * original labels. A time field opens a picker only while its time is after the moment the screen
 * was constructed. Chips are removed in place, and the add tile opens ActivityLabelActivity, whose
 * result replaces the chosen set. complete validates and sends the profile update along with a
 * label diff.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity08.Activity08Request;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.utils.other.InterfaceHelper;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditActivityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.civ_edit_activity_logo)
    CircleImageView civEditActivityLogo;
    @Bind(R.id.iv_edit_activity_auth_level)
    ImageView ivEditActivityAuthLevel;
    @Bind(R.id.tv_edit_tribe_name)
    TextView tvEditTribeName;
    @Bind(R.id.et_edit_activity_slogo)
    EditText etEditActivitySlogo;
    @Bind(R.id.et_edit_activity_tip)
    EditText etEditActivityTip;
    @Bind(R.id.et_edit_activity_address)
    EditText etEditActivityAddress;
    @Bind(R.id.tv_edit_sign_start_time)
    TextView tvEditSignStartTime;
    @Bind(R.id.tv_edit_sign_end_time)
    TextView tvEditSignEndTime;
    @Bind(R.id.tv_edit_activity_start_time)
    TextView tvEditActivityStartTime;
    @Bind(R.id.tv_edit_activity_end_time)
    TextView tvEditActivityEndTime;
    @Bind(R.id.flow_labels)
    FlowLayout flowLabels;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_edit_activity_name)
    TextView tvEditActivityName;

    private String promotioncopy;//宣传
    private String joinrange;//范围
    private String joinway;//报名方式
    private String jointip;//报名提示
    private String joinmaxnum;//最大人数
    private String address;//活动地点
    private String activityid;//活动ID
    long startTimeTo;//活动开始时间
    long endTimeTo;//活动结束时间
    long signStartTimeTo;//活动报名开始时间
    long signEndTimeTo;//活动报名结束时间
    private long systemTime;//系统现在时间/毫秒
    private String showStartTime;
    private String showEndTime;
    private String showSignTime;
    private String showSignEndTime;
    String endTime;
    String startTime;
    String signEndTime;
    String signStartTime;
    private String name;
    private boolean signEndAfterStart = false;//活动报名结束时间大于活动报名开始时间
    private boolean startAfterSignEnd = false;//活动开始时间大于活动报名结束时间
    private boolean endAfterStart = false;//活动结束时间大于活动开始时间
    /**
     * Every label the picker knows about, with its choiceflag. initView seeds it with the server's
     * labels marked "1", and the picker's result replaces it wholesale.
     */
    private ArrayList<Label> allLabel = new ArrayList<>();
    private List<Label> labelList;
    /**
     * A separate list of the labels loaded from the server, so clearing labelList later leaves the
     * original set intact for the diff built in complete.
     */
    private List<Label> formerLabelList = new ArrayList<>();

    /**
     * Collects labels removed while allLabel is null and is passed to the picker; a picker result
     * with a list sets it to null.
     */
    private ArrayList<Label> firstDelete = new ArrayList<>();
    private TimePickerPopup timePop;

    public static final int REQUEST_CODE_KEY = 0xA1;

    Activity04Response.Body activityData;
    EditActivityActivity mThis;

    /**
     * systemTime is fixed once per instance, so every "already passed" check compares against
     * construction time, not click time; a time that passes while the screen is open still counts
     * as editable.
     */
    public EditActivityActivity() {
        systemTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_activity);
        // Order matters: initData sends activityid, so initArguments must run first, and initHead
        // writes toolbarTitle, so ButterKnife.bind must run before it; mThis is set before
        // anything uses it.
        mThis = this;
        initArguments();
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void initArguments() {
        activityid = getIntent().getStringExtra("activityid");
    }

    private void initHead() {
        toolbarTitle.setText("活动编辑");
    }

    final void initView() {
        signStartTime = activityData.getJoinstartdate();
        signEndTime = activityData.getJoinenddate();
        startTime = activityData.getStartdate();
        endTime = activityData.getEnddate();
        name = activityData.getName();
        promotioncopy = activityData.getPromotioncopy();
        joinrange = activityData.getJoinrange();
        joinmaxnum = activityData.getJoinmaxnum();
        joinway = activityData.getJoinway();
        address = activityData.getAddress();
        jointip = activityData.getJointip();
        Glide.with(mThis).load(activityData.getTribelogopath()).animate(R.anim.popup_fade_enter).placeholder(R.mipmap.ic_default_tribe).into(civEditActivityLogo);
        tvEditTribeName.setText(activityData.getTribename());
        tvEditActivityName.setText(activityData.getName());
        ivEditActivityAuthLevel.setImageResource(InterfaceHelper.getTribeIcon(activityData.getTribeauthlevel()));
        etEditActivitySlogo.setText(activityData.getPromotioncopy());
        etEditActivityTip.setText(activityData.getJointip());
        etEditActivityAddress.setText(activityData.getAddress());

        // If a parse throws, the millisecond fields after it keep their earlier value, which is 0
        // on first load. Since 0 is before systemTime, those times then render dark and refuse
        // edits.
        try {
            signStartTimeTo = DateUtil.parse(activityData.getJoinstartdate()).getTime();
            signEndTimeTo = DateUtil.parse(activityData.getJoinenddate()).getTime();
            startTimeTo = DateUtil.parse(activityData.getStartdate()).getTime();
            endTimeTo = DateUtil.parse(activityData.getEnddate()).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#" in the pattern is a placeholder for the weekday name
        showSignTime = splitString(DateUtil.format(activityData.getJoinstartdate(), new SimpleDateFormat("MM,dd,星期#,HH:mm", Locale.CANADA)));
        tvEditSignStartTime.setText(showSignTime);
        showSignEndTime = splitString(DateUtil.format(activityData.getJoinenddate(), new SimpleDateFormat("MM,dd,星期#,HH:mm", Locale.CHINA)));
        tvEditSignEndTime.setText(showSignEndTime);
        showStartTime = splitString(DateUtil.format(activityData.getStartdate(), new SimpleDateFormat("MM,dd,星期#,HH:mm", Locale.CHINA)));
        tvEditActivityStartTime.setText(showStartTime);
        showEndTime = splitString(DateUtil.format(activityData.getEnddate(), new SimpleDateFormat("MM,dd,星期#,HH:mm", Locale.CHINA)));
        tvEditActivityEndTime.setText(showEndTime);


        if (signStartTimeTo < systemTime) {
            tvEditSignStartTime.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
        }
        if (signEndTimeTo < systemTime) {
            tvEditSignEndTime.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
        }
        if (startTimeTo < systemTime) {
            tvEditActivityStartTime.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
        }
        if (endTimeTo < systemTime) {
            tvEditActivityEndTime.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
        }
        // emptyIfNull makes labelList non-null, which later code relies on where it uses labelList
        // without a null check.
        labelList = activityData.getLabel_list();
        labelList = ListUtils.emptyIfNull(labelList);

        Label label;
        // Each server label is marked chosen, and the same object goes into both allLabel and
        // formerLabelList, so a choiceflag change made through allLabel is seen in formerLabelList
        // too.
        for (int i = 0; i < labelList.size(); i++) {
            label = labelList.get(i);
            label.setChoiceflag("1");
            allLabel.add(label);
            formerLabelList.add(label);
        }

        initFlow();
    }


    private void initFlow() {
        // Each chip's tag is its index in labelList, which onClick uses to remove the right label,
        // so the chips must be rebuilt after every change to the list.
        flowLabels.removeAllViews();
        if (labelList != null && labelList.size() > 0) {
            int count = labelList.size();
            for (int i = 0; i < count; i++) {
                Label label = labelList.get(i);
                TextView tv = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_common_label, flowLabels, false);
                tv.setText(label.getName());
                tv.setTag(i);
                tv.setOnClickListener(this);
                flowLabels.addView(tv);
            }
        }
        // The add tile, tagged -1, appears only while there are fewer than five chips. With 3
        // labels you get 3 chips plus the tile; with 5 labels there is no tile.
        if (flowLabels.getChildCount() < 5) {
            TextView tvAdd = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_add_label, flowLabels, false);
            tvAdd.setTag(-1);
            tvAdd.setOnClickListener(this);
            flowLabels.addView(tvAdd);
        }
    }

    private void initData() {
        // Requests the detail for the current user and activityid. The response passes through
        // ActivityDetailSuccessListener in doOnNext, and ActivityDetailErrorListener is the
        // subscriber.
        LoadingDialogs.show(mThis, "");
        HttpRequest.getActivityDetail(
                UserInfo.getUser().getId(),
                activityid
        ).doOnNext(new ActivityDetailSuccessListener(this)).subscribe(new ActivityDetailErrorListener(this));
    }


    @OnClick({R.id.toolbar_back, R.id.tv_edit_sign_start_time, R.id.tv_edit_sign_end_time, R.id.tv_edit_activity_start_time, R.id.tv_edit_activity_end_time})
    void click(View view) {
        // Each time field opens a TimePickerPopup seeded with its current millisecond value only
        // if that time is not before systemTime. Otherwise it shows 不可修改 and the value stays as
        // loaded.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_edit_sign_start_time:
                if (signStartTimeTo < systemTime) {
                    ToastUtils.show(mThis, "不可修改");
                } else {
                    timePop = new TimePickerPopup(mThis, tvEditSignStartTime, false, signStartTimeTo, new SignStartPickListener(this));
                    timePop.show();
                }
                break;
            case R.id.tv_edit_sign_end_time:
                if (signEndTimeTo < systemTime) {
                    ToastUtils.show(mThis, "不可修改");
                } else {
                    timePop = new TimePickerPopup(mThis, tvEditSignEndTime, false, signEndTimeTo, new SignEndPickListener(this));
                    timePop.show();
                }
                break;
            case R.id.tv_edit_activity_start_time:
                if (startTimeTo < systemTime) {
                    ToastUtils.show(mThis, "不可修改");
                } else {
                    timePop = new TimePickerPopup(mThis, tvEditActivityStartTime, false, startTimeTo, new ActivityStartPickListener(this));
                    timePop.show();
                }
                break;
            case R.id.tv_edit_activity_end_time:
                if (endTimeTo < systemTime) {
                    // Only the activity end field is also disabled and darkened, so after one
                    // refused tap it stops taking clicks.
                    tvEditActivityEndTime.setEnabled(false);
                    tvEditActivityEndTime.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
                    ToastUtils.show(mThis, "不可修改");
                } else {
                    timePop = new TimePickerPopup(mThis, tvEditActivityEndTime, false, endTimeTo, new ActivityEndPickListener(this));
                    timePop.show();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_complete)
    void complete(View view) {
        // lab collects the label diff: "1" for each label in labelList missing from
        // formerLabelList, and "2" for each former label no longer in labelList. contains relies
        // on Label.equals. For example, former {A,B} and current {B,C} give C "1" and A "2".
        List<Activity08Request.Label> lab = new ArrayList<>();
        int labelSize = 0;
        int formerSize = 0;

        // "1": label added, "2": label removed
        if (labelList != null) {
            labelSize = labelList.size();
            for (int i = 0; i < labelSize; i++) {
                Label label = labelList.get(i);
                if (!formerLabelList.contains(label)) {
                    lab.add(new Activity08Request.Label(label.getId(), "1"));
                }
            }
        }


        if (formerLabelList != null) {
            formerSize = formerLabelList.size();
            for (int i = 0; i < formerSize; i++) {
                if (!labelList.contains(formerLabelList.get(i))) {
                    Label label = formerLabelList.get(i);
                    lab.add(new Activity08Request.Label(label.getId(), "2"));
                }
            }
        }


        // Each ordering needs a gap of more than 1000 ms. Sign start 10:00:00.000 and sign end
        // 10:00:01.000 differ by exactly 1000, so signEndAfterStart is false and the save is
        // refused.
        signEndAfterStart = (signEndTimeTo - signStartTimeTo) > 1000;
        startAfterSignEnd = (startTimeTo - signEndTimeTo) > 1000;
        endAfterStart = (endTimeTo - startTimeTo) > 1000;
        promotioncopy = etEditActivitySlogo.getText().toString();
        jointip = etEditActivityTip.getText().toString();
        address = etEditActivityAddress.getText().toString();

        // Checks run in a fixed order and only the first failure is shown. The two time failures
        // also put the field text back to the string shown at load, while leaving the millisecond
        // values as they are.
        if (StringUtils.isEmpty(promotioncopy)) {
            ToastUtils.show(mThis, "口号不能为空");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtils.show(mThis, "活动地点不能为空");
        } else if (!signEndAfterStart) {
            ToastUtils.show(mThis, "结束时间必须大于开始时间");
            tvEditSignEndTime.setText(showSignEndTime);
        } else if (!startAfterSignEnd) {
            ToastUtils.show(mThis, "活动开始时间必须大于报名结束时间");
            tvEditActivityStartTime.setText(showStartTime);
        } else if (!endAfterStart) {
            ToastUtils.show(mThis, "活动结束时间必须大于活动开始时间");
        } else if (labelList.size()<1){
            ToastUtils.show(mThis, "活动标签不能为空");
        } else {
            // Validation used the millisecond fields, but the request sends the string fields
            // signStartTime through endTime, so any change to a time must update both. The label
            // diff goes to UpdateActivityCallback, not into this request.
            HttpRequest.updateActivityProfile(activityid, name, promotioncopy, null, null, signStartTime, signEndTime,
                    joinrange, joinmaxnum, joinway, address, jointip, startTime, endTime, null)
                    .subscribe(new UpdateActivityCallback(this, lab));

        }
    }


    /**
     * Keyed by activityData's id rather than the activityid extra, so activityData must already be
     * loaded.
     */
    final void doChangeLabel(final List<Activity08Request.Label> lab) {
        HttpRequest.UpdateActivityLabel(activityData.getId(), lab)
                .subscribe(new UpdateLabelCallback(this));
    }


    /**
     * date is epoch milliseconds.
     */
    final String parseDate(final long date) {
        return DateUtil.format(new Date(date));
    }

    private String splitString(String str) {
        // Needs at least four comma-separated parts, or indexing throws. For example,
        // "03,15,X,14:30" becomes "03-15X", a newline, seven spaces and "14:30".
        String[] strArray = str.split(",");
        return strArray[0] + "-" + strArray[1] + strArray[2] + "\n       " + strArray[3];
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_KEY:
                if (RESULT_OK == resultCode && data != null) {
                    // If the extra is missing, allLabel becomes null and labelList is left
                    // untouched, and later chip removals in onClick take the firstDelete branch.
                    allLabel = data.getParcelableArrayListExtra("allLabel");
                    if (allLabel != null) {
                        firstDelete = null;
                        int size = allLabel.size();
                        // labelList is refilled in place from the entries whose choiceflag
                        // NumberParser.toBoolean reads as true; formerLabelList is a separate list
                        // and keeps the original set.
                        labelList.clear();

                        for (int i = 0; i < size; i++) {
                            Label label = allLabel.get(i);
                            if (NumberParser.toBoolean(label.getChoiceflag())) {
                                labelList.add(label);
                            }
                        }
                        initFlow();
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener carries an Integer tag: -1 for the add tile, otherwise
        // the chip's index in labelList.
        int index = (Integer) v.getTag();
        if (index == -1) {
            Intent intent = new Intent(mThis, ActivityLabelActivity.class);
            intent.putExtra("catalogid", activityData.getCatalogid2());
            intent.putParcelableArrayListExtra("allLabel", allLabel);
            intent.putParcelableArrayListExtra("firstDelete", firstDelete);
            startActivityForResult(intent, REQUEST_CODE_KEY);
        } else {
            // Removing by index and rebuilding at once keeps the remaining tags equal to their new
            // positions. The label's entry in allLabel is then marked "0" so the picker reopens
            // with it unchosen.
            Label label = labelList.remove(index);
            initFlow();
            if (allLabel == null) {
                firstDelete.add(label);
            } else {
                Label pickerLabel = allLabel.get(allLabel.indexOf(label));
                pickerLabel.setChoiceflag("0");
            }
        }
    }




}
