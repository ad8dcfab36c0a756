/*
 * Lists consultation questions with the answer, an answer-count text and a time. The answer marker
 * tv_ans is hidden when the count text is empty or contains the literal 共0条回答 ("0 answers in
 * total"). It is visible for any other count text.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.consult.ConsultMsg;

public class ConsultMessageAdapter extends BaseListAdapter<ConsultMsg> {


    public ConsultMessageAdapter(Context context) {
        super(context, R.layout.item_consult_msg);

    }


    @Override
    public void renderView(ViewHolder holder, int position) {

        TextView issue = (TextView) holder.getView(R.id.tv_issue);
        TextView ansIcon =(TextView) holder.getView(R.id.tv_ans);
        TextView ans = (TextView) holder.getView(R.id.tv_answer);
        TextView pass = (TextView) holder.getView(R.id.tv_count);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        ConsultMsg consultMsg = getItem(position);

        issue.setText(consultMsg.getQuestion());
        ans.setText(consultMsg.getAnswer());
        // The count is a display string, not a number, so it is set directly and tested as text
        // below.
        pass.setText(consultMsg.getCount());
        time.setText(consultMsg.getTime());

        if (TextUtils.isEmpty(consultMsg.getCount())) {
            ansIcon.setVisibility(View.GONE);
        } else {
            // This is a substring match on the display text: "共0条回答" hides the marker, while
            // "共3条回答" leaves it visible.
            if (consultMsg.getCount().contains("共0条回答")) {
                ansIcon.setVisibility(View.GONE);
            } else {
                ansIcon.setVisibility(View.VISIBLE);
            }
        }

    }
}
