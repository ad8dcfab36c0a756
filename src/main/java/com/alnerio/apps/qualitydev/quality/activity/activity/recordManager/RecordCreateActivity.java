/*
 * Shows the screen for closing out an activity: it loads the creation info for the activity ID
 * passed in the intent, then shows an HTML reminder, a numbered preview of the records and, for
 * each role, a grid of condition checkboxes. Every checkbox change updates keyMap, which maps a
 * role's item ID to the set of selected condition keys. Confirming the action button sends keyMap
 * as JSON to create the record. The reply is then redrawn through the same setData path used for
 * the first load, so both requests share the view-building code.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.recordManager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.widget.FixGridLayout;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordCreateCondition;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordCreateRole;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordDesc;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordedPreview;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecordCreateActivity extends BaseActivity {

    /**
     * 重要提醒
     */
    private TextView noticeText;
    /**
     * 记录预览容器
     */
    private LinearLayout previewLayout;
    /**
     * 记录预览标题
     */
    private TextView previewTitle;
    /**
     * 记录角色条件容器
     */
    private LinearLayout conditionLayout;
    /**
     * 生成记录
     */
    private Button createRecord;

    /**
     * Role item ID to the keys of its checked conditions. A role stays here only while at least
     * one of its conditions is selected, so the JSON sent by createRecord lists only roles that
     * have selections.
     */
    private HashMap<String, Set<String>> keyMap = new HashMap<String, Set<String>>();
    /**
     * 活动ID
     */
    private String activityId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_create);
        // The activity ID used by both the load and the create request; it comes from the "id"
        // intent extra.
        activityId=this.getIntent().getStringExtra("id");
        setTitle("完结活动");
        setDividerVisible(View.VISIBLE);
        // Views must be bound before loadCreateInfo, because its response handler fills them
        // through setData.
        initView();
        loadCreateInfo();
    }

    private void initView(){
        this.noticeText=(TextView)this.findViewById(R.id.record_create_notice_tv);
        this.previewLayout=(LinearLayout)this.findViewById(R.id.preview_records_layout);
        this.previewTitle=(TextView)this.findViewById(R.id.preview_title);
        this.conditionLayout =(LinearLayout)this.findViewById(R.id.record_create_condition);
        this.createRecord=(Button)this.findViewById(R.id.record_create);
    }

    /**
     * Each section is filled only when the server sent it, so a missing reminder, preview or role
     * list leaves that part of the layout as it was. The button is set up every time, even when no
     * button item was sent.
     */
    private void setData(RecordDesc data){
        if(data.getRemind()!=null) {
            this.noticeText.setText(HtmlUtils.toSpanned(data.getRemind()));
        }
        RecordedPreview recordedPreview=data.getPreview();
        if(recordedPreview!=null) {
            this.previewTitle.setText(recordedPreview.getTitle());
            buildRecordDetail(previewLayout, recordedPreview.getRecord());
        }
        List<RecordCreateRole> record=data.getList();
        if(record!=null) {
            buildRecordConditions(conditionLayout, record);
        }
        initCreateRecordButton(data.getFunBtn());
    }

    /**
     * Without a button item, the button gets a default title and the confirm dialog. With an
     * enabled item, its own action is used, or the confirm dialog if it has no action. A disabled
     * item only sets the title, so no listener is attached here. The dialog warns that records,
     * awards and credits cannot be changed afterwards, and only its OK button calls createRecord.
     */
    private void initCreateRecordButton(FunctionItem item){
        View.OnClickListener l=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showButtonDialog(getActivity(),"","完结活动之后，就会生成记录、颁发奖项跟学分。一旦生成跟颁发，将无法再修改，请务必谨慎操作！",
                        Gravity.TOP,new Btn(R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                createRecord();
                            }
                        }),new Btn(R.string.cancel_think));
            }
        };
        if(item!=null){
            this.createRecord.setText(item.getTitle());
            if(item.isEnable()){
                if(item.getAction()!=null){
                    this.createRecord.setOnClickListener(new ActionClickListener(this,item.getAction()));
                }else{
                    this.createRecord.setOnClickListener(l);
                }
            }
        }else{
            this.createRecord.setText("完结活动");
            this.createRecord.setOnClickListener(l);
        }
    }

    /**
     * 添加条件
     */
    private void buildRecordConditions(LinearLayout container,List<RecordCreateRole> list){
        LayoutInflater inflater=LayoutInflater.from(this);
        // Each checkbox cell is a third of the screen width, for example 1080 / 3 = 360 px. If the
        // width reads as 0, a fixed 360 is used instead.
        int width=ScreenUtils.getScreenWidth(this);
        if(width==0){//防止获取的是0
            width=360;
        }else{
            width=width/3;
        }
        int height=this.getDimen(R.dimen.btn_height);
        // Clearing the container stops a second setData, such as the one after createRecord, from
        // adding duplicate role blocks.
        container.removeAllViews();//清空之前的条件
        int padding_small=this.getDimen(R.dimen.margin_small);
        int padding_large=this.getDimen(R.dimen.margin_larger);
        for(int i=0;i<list.size();i++){
            final RecordCreateRole role=list.get(i);
            //title
            View v=inflater.inflate(R.layout.item_record_condition,container,false);
            TextView titleTv=(TextView)v.findViewById(R.id.item_create_condition_title);
            //conditions
            FixGridLayout conditionsLayout=(FixGridLayout)v.findViewById(R.id.item_create_conditions_layout);
            conditionsLayout.setCellWidth(width);
            conditionsLayout.setCellHeight(height);
            conditionsLayout.setGravity(Gravity.LEFT);
            conditionsLayout.setOffset(padding_large,0);
            titleTv.setText(role.getName());//设置标题
            List<RecordCreateCondition> conditions=role.getItems();
            for(final RecordCreateCondition condition : conditions){
                CheckBox checkBox=new CheckBox(this);
                checkBox.setText(condition.getName());
                checkBox.setEnabled(condition.isEnable());
                checkBox.setChecked(condition.isSelected());
                checkBox.setButtonDrawable(R.drawable.check_box_plus);
                checkBox.setPadding(padding_small,0,0,0);
                conditionsLayout.addView(checkBox);//设置条件
                // Records a checkbox's initial state before any listener exists, so conditions
                // that arrive already selected are in keyMap even if the user never touches them.
                // Initially unselected ones find no set for the role and change nothing.
                onConditionSelected(role.getItemId(),condition,condition.isSelected());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The role and condition are captured per checkbox, so each toggle adds or
                        // removes exactly that condition's key under its own role.
                        onConditionSelected(role.getItemId(),condition,isChecked);
                    }
                });
            }
            container.addView(v);
        }

    }

    /**
     * 设置记录预览
     */
    private void buildRecordDetail(LinearLayout container,List<String> list){
        // A null container or list leaves the previous preview untouched.
        if(container==null||list==null){
            return;
        }
        LayoutInflater inflater=LayoutInflater.from(this);
        container.removeAllViews();//清空之前的预览数据
        for(int i=0;i<list.size();i++){
            String item=list.get(i);
            View v=inflater.inflate(R.layout.item_record_detail,container,false);
            TextView labelTv=(TextView)v.findViewById(R.id.item_detail_label);
            TextView detailTv=(TextView)v.findViewById(R.id.item_detail_detail);
            // Row labels are 1-based: a list of three records is labelled 1, 2 and 3.
            labelTv.setText(""+(i+1));
            detailTv.setText(item);
            if(i==list.size()-1){
                // Only the last row's detail background becomes transparent. With three items,
                // rows 1 and 2 keep their background and row 3 loses it.
                detailTv.setBackgroundResource(R.color.transparent);
            }
            container.addView(v);
        }
    }

    /**
     * A null condition is ignored. Example: selecting keys a then b under role r gives {r: {a,
     * b}}; unselecting both removes r entirely rather than leaving an empty set. Adding a key
     * twice has no effect, because the keys are kept in a set.
     */
    private void onConditionSelected(String key,ICondition condition,boolean isSelected){
        if(condition!=null){
            if(isSelected) {
                Set<String> keys=keyMap.get(key);
                if(keys==null){
                    keys=new HashSet<String>();
                    keyMap.put(key,keys);
                }
                keys.add(condition.getKey());
            }else{
                Set<String> keys=keyMap.get(key);
                if(keys!=null){
                    keys.remove(condition.getKey());
                    if(keys.isEmpty()){
                        keyMap.remove(key);
                    }
                }
            }
        }
    }

    /**
     * 加载记录数据
     */
    private void loadCreateInfo(){
        showLoading();
        // The response is parsed as a RecordDesc. setData runs only when data is non-null, and the
        // loading indicator is dismissed in onFinish.
        ActivityHttpManager.getRecordInit(activityId, new HttpCallBack(new TypeReference<RecordDesc>() {
        }) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                RecordDesc data=(RecordDesc)httpResponse.getData();
                if(data!=null){
                    setData(data);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void createRecord(){
        showLoading();
        // keyMap is serialized at the moment of sending, for example {"r":["a","b"]}.
        ActivityHttpManager.createRecord(activityId, JSON.toJSONString(keyMap), new HttpCallBack(new TypeReference<RecordDesc>() {
        }) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                RecordDesc data=(RecordDesc)httpResponse.getData();
                if(data!=null){
                    // The server's alert text is shown first, and then the returned RecordDesc
                    // rebuilds the screen, including the button state.
                    DialogHelper.showButtonDialog(getActivity(),"",data.getAlertContent(),Gravity.CENTER,new Btn(R.string.ok));
                    setData(data);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
    
}
