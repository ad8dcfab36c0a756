/*
 * Shows a list of key/value entries in the dialog_list layout, displaying each entry's value and
 * reporting taps through the abstract onEntrySelected. The view is built in the constructor, so
 * the dialog is ready to show at once. A private adapter turns the entries into text rows, using
 * the gravity given at construction. Tapping a row or the cancel view dismisses the dialog.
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
import java.util.Map;

abstract class EntryListDialog extends Dialog implements AdapterView.OnItemClickListener {

    private List<Map.Entry<String, String>> entries;
    private int gravity;

    /**
     * gravity is stored before initView runs because the adapter applies it to every row it
     * inflates.
     */
    EntryListDialog(Context context, List<Map.Entry<String, String>> entries, int gravity) {
        super(context, R.style.Dialog);
        this.entries = entries;
        this.gravity = gravity;
        initView();
    }

    private void initView() {
        Context context = getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        setContentView(root);


        ListView listView = (ListView) root.findViewById(R.id.dialog_item_detail);
        EntryAdapter adapter = new EntryAdapter(context, entries);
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
        // Dismisses before calling onEntrySelected, so the callback runs while the dialog is
        // already closing and can open another dialog. position indexes entries directly.
        dismiss();
        onEntrySelected(entries.get(position), position);

    }

    public abstract void onEntrySelected(Map.Entry<String, String> entry, int position);

    private class EntryAdapter extends BaseAdapter {

        private List<Map.Entry<String,String>> entries = null;
        private Context context = null;

        @Override
        public Object getItem(int position) {
            return  getEntry(position);
        }

        private EntryAdapter(Context context,List<Map.Entry<String,String>> entries) {
            this.entries = entries;
            this.context = context;
        }
        /**
         * Replaces the list and asks the ListView to rebind its rows.
         */
        public void setEntries(List<Map.Entry<String,String>> entries){
            this.entries = entries;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return (entries == null) ? 0 : entries.size();
        }

        public Map.Entry<String,String> getEntry(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Gravity is applied only when a row is first inflated. Recycled rows keep it, since
            // every row uses the same value.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
                viewHolder.textView.setGravity(gravity);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Map.Entry<String,String> e = getEntry(position);
            // A null entry, as produced for an empty map, leaves the text view unchanged.
            if(e!=null)
                viewHolder.textView.setText(e.getValue());
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
        }
    }
}
