/*
 * Generic list dialog whose subclasses supply each row's text through itemText and handle taps
 * through onItemSelected. The view and adapter are built in the constructor from the dialog_list
 * layout, so the dialog can be shown straight away. A row tap calls onItemSelected with the item
 * and its index, then dismisses; the cancel view only dismisses.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;

import java.util.List;

public abstract class ListDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

    private ItemAdapter adapter = null;

    protected ListDialog(Context context, List<T> list) {
        super(context, R.style.Dialog);
        initView(list);
    }

    private void initView(List<T> list) {
        Context context = getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        setContentView(root);

        ListView listView = (ListView) root.findViewById(R.id.dialog_item_detail);
        this.adapter = new ItemAdapter( context,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // 取消
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback runs before dismiss, while the dialog is still showing.
        onItemSelected(adapter.getItem(position),position);
        dismiss();
    }

    public void setTitle(String title) {
    }

    public abstract String itemText(T item);

    public abstract void onItemSelected(T item,int position);

    private class ItemAdapter extends BaseAdapter {

        private List<T> items = null;
        private Context context = null;

        private ItemAdapter(Context context,List<T> items) {
            this.items = items;
            this.context = context;
        }
        /**
         * Replaces the items and asks the ListView to rebind its rows.
         */
        public void setItems(List<T> items){
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // itemText is called on every bind, so row text always matches the current item.
            // Recycled views are reused, but the text view is looked up each time.
            String text = itemText(getItem(position));
            if(view ==null){
                view =  LayoutInflater.from(context).inflate(R.layout.item_simple_text, viewGroup, false);
            }

            TextView textV = (TextView) view.findViewById(R.id.text);
            textV.setText(text);
            return  view;
        }
    }
}
