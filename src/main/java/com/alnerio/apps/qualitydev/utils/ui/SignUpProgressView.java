/*
 * Compound view showing a two- or three-step sign-up progress bar: circles joined by lines, with a
 * label under each circle. setData reads the step labels and colors from a Progress and hides the
 * third step when there are only two. It then paints every step up to the current index green and
 * enlarges the current circle with a scale animation. Malformed input only shows a toast.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Progress;

public class SignUpProgressView extends RelativeLayout {
    private ImageView progressCircle1, progressCircle2, progressCircle3;
    private ImageView progressLine1, progressLine2;

    private TextView stepLabel1, stepLabel2, stepLabel3;


    private Progress progress;

    public SignUpProgressView(Context context) {
        super(context);

        initView(context);
    }

    public SignUpProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SignUpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout; every constructor calls initView, so the view fields are set before
        // setData runs.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_signup_progress, this);
        progressCircle1 = (ImageView) view.findViewById(R.id.progress_circle_1);
        progressCircle2 = (ImageView) view.findViewById(R.id.progress_circle_2);
        progressCircle3 = (ImageView) view.findViewById(R.id.progress_circle_3);
        progressLine1 = (ImageView) view.findViewById(R.id.progress_line_1);
        progressLine2 = (ImageView) view.findViewById(R.id.progress_line_2);

        stepLabel1 = (TextView) view.findViewById(R.id.tv1);
        stepLabel2 = (TextView) view.findViewById(R.id.tv2);
        stepLabel3 = (TextView) view.findViewById(R.id.tv3);
    }

    public void setData(Progress progress) {
        // A null status list shows a toast and returns before progress is stored.
        if(progress.getStatus() == null) {
            ToastUtils.show("报名情况参数有误");
            return;
        }
        this.progress = progress;
        // Example: two statuses with currentIndex 4 clamp to 1, which marks both circles and the
        // first line green and animates circle 2.
        if (progress.getStatus().size() == 2) {
            // hide the third circle, line and label
            progressCircle3.setVisibility(View.GONE);
            progressLine2.setVisibility(View.GONE);
            stepLabel3.setVisibility(View.GONE);
            bindStatusLabels();
            // set progress
            showStep(progress.getCurrentIndex() > 1 ? 1 : progress.getCurrentIndex());
        } else if (progress.getStatus().size() == 3) {
            // This branch does not change visibility, so a view that an earlier two-step call hid
            // stays GONE.
            bindStatusLabels();

            stepLabel3.setText(progress.getStatus().get(2).getContent());
            stepLabel3.setTextColor(ColorUtils.parseColor(progress.getStatus().get(2).getColor()));
            showStep(progress.getCurrentIndex() > 2 ? 2 : progress.getCurrentIndex());
        } else {
            // For any other size, progress has already been replaced but no view changes.
            ToastUtils.show("报名情况参数有误");
        }
    }

    private void bindStatusLabels() {
        stepLabel1.setText(progress.getStatus().get(0).getContent());
        stepLabel2.setText(progress.getStatus().get(1).getContent());
        stepLabel1.setTextColor(ColorUtils.parseColor(progress.getStatus().get(0).getColor()));
        stepLabel2.setTextColor(ColorUtils.parseColor(progress.getStatus().get(1).getColor()));
    }

    /**
     * Stages outside 0 to 2, such as a negative currentIndex, match no case and leave every step
     * unmarked and still.
     */
    private void showStep(int stage) {
        switch (stage) {
            case 0:
                markStep1();
                animateView(progressCircle1);
                break;
            case 1:
                markStep2();
                animateView(progressCircle2);
                break;
            case 2:
                markStep3();
                animateView(progressCircle3);
                break;
        }
    }

    private void markStep1() {
        progressCircle1.setImageResource(R.drawable.sign_up_progress_circle_green);
    }

    private void markStep2() {
        markStep1();
        progressCircle2.setImageResource(R.drawable.sign_up_progress_circle_green);
        progressLine1.setImageResource(R.drawable.sign_up_progress_line_green);
    }

    /**
     * Marking is cumulative: markStep3 calls markStep2, which calls markStep1, so all circles and
     * lines end up green.
     */
    private void markStep3() {
        markStep2();
        progressCircle3.setImageResource(R.drawable.sign_up_progress_circle_green);
        progressLine2.setImageResource(R.drawable.sign_up_progress_line_green);
    }

    private void animateView(ImageView view) {
        // Scales from 1.0 to 1.2 around the view's center over 1000 ms; setFillAfter keeps the
        // circle enlarged after the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
