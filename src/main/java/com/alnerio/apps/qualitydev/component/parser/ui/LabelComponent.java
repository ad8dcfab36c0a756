/*
 * Renders a read-only label row from a ComponentLabel model. The constructor inflates the row,
 * fills it once through the LabelHolder, and attaches a click handler that routes the label's
 * action string through UrlRouter. The label is not a form field, so most Component methods are
 * empty or return null or 0. getStyle always returns 1, the value a container such as
 * LayoutComponent reads as "nothing to block", so a label never stops submission.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentLabel;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import java.util.List;

public class LabelComponent extends AbstractComponent {

    private LabelHolder holder;

    private ComponentLabel label;

    public LabelComponent(final BaseActivity activity, ComponentLabel label) {
        super(activity, label);
        this.label = label;
        initView(activity);
    }

    private void initView(final BaseActivity activity) {
        // Inflated with a null parent. The view is detached here and is added to a container by
        // whoever calls getView, such as LayoutComponent.bindChildren.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_label, null, false);
        holder = new LabelHolder(view);
        holder.bind(label);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkRestrict reports true, the click is swallowed before the action is
                // read. An empty or null action also makes the click do nothing.
                if(checkRestrict()) return;
                if(!TextUtils.isEmpty(label.getAction())) {
                    UrlRouter.create(activity).openUrl(label.getAction());
                }
            }
        });
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public View getView() {
        // Visibility is recomputed on every getView call. A hidden label is shown anyway on a
        // preview page.
        if(isHide()&&!isPreviewPage()) { holder.getView().setVisibility(View.GONE); } else { holder.getView().setVisibility(View.VISIBLE);}
        return holder.getView();
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setFocusable(boolean focusable) {

    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {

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
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    /**
     * Caches the row's child views once, so bind does not repeat the lookups. It has no state of
     * its own beyond these references.
     */
    private class LabelHolder {
        View view;
        TextView title;
        View line;
        ImageView arrow;
        ImageView image;
        TextView moreText;
        View shadow;
        public LabelHolder(View view) {
            this.view = view;
            title = (TextView)view.findViewById(R.id.dynamic_label_text);
            line = view.findViewById(R.id.dynamic_line);
            arrow = (ImageView)view.findViewById(R.id.more);
            image = (ImageView)view.findViewById(R.id.image);
            moreText = (TextView)view.findViewById(R.id.dynamic_label_more);
            shadow = view.findViewById(R.id.line_shadow);
        }

        public View getView() {
            return view;
        }

        public void bind(ComponentLabel label) {
            title.setText(HtmlUtils.toSpanned(label.getTitle()));
            if(line!=null) {
                // Copies the line's current params so that only the height changes and the other
                // dimensions are kept.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(line.getLayoutParams());
                // Separation is in dp and is scaled to pixels by screen density. For example, 1 at
                // density 3.0 gives 3 px, and 0.5 at density 1.0 truncates to 0 px.
                params.height = (int)(label.getSeparation()*context.getResources().getDisplayMetrics().density);
                line.setLayoutParams(params);
            }
            arrow.setVisibility(label.isShowArrow() ? View.VISIBLE : View.GONE);
            moreText.setText(HtmlUtils.toSpanned(label.getMoreDesc()));
            if(TextUtils.isEmpty(label.getImage())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                // Only the title's left padding is set when an image is present, and this call
                // also sets its top, right and bottom padding to 0.
                title.setPadding(AppUtils.getDimensionOffset(R.dimen.margin_small),0,0,0);
                ImageLoader.display(image,label.getImage());
            }

            // The shadow shows only when the key is exactly "noticeLabel". A null key or any other
            // key hides it.
            if(label.getKey()!=null&&"noticeLabel".equals(label.getKey())){
                shadow.setVisibility(View.VISIBLE);
            }else {
                shadow.setVisibility(View.GONE);
            }
        }
    }
}
