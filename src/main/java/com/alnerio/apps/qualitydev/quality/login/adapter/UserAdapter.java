/*
 * Binds each User to a row showing name, school, college id, student id, phone and avatar. A tap
 * calls login and a long press calls delete; both are abstract, so the subclass decides what they
 * do.
 */
package com.alnerio.apps.qualitydev.quality.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.RoundRecImageView;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;

public abstract class UserAdapter extends BaseListAdapter<User> {

    public UserAdapter(Context context) {
        super(context, R.layout.item_users);
    }

    @Override
    public void renderView(ViewHolder viewHolder, int position) {
        TextView item_name = (TextView) viewHolder.findViewById(R.id.item_name);
        TextView item_school = (TextView) viewHolder.findViewById(R.id.item_school);
        TextView item_college = (TextView) viewHolder.findViewById(R.id.item_college);
        TextView item_student_no = (TextView) viewHolder.findViewById(R.id.item_student_no);
        TextView item_tel = (TextView) viewHolder.findViewById(R.id.item_tel);
        RoundRecImageView item_icon = (RoundRecImageView) viewHolder.findViewById(R.id.item_icon);
        final User user = getItem(position);
        item_name.setText(user.getName());
        item_school.setText(user.getSchoolName());
        // The college field shows the id from getCollegeId, not a name.
        item_college.setText(user.getCollegeId());
        item_student_no.setText(user.getStudentId());
        item_tel.setText(user.getPhone());
        ImageLoader.load(item_icon, user.getAvatar());
        // Both listeners go on the whole row and are replaced on every bind, so they always act on
        // the user at the current position.
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(user);
            }
        });
        viewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delete(user);
                // Returning true consumes the long press, so an ordinary click does not follow it.
                return true;
            }
        });
    }

    public abstract void delete(User user);

    public abstract void login(User user);
}
