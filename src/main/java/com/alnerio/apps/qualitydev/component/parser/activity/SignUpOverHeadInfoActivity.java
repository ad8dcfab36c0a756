/*
 * Edits the extra-information entries of a Subjoin passed in under "add_over_head": its tags fill
 * a grid, its info entries fill a list, and its add option labels a button. The button opens a
 * list dialog of the add option's types. Picking one starts AddTextLabelActivity, and the
 * SubjoinInfo it returns is appended to the list adapter. Save copies the adapter's entries back
 * into the Subjoin and returns it under the same key, refusing when there are none. The delete
 * hint is shown only while the list adapter has entries, and it is refreshed after load, add and
 * delete.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.adapter.OverheadTagAdapter;
import com.alnerio.apps.qualitydev.component.parser.adapter.SubjoinAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Subjoin;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinInfo;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SubjoinType;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.SelectListener;

public class SignUpOverHeadInfoActivity extends BaseActivity implements View.OnClickListener {
    //上一个界面传递过来的附加信息选项
    private Subjoin overHead;

    private SubjoinAdapter adapter;
    private OverheadTagAdapter tagAdapter;
    private TextView tvAddItem, tvHint, deleteHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_over_head_info);
        // overHead is read before initView and setData, and both setData and the save action use
        // it without a null check, so the caller must pass this extra.
        overHead = (Subjoin) getIntent().getSerializableExtra("add_over_head");
        setTitle("报名信息设置");
        initView();
        addRight();
        setData();
    }

    private void initView() {
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        ListView listView = (ListView) findViewById(R.id.swipe_menu_list);
        tvAddItem = (TextView) findViewById(R.id.tv_add_item);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        deleteHint = (TextView) findViewById(R.id.delete_hint);
        tvAddItem.setOnClickListener(this);

        tagAdapter = new OverheadTagAdapter(this);
        adapter = new SubjoinAdapter(this) {
            @Override
            public void onItemDeleted() {
                deleteHint.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        gridView.setAdapter(tagAdapter);
        listView.setAdapter(adapter);
    }

    private void addRight() {
        addText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's entries are written into overHead before the empty check, so even
                // a refused save leaves overHead holding the current entries.
                overHead.setInfoList(adapter.getData());
                if (overHead.getInfoList() == null || overHead.getInfoList().isEmpty()) {
                    ToastUtils.show("请添加附加信息！");
                } else {
                    save();
                }
            }
        });
    }

    private void setData() {
        tvAddItem.setText(overHead.getAdd().getTitle());
        adapter.setData(overHead.getInfoList());
        tagAdapter.setData(overHead.getList());
        tvHint.setText(overHead.getDesc());
        deleteHint.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void save() {
        Intent intent = new Intent();
        intent.putExtra("add_over_head", overHead);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showListDialog(getActivity(), "", overHead.getAdd().getList(), new SelectListener() {
            @Override
            public void onSelect(int position, Object selected) {
                startAddInfo(position, (SubjoinType) selected);
            }

            public void startAddInfo(int position, SubjoinType type) {
                // A null type from the dialog starts nothing.
                if (type != null) {
                    Intent intent = new Intent(getActivity(), AddTextLabelActivity.class);
                    intent.putExtra("over_head_type", type);
                    startActivityForResult(intent, 0x111);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any OK result returned to this screen is treated as
        // a new entry.
        if (resultCode == RESULT_OK) {
            // The new entry is read from "add_over_head_info" and appended, and
            // notifyDataSetChanged redraws the list.
            SubjoinInfo info = (SubjoinInfo) data.getSerializableExtra("add_over_head_info");
            adapter.add(info);
            adapter.notifyDataSetChanged();
            deleteHint.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
