/*
 * Lets the user pick up to three tags from the published tag list and hands the picked list back
 * to the caller. The starting selection arrives as a serializable list under "SELETEDMARK" and is
 * shown as a count. It is matched by id against the fetched tags, so those tags render as
 * selected. Each tag becomes a TextView in the TagsLayout whose click handler adds it to or
 * removes it from the shared selectedItems list and refreshes the count. The save action returns
 * that same list under the same key and refuses while it is empty.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.widget.TagsLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkSelectActivity extends BaseActivity {

    private TagsLayout lvTopic;
    /**
     * Working selection shared by the count label, every tag's click handler and the save action;
     * it can hold objects from the intent and objects from the server response side by side, since
     * every lookup compares ids.
     */
    private List<ComponentMark.SelectedItem> selectedItems;
    private TextView tv_size;
    private TextView mark_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        setTitle("选择标签");
        // initView must run before getTopicSelect, which writes the starting count into tv_size.
        initView();
        getTopicSelect();
        initRight();
    }

    private List<ComponentMark.SelectedItem> getTopicSelect() {
        selectedItems = (List<ComponentMark.SelectedItem>) getIntent().getSerializableExtra("SELETEDMARK");
        // A missing extra becomes an empty list, so later code can call size() and iterate without
        // a null check.
        if (selectedItems == null) {
            selectedItems = new ArrayList<ComponentMark.SelectedItem>();
        }
        tv_size.setText("" + selectedItems.size());
        return selectedItems;
    }


    private void initRight() {
        addText("保存", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty selection shows a toast and keeps the screen open; otherwise the list
                // goes back with RESULT_OK under the key it was read from.
                if (selectedItems.size()<1){
                    ToastUtils.show("请选择标签");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("SELETEDMARK", (Serializable) selectedItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // loadData is only reached from here, so the tags are fetched once per onCreate.
        loadData();
    }

    private void initView() {
        lvTopic = (TagsLayout) findViewById(R.id.dynamic_value);
        tv_size = (TextView) findViewById(R.id.tv_size);
        mark_count=(TextView) findViewById(R.id.mark_count);
    }


    private void loadData() {
        showLoading();
        ParserApi.markPublished(new HttpCallBack<PageList<ComponentMark.SelectedItem>>(new TypeReference<PageList<ComponentMark.SelectedItem>>() {
        }) {

            @Override
            public void onResponse(HttpResponse<PageList<ComponentMark.SelectedItem>> response) {
                PageList<ComponentMark.SelectedItem> data = response.getData();
                if (data != null) {
                    try{
                        // The hint label is shown only when more than two tags arrive; an
                        // exception while reading the list, such as from a null list, is swallowed
                        // and the label keeps its layout visibility.
                        if(data.getList().size()>2){
                            mark_count.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){}

                    // Both dimensions wrap content, so each tag is sized to its label.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    List<ComponentMark.SelectedItem> list = data.getList();
                    if (list != null && list.size() > 0) {
                        //list数据

                        for (int i = 0; i < list.size(); i++) {
                            final ComponentMark.SelectedItem selected = list.get(i);
                            // Restores the selection for tags already in the working list: a
                            // server tag whose id equals a selected item's id takes that item's
                            // state flag, so a tag passed in with state true renders highlighted.
                            // Null entries in the working list are skipped.
                            for (ComponentMark.SelectedItem selectedItem : selectedItems) {
                                if (selectedItem != null) {
                                    if (selectedItem.getId().equals(selected.getId())) {
                                        //表示选中
                                        selected.setState(selectedItem.isState());
                                    }
                                }
                            }


                            final TextView tagView = new TextView(getActivity());
                            tagView.setText(selected.getLabelname());
                            // Selected tags use the filled background with white text; unselected
                            // ones use the outline background with the other text color.
                            if(selected.isState()){
                                tagView.setBackgroundResource(R.drawable.bg_selete_mark);
                                tagView.setTextColor(Color.parseColor("#ffffff"));
                            }else{
                                tagView.setTextColor(Color.parseColor("#40c1ac"));
                                tagView.setBackgroundResource(R.drawable.bg_unselete_mark);
                            }

                            lvTopic.addView(tagView, params);
                            // Each click flips this tag's state and then reconciles it with
                            // selectedItems by id.
                            tagView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断是否已经选中3个了
                                    if(selectedItems.size()<=3){
                                        // pos records where this tag's id sits in selectedItems
                                        // and stays -1 when it is absent; it is only read when
                                        // isData is true.
                                        boolean isData=false;//判断是存在于集合中
                                        int pos=-1;
                                        for(int s=0;s<selectedItems.size();s++){
                                            if(selectedItems.get(s).getId().equals(selected.getId())){
                                                isData=true;
                                                pos=s;
                                                break;
                                            }
                                        }

                                        // The state is flipped before either branch, so both
                                        // branches read the new value; the full-list branch flips
                                        // it back to undo the click.
                                        selected.setState(selected.isState()?false:true);
                                        if(isData){
                                            //已在集合中
                                            if(selected.isState()){
                                                tagView.setBackgroundResource(R.drawable.bg_selete_mark);
                                                tagView.setTextColor(Color.parseColor("#ffffff"));
                                            }else{
                                                tagView.setTextColor(Color.parseColor("#40c1ac"));
                                                tagView.setBackgroundResource(R.drawable.bg_unselete_mark);
                                            }
                                            // A tag found in the list is removed whatever its new
                                            // state is; with the list [A, B] and a tap on B, pos
                                            // is 1 and the list becomes [A].
                                            selectedItems.remove(pos);
                                        }else{
                                            // With three tags already chosen a new one is
                                            // rejected: with the list [A, B, C] and a tap on D,
                                            // the list is unchanged, D's state is restored and the
                                            // limit toast shows. Below three, D is highlighted and
                                            // appended.
                                            if(selectedItems.size()==3){
                                                //未加入集合，恢复状态
                                                selected.setState(!selected.isState());
                                                ToastUtils.show("最多可以添加三个标签");
                                            }else{
                                                tagView.setBackgroundResource(R.drawable.bg_selete_mark);
                                                tagView.setTextColor(Color.parseColor("#ffffff"));
                                                selectedItems.add(selected);
                                            }
                                        }
                                    }else{
                                        ToastUtils.show("最多可以添加三个标签");
                                    }
                                    // The count label is refreshed after every click, including
                                    // rejected ones.
                                    tv_size.setText("" + selectedItems.size());
                                }
                            });
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                // The loading indicator started in loadData is closed here; onResponse does not
                // close it.
                dismissLoading();
            }


        });
    }


}
