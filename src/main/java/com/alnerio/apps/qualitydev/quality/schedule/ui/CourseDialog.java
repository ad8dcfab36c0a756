/*
 * Shows one course's details in a dialog. bindView looks up the title, teacher, time, section and
 * room text views and wires the close icon to dismiss. setCourseDeatil then fills those views from
 * a CourseDetail. The view fields stay null until bindView has run, so details can only be set
 * after that.
 */
package com.alnerio.apps.qualitydev.quality.schedule.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseDialog;
import com.alnerio.apps.qualitydev.quality.schedule.model.CourseDetail;

public class CourseDialog extends BaseDialog {

    private TextView titleTv;
    private TextView teacherTv;
    private TextView timeTv;
    private TextView sectionTv;
    private TextView roomTv;

    public CourseDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_dialog_course;
    }

    @Override
    public void bindView() {
        titleTv = (TextView) findViewById(R.id.dialog_title);
        teacherTv = (TextView) findViewById(R.id.tv_class_teacher);
        timeTv = (TextView) findViewById(R.id.tv_class_time);
        sectionTv = (TextView) findViewById(R.id.tv_class_section);
        roomTv = (TextView) findViewById(R.id.tv_class_room);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void afterBindView() {

    }

    /**
     * A null detail is ignored, and the views keep their previous text. The room view takes
     * getAddress and the section view takes getClasses.
     */
    public void setCourseDeatil(CourseDetail courseDetail) {
        if (courseDetail != null) {
            titleTv.setText(courseDetail.getTitle());
            teacherTv.setText(courseDetail.getTeacher());
            timeTv.setText(courseDetail.getTime());
            roomTv.setText(courseDetail.getAddress());
            sectionTv.setText(courseDetail.getClasses());
        }
    }

}
