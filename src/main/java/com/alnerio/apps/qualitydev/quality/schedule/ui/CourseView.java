/*
 * A frame that wraps one schedule cell. init inflates the cell layout, keeps its name text view
 * and adds the cell as this frame's child. setCourse shows a Course's content in that text view
 * and can tint its background.
 */
package com.alnerio.apps.qualitydev.quality.schedule.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.quality.schedule.model.Course;

public class CourseView extends FrameLayout {

    private TextView tvName;

    public CourseView(Context context) {
        super(context);
        init();
    }

    public CourseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        View courseView = inflate(getContext(), R.layout.item_class_schedule,null);
        tvName = (TextView) courseView.findViewById(R.id.item_schedule_name);
        addView(courseView);
    }

    public void setCourse(Course course){
        tvName.setVisibility(VISIBLE);
        tvName.setText(course.getContent());
        // With no colour string the background is left as it is. mutate() gives this view its own
        // drawable state, so setting the colour does not recolour other views that share the same
        // background.
        if(! TextUtils.isEmpty(course.getBgColor())){
            ((GradientDrawable) tvName.getBackground().mutate()).setColor(ColorUtils.parseColor(course.getBgColor()));
        }
    }
}
