/*
 * Lets the user check up to a caller-given number of keyword boxes and confirm with a done button.
 * onCreate reads the limit and an id list from the intent, binds views and sets up the toolbar. It
 * then requests the first 40 keywords from offset 0 for KeywordsCallback and listens for editor
 * actions on the label field. onCheckedChanged keeps count, idList and keyList in step with which
 * boxes are checked.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddKeywordsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    /**
     * count tracks checked boxes and selectNeum is the cap read from the count extra; idList and
     * keyList hold the tag ids and trimmed labels of checked boxes in the order they were checked.
     */
    private int count = 0;
    int selectNeum = 0;
    CheckBox cb_label;
    AddKeywordsActivity mThis;
    private boolean clickFlag = true;
    private int pagesize = 40;
    private int start = 0;
    List<String> idList = new ArrayList<String>();
    List<String> keyList = new ArrayList<String>();
    @Bind(R.id.fl_label_container)
    FlowLayout flLableContainer;
    @Bind(R.id.et_edit_label)
    EditText etEditLabel;
    String keywordid;
    String customLabel;
    List<String> keyidlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keywords);
        mThis = this;
        accept();
        ButterKnife.bind(this);
        initHead();
        initData();
        initView();
    }

    private void accept() {
        // getExtras() is dereferenced directly, so the starting intent must carry extras; a
        // missing count gives 0.
        selectNeum = this.getIntent().getExtras().getInt("count", 0);
        keyidlist = this.getIntent().getExtras().getStringArrayList("idlist");
        if (selectNeum <= 0) {
        }
    }


    private void initHead() {
        toolbarTitle.setText("梦想关键字");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarBack.setOnClickListener(new AddKeywordsBackClickListener(this));
        toolbarRightText.setOnClickListener(new AddKeywordsDoneClickListener(this));
    }

    private void initData() {
        HttpRequest.getKeywordsList(String.valueOf(pagesize), String.valueOf(start))
                .subscribe(new KeywordsCallback(this));
    }

    private void initView() {
        etEditLabel.setOnEditorActionListener(new LabelEditorActionListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        // With selectNeum 3 and three boxes checked, a fourth check raises count to 4, fails the
        // test and unchecks the box; the re-entrant unchecked call then removes its id and label
        // and brings count back to 3. setChecked(true) on a box already checked changes no state,
        // so it fires no extra callback.
        if (checkbox.isChecked()) {
            count++;
            if (count <= selectNeum) {

                checkbox.setChecked(true);
                idList.add((String) checkbox.getTag());
                keyList.add(checkbox.getText().toString().trim());
            } else {
                // setChecked(false) 会再次回调本方法，并在那里减少计数
                checkbox.setChecked(false);
            }
        } else {
            idList.remove((String) checkbox.getTag());
            keyList.remove(checkbox.getText().toString().trim());
            count--;
        }

    }
}
