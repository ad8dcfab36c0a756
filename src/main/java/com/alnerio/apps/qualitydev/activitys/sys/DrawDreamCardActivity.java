/*
 * Lets the user write a dream text and choose up to five keyword labels. Labels arrive from
 * AddKeywordsActivity in onActivityResult, which replaces datas (label text), idList and keyid
 * (ids) with the returned lists. datas and idList stay index-aligned, and initView redraws the
 * FlowLayout from them after each change. Tapping a label deletes that index from both lists, and
 * tapping the add chip reopens the picker with the free slot count. The complete button sends the
 * trimmed text to getDreamId, chained through DreamIdMapper, and a guide list loads in onCreate.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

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
import com.alnerio.apps.qualitydev.activitys.mine.AddKeywordsActivity;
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

/**
 * 绘制梦想卡
 */
public class DrawDreamCardActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.toolbar_back) ImageButton toolbarBack;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    @Bind(R.id.et_draw_dream) EditText etDrawDream;
    @Bind(R.id.fl_label_container) FlowLayout flLableContainer;
    @Bind(R.id.ftv_dream_guide) FlipTextView ftvDreamGuide;

    public DrawDreamCardActivity mThis;

    private List<String> datas = new ArrayList<>();
    /**
     * labelLimit is the most labels allowed (5). freeLabelSlots is the number of free slots sent
     * as "count", e.g. 3 labels leaves 2.
     */
    private int labelLimit = 5;
    private int freeLabelSlots = 5;
    /**
     * Sent as its string form "0" to getDreamReconmentsList; nothing here changes it.
     */
    private int start = 0;

    List<User03Request.KeyWords> keyid = new ArrayList<>();

    /**
     * Gates request: a tap while tryLock() fails sends nothing and shows no toast.
     */
    ActionLock lock = new ActionLock();

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_dream_card);
        mThis = this;
        ButterKnife.bind(mThis);

        initHeader();
        initGuide();
        initView();
    }

    private void initHeader()
    {
        toolbarTitle.setText("绘制梦想卡");
        toolbarBack.setOnClickListener(new BackClickListener(this));
    }

    private void initGuide()
    {
        HttpRequest.getDreamReconmentsList(String.valueOf(start))
                   .subscribe(new DreamGuideSubscriber(this));
    }

    private void initView()
    {
        // Rebuilds from scratch so each label's tag equals its current index in datas. For
        // example, removing index 1 of three labels leaves the other two with tags 0 and 1.
        flLableContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++)
        {
            addLabel(datas.get(i), i);
        }

        // The add chip appears only while fewer than five labels are shown. With three labels it
        // becomes the fourth child; with five it is left out.
        if(flLableContainer.getChildCount() < 5){
            // Inflated against the container with attachToRoot false so its layout params apply,
            // then added by hand.
            TextView textView = (TextView) LayoutInflater.from(mThis)
                                                         .inflate(R.layout.textview_add_label, flLableContainer, false);
            // Tag 1000 marks the add chip; label tags are list indexes starting at 0, so onClick
            // can tell them apart.
            textView.setTag(1000);
            textView.setOnClickListener(this);
            flLableContainer.addView(textView);
        }
    }

    //跳过
    @OnClick(R.id.btn_draw_dream_complete)
    public void skip(View v){
        request();
    }

    private List<String> idList = new ArrayList<>();

    private void request(){
        // Empty or all-space text stops here with a toast before the lock is touched.
        if (TextUtils.isEmpty(etDrawDream.getText().toString().trim())) {
            ToastUtils.show(mThis, "梦想内容不能为空");
            return;
        }
        if(lock.tryLock()) {
            content = etDrawDream.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                HttpRequest.getDreamId(content)
                        .flatMap(new DreamIdMapper(this))
                        .subscribe(new DreamIdSubscriber(this));
            } else {
                ToastUtils.show(mThis, "梦想内容不能为空");
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        int tag = (int) v.getTag();

        if(tag == 1000)
        {
            freeLabelSlots = labelLimit - datas.size();

            Intent intent = new Intent(mThis, AddKeywordsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("count", freeLabelSlots);
            // The cast holds because idList is either the initial ArrayList or the list that
            // getStringArrayList returned.
            bundle.putStringArrayList("idlist", (ArrayList<String>) idList);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_KEY);
        }
        else
        {
            // remove(int) deletes by index, which is the tag, from both lists so each text stays
            // paired with its id.
            datas.remove(tag);
            idList.remove(tag);
            freeLabelSlots = labelLimit - datas.size();
            initView();
        }

    }


    public void addLabel(String text, int index)
    {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        TextView label = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_common_label,null);
        label.setText(text);
        label.setTag(index);
        label.setOnClickListener(this);
        flLableContainer.addView(label);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode){
            case REQUEST_CODE_KEY:
                if(Activity.RESULT_OK == resultCode)
                {
                    // Results replace the current selection rather than adding to it; keyid is
                    // rebuilt as one KeyWords per returned id.
                    idList = data.getExtras().getStringArrayList("idInfo");

                    keyid.clear();

                    for (String s:idList){
                        User03Request.KeyWords k = new User03Request.KeyWords();
                        k.setKeyid(s);
                        keyid.add(k);
                    }
                    List<String> keyInfo = data.getExtras().getStringArrayList("keyInfo");
                    datas.clear();
                    for (String s: keyInfo) {
                        datas.add(s);
                    }
                    initView();
                }
                break;
            default:
                super.onActivityResult(
                        requestCode,
                        resultCode,
                        data);
                break;
        }
    }

    /**
     * Ties the AddKeywordsActivity result back to its case in onActivityResult.
     */
    public static final int REQUEST_CODE_KEY = 0x01;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ButterKnife.unbind(mThis);
    }
}
