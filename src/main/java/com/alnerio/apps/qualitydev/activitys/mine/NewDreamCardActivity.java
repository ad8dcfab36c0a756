/*
 * Lets the user write a new dream card with up to five keyword labels and submit it. onCreate
 * requests recommended guide text, then draws the labels in datas as tappable views followed by an
 * add button. Tapping a label removes it; tapping add opens AddKeywordsActivity, whose result
 * replaces datas and idList and rebuilds keyid. skip takes an ActionLock, sends the trimmed
 * content to get a dream id, and chains that through DreamKeywordsMapper into
 * DreamCardSavedAction.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.user.user03.User03Request;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.FlipTextView;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class NewDreamCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for AddKeywordsActivity, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_KEY = 1;

    NewDreamCardActivity mThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dream_card);
        mThis = this;
        ButterKnife.bind(this);
        initHeader();
        initGuide();
        initView();

    }

    /**
     * Label texts shown in the flow layout; each text's position is the tag of its view and must
     * line up with the same position in idList.
     */
    private List<String> datas = new ArrayList<>();
    private TextView tv_add_label;
    /**
     * labelLimit is the most labels allowed. The number still open is labelLimit - datas.size();
     * for example, 2 labels leave 3.
     */
    private int labelLimit = 5;
    /**
     * 关键词可编辑的次数
     */
    private int freeLabelSlots = 5;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.ftv_dream_guide)
    FlipTextView ftvDreamGuide;

    @Bind(R.id.et_dream_content)
    EditText etDreamContent;

    @Bind(R.id.fl_label_container)
    FlowLayout flLableContainer;

    private void initHeader() {
        toolbarTitle.setText("新梦想卡");
        toolbarBack.setOnClickListener(new BackClickListener(mThis));
    }

    /**
     * Offset sent as a string with the guide recommendation request; it stays 0 for the single
     * request made in onCreate.
     */
    private int start = 0;

    private Subscription guideSubscription;

    private void initGuide() {

        // Kept so onDestroy can cancel the request if it is still running when the screen closes.
        guideSubscription = HttpRequest.getDreamReconmentsList(String.valueOf(start))
                .subscribe(new GuideSuccessAction(mThis));
    }

    private void initData() {
        datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            datas.add("标签" + i);
        }
    }

    private void initView() {
        // The container is rebuilt from scratch on each call, so it mirrors datas: the labels in
        // order, then the add button last.
        flLableContainer.removeAllViews();
        View viewParent = LayoutInflater.from(mThis).inflate(R.layout.textview_add_label, flLableContainer, false);
        tv_add_label = (TextView) viewParent.findViewById(R.id.tv_dream_add_label);
        // 1000 marks the add button for onClick; label views carry their index in datas instead.
        tv_add_label.setTag(1000);
        tv_add_label.setOnClickListener(this);
        for (int i = 0; i < datas.size(); i++) {
            addLabel(datas.get(i), i);
        }
        flLableContainer.addView(viewParent);
        // Six children means five labels plus the add button, so the button hides at the label
        // limit; for example, 3 labels give 4 children and it stays visible.
        if (flLableContainer.getChildCount() >= 6) {
            tv_add_label.setVisibility(View.GONE);
        } else {
            tv_add_label.setVisibility(View.VISIBLE);
        }
    }

    public void addLabel(String label, int index) {
        // Inflated without a parent, so addView gives the label the flow layout's default layout
        // params.
        View viewChild = LayoutInflater.from(mThis).inflate(R.layout.textview_common_label, null);
        TextView tvChild = (TextView) viewChild.findViewById(R.id.tv_dream_label);
        tvChild.setText(label);
        tvChild.setTag(index);
        tvChild.setOnClickListener(this);
        flLableContainer.addView(viewChild);
    }

    @OnClick(R.id.btn_draw_dream_complete)
    public void skip(View v) {
        request();
    }

    private String content;

    private void request() {

        // tryLock blocks a second submission while one is in progress; on empty content the lock
        // is released at once so the user can retry after typing.
        if (lock.tryLock()) {
            // Trimmed, so content made only of spaces counts as empty.
            content = etDreamContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                HttpRequest.getDreamId(content)
                        .flatMap(new DreamKeywordsMapper(mThis))
                        .subscribe(new DreamCardSavedAction(mThis));
            } else {
                ToastUtils.show(mThis, "梦想内容不能为空");
                lock.unlock();
            }
        }
    }

    ActionLock lock = new ActionLock();
    /**
     * Keyword ids wrapped for the save request, rebuilt from idList on each keyword picker result.
     */
    List<User03Request.KeyWords> keyid = new ArrayList<>();
    //获取后台关键字的id

    private List<String> idList = new ArrayList<>();

    @Override
    public void onClick(View v) {

        // The cast expects every clicked view to carry an Integer tag, which both the add button
        // and the label views have.
        if ((Integer) v.getTag() == 1000) {
            //点击添加按钮
            freeLabelSlots = labelLimit - datas.size();
            // count tells the picker how many more labels fit, for example 4 labels give 5 - 4 =
            // 1; idlist passes the ids already chosen.
            Intent it = new Intent(mThis, AddKeywordsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("count", freeLabelSlots);
            bundle.putStringArrayList("idlist", (ArrayList<String>) idList);
            it.putExtras(bundle);
            startActivityForResult(it, REQUEST_CODE_KEY);

        } else {//点击移除标签
            // Removal is by the tapped index, so both lists lose the same position.
            datas.remove((int) (Integer) v.getTag());
            idList.remove((int) (Integer) v.getTag());
            // The container is redrawn so the tags match the new positions; for example, removing
            // index 1 of three labels turns the old index 2 into 1.
            freeLabelSlots = labelLimit - datas.size();
            initView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CODE_KEY:

                // A cancelled result leaves the current labels and ids unchanged.
                if (Activity.RESULT_OK == resultCode) {
                    // The returned lists replace the current ones instead of adding to them, so
                    // the picker's result is the whole selection.
                    idList = intent.getExtras().getStringArrayList("idInfo");
                    keyid.clear();
                    for (String id : idList) {
                        User03Request.KeyWords keyWords = new User03Request.KeyWords();
                        keyWords.setKeyid(id);
                        keyid.add(keyWords);
                    }

                    List<String> keys = intent.getExtras().getStringArrayList("keyInfo");
                    datas.clear();
                    for (String key : keys) {
                        datas.add(key);
                    }
                    initView();
                }

                break;
            default:
                // Other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops GuideSuccessAction from running for an activity that is being
        // destroyed.
        if (guideSubscription != null) {
            guideSubscription.unsubscribe();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
