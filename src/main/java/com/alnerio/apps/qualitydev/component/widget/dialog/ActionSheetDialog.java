/*
 * A dialog built on BaseDialog that shows a title, a content text and a group of action buttons
 * described by ActionButton objects. bindView finds the title, content and button views, which the
 * setters then change and return the dialog for chaining. Fewer than three actions are placed side
 * by side with equal widths, and three or more are stacked at full width, with 1-pixel gray
 * dividers between neighbors. A click dismisses the dialog, then opens the action's URL through
 * UrlRouter or, if the action string is empty, calls the action's listener.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseDialog;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.http.bean.ActionButton;

import java.util.List;

class ActionSheetDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonsLayout;
    /**
     * Kept to build buttons and dividers and to create the UrlRouter when a button is clicked.
     */
    private Context context;

    protected ActionSheetDialog(Context context) {
        super(context);
        this.context = context;
    }

    ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ActionSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_dialog_action_sheet;
    }

    @Override
    public void bindView() {
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        this.contentView = (TextView) this.findViewById(R.id.dialog_content);
        this.buttonsLayout = (LinearLayout) this.findViewById(R.id.dialog_btns);
    }

    public ActionSheetDialog setActions(List<ActionButton> actions) {
        // A null list leaves the current buttons unchanged. An empty list clears them and sets
        // horizontal orientation with nothing added.
        if (actions != null) {
            this.buttonsLayout.removeAllViews();

            // Example: 2 actions give button, divider, button in a row; 3 actions give three
            // stacked buttons with two dividers.
            if (actions.size() < 3) {
                this.buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.addHorizontalButtons(actions);
            } else if (actions.size() >= 3) {
                this.buttonsLayout.setOrientation(LinearLayout.VERTICAL);
                this.addVerticalButtons(actions);
            }
        }

        return this;
    }

    private void addHorizontalButtons(List<ActionButton> actions) {
        for (int i = 0; i < actions.size(); i ++) {
            // Width 0 with weight 1 splits the row evenly among the buttons after the 1-pixel
            // dividers; the height is 44 passed through ListUtils.toPixels.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ListUtils.toPixels(this.context, 0), ListUtils.toPixels(this.context, 44));
            p.weight = 1;
            this.addButton(p, actions.get(i));

            // Dividers go only between buttons, so n buttons get n - 1 dividers.
            if (i != actions.size() - 1) {
                p = new LinearLayout.LayoutParams(1, ListUtils.toPixels(this.context, 44));
                this.addDivider(p);
            }
        }
    }

    private void addVerticalButtons(List<ActionButton> actions) {
        for (int i = 0; i < actions.size(); i ++) {
            // Each stacked button spans the full width.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ListUtils.toPixels(this.context, 44));
            this.addButton(p, actions.get(i));

            if (i != actions.size() - 1) {
                p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                this.addDivider(p);
            }
        }
    }

    private void addDivider(LinearLayout.LayoutParams params) {
        View view = new View(this.context);
        view.setBackgroundColor(this.context.getResources().getColor(R.color.gray));
        view.setLayoutParams(params);
        this.buttonsLayout.addView(view);
    }

    private void addButton(LinearLayout.LayoutParams params, final ActionButton action) {
        Button button = new Button(this.context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_normal));
        // Black is the fallback text color: if parsing the action's color throws, the exception is
        // printed and black is kept.
        int color = this.context.getResources().getColor(R.color.black);

        try {
            color = ColorUtils.parseColor(action.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        button.setTextColor(color);
        button.setText(action.getTitle());
        button.setBackground(this.context.getResources().getDrawable(R.drawable.dialog_button_action_sheet));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the action runs. A non-empty action string wins
                // over the listener, and if both are missing the click only dismisses.
                ActionSheetDialog.this.dismiss();

                if (!TextUtils.isEmpty(action.getAction())) {
                    UrlRouter.create(context).openUrl(action.getAction());
                } else if (action.getListener() != null) {
                    action.getListener().onClick(v);
                }
            }
        });

        button.setLayoutParams(params);
        this.buttonsLayout.addView(button);
    }

    /**
     * An empty title hides the title view. A later non-empty title sets the text and makes the
     * view visible again.
     */
    public ActionSheetDialog setTitle(String title) {
        // The title text is parsed as HTML through HtmlUtils before display.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(HtmlUtils.toSpanned(title));
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        return this;
    }

    public ActionSheetDialog setTitleGravity(int gravity) {
        // Does nothing if bindView has not yet set the title view.
        if (this.titleView != null) {
            this.titleView.setGravity(gravity);
        }

        return this;
    }

    public ActionSheetDialog setContent(CharSequence content) {
        // The content is turned into a String and parsed as HTML. Empty or null content clears the
        // text but, unlike setTitle, leaves the view visible.
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(HtmlUtils.toSpanned(content + ""));
        } else {
            this.contentView.setText("");
        }

        return this;
    }

    public ActionSheetDialog setContentGravity(int gravity) {
        // Does nothing if bindView has not yet set the content view.
        if (this.contentView != null) {
            this.contentView.setGravity(gravity);
        }

        return this;
    }

    /**
     * No extra setup is done after the views are bound.
     */
    @Override
    public void afterBindView() {

    }

}
