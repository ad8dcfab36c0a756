/*
 * Shows a read-only notice entry in a dynamic form. The constructor inflates
 * R.layout.dynamic_notice, and a holder fills its image, title, description and time from the
 * ComponentNotice and sets a click that runs the notice's action. getView only switches that
 * prebuilt view between GONE and VISIBLE, so the holder must exist before any call. The notice is
 * never validated or edited: getStyle returns 1 unconditionally, toJson serializes the model with
 * fastjson, and most remaining overrides return null or do nothing.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentNotice;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import java.util.List;

public class NoticeComponent extends AbstractComponent {

    /**
     * Kept only so the holder can hand the activity to ActionClickListener when binding.
     */
    private BaseActivity activity;
    /**
     * The model passed in at construction; it is never replaced, so toJson and the bound views
     * describe the same object.
     */
    private ComponentNotice notice;
    private NoticeHolder holder;

    public NoticeComponent(BaseActivity activity, ComponentNotice notice) {
        super(activity, notice);
        this.activity = activity;
        this.notice = notice;

        initView(activity);
    }

    /**
     * Runs from the constructor, so the view exists before getView is called. It is inflated with
     * no parent, so the caller must attach the returned root itself.
     */
    private void initView(BaseActivity activity) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_notice, null, false);
        holder = new NoticeHolder(view);
        // A null notice leaves the inflated layout unfilled and without a click listener.
        holder.bind(notice);
    }

    @Override
    public int getStyle() {
        //通知没必要做校验
        return 1;
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(notice);
    }

    @Override
    public void setResponse(String response) {

    }

    /**
     * A hidden component is still shown on the preview page; otherwise the same root view is
     * returned with only its visibility changed.
     */
    @Override
    public View getView() {
        if (isHide() && !isPreviewPage()) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        return holder.rootView;
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setFocusable(boolean focusable) {

    }

    /**
     * Returns the fixed level 1, regardless of the notice's content.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public void onRestrict(RestrictData data) {

    }


    /**
     * Looks up the notice's child views once and fills them in bind; lineView may be absent from
     * the layout, which bind checks.
     */
    private class NoticeHolder {

        private View rootView;
        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private TextView dateView;
        private View lineView;


        public NoticeHolder(View rootView) {
            this.rootView = rootView;
            imageView = rootView.findViewById(R.id.dynamic_notice_image);
            titleView = rootView.findViewById(R.id.dynamic_notice_title);
            contentView = rootView.findViewById(R.id.dynamic_notice_content);
            dateView = rootView.findViewById(R.id.dynamic_notice_date);
            lineView = rootView.findViewById(R.id.dynamic_line);
        }

        private View getRootView() {
            return rootView;
        }

        public void bind(ComponentNotice notice) {
            if (notice == null) {
                return;
            }
            ImageLoader.loadImage(imageView, notice.getImage());
            titleView.setText(notice.getTitle());
            contentView.setText(notice.getDesc());
            dateView.setText(notice.getTime());
            // Tapping anywhere on the row runs the action described by the notice through
            // ActionClickListener.
            rootView.setOnClickListener(new ActionClickListener(activity, notice.getAction()));
            if (lineView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // separation is given in dp
                params.height = (int) (notice.getSeparation() * context.getResources().getDisplayMetrics().density);
                // With separation 1 at density 2.0 the line is 2 px high; the int cast truncates,
                // so 0.5 dp at density 1.5 gives 0 px.
                lineView.setLayoutParams(params);
            }

        }
    }
}
