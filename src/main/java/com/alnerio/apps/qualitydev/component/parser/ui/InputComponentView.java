/*
 * Provides a text input field with a title, a separator line and an optional pattern check. bind
 * chooses either the single-line or the multi-line EditText as the active input, sets its hint,
 * text, height and editability, moves the shared text watcher to it and applies extra attributes
 * from the userAction map. getStyle and getLevel grade the current text as 0 (empty), 2 (pattern
 * mismatch) or 1. getStyle also shows a message to the user. toMap and toJson copy the trimmed
 * text into the model before they export it.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.helper.ParserTextWatcher;
import com.alnerio.apps.qualitydev.component.parser.helper.ViewAttrHelper;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentInput;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

import java.util.List;
import java.util.Map;

public class InputComponentView extends AbstractComponent implements Component{

    /**
     * Attributes are applied in this array order, and only these keys are read from userAction.
     */
    private static final String[] ATTRIBUTE_KEYS = new String[]{"background","maxLength","valueType"};
    private ComponentInput input;

    private Context viewContext;

    private InputViews inputViews;

    public InputComponentView(Context viewContext, ComponentInput input) {
        super(viewContext,input);
        this.input = input;
        this.viewContext = viewContext;
        // Runs after the fields are set, because bind reads the outer input for frame, separation
        // and line settings.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(viewContext).inflate(R.layout.dynamic_input, null, false);
        inputViews = new InputViews(view);
        inputViews.bind(input);
    }
    @Override
    public Map<String,Object> toMap(){
        Map<String,Object> data = super.toMap();
        // Trimmed text is written into the model first, so the exported map and any later getValue
        // see the current input.
        input.setContent(inputViews.activeInput.getText().toString().trim());
        data.put("content",input.getContent());
        return data;
    }
    @Override
    public int getStyle() {
        String value = inputViews.activeInput.getText().toString();
        // When isValid() is false an empty field passes as 1 with no message; otherwise empty text
        // prompts for the field and gives 0, and a pattern mismatch shows an input error and gives
        // 2.
        if(!isValid() && value.length()==0) {
            return 1;
        }else {
            if(TextUtils.isEmpty(value)) {
                showMessage("请输入"+this.getToastTitle());
                return 0;
            }
            if(!ComponentViewFactory.matchesPattern(input.getPattern(),value)) {
                showInputError(this.getToastTitle());
                return 2;
            }
            return 1;
        }
    }

    public String getText(){
        return inputViews.activeInput.getText().toString();
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public View getView() {
        if(isHide() && !isPreviewPage()){
            inputViews.getView().setVisibility(View.GONE);
        }else{
            inputViews.getView().setVisibility(View.VISIBLE);
        }

        return inputViews.getView();
    }

    @Override
    public String toJson() {
        // Like toMap, this syncs the trimmed text into the model so the JSON reflects what the
        // user typed.
        input.setContent(inputViews.activeInput.getText().toString().trim());
        return JSON.toJSONString(input);
    }


    @Override
    public void setResponse(String param) {
        // The field is replaced before bind, so the outer input and the bind parameter are the
        // same object.
        input = JSON.parseObject(param,ComponentInput.class);

        inputViews.bind(input);
    }

    @Override
    public String getValue() {
        // Returns the model's content, which is updated only by toMap, toJson or reset; text typed
        // since then is not included.
        return input.getContent();
    }

    @Override
    public BaseComponent getComponent() {
        // Only in preview mode is the model returned, marked as a preview page; otherwise null.
        if(isPreview()){
            input.setPreviewPage(true);
            return input;
        }else{
            return null;
        }
    }

    @Override
    public void reset() {
        // Clears both the model and the field, and restores the default hint even if bind cleared
        // it for a preview page.
        input.setContent(null);
        inputViews.activeInput.setText("");
        inputViews.activeInput.setHint(input.getDefaultValue());
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Inverted flag: true disables the active input.
        inputViews.activeInput.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        // The same grading as getStyle but with no messages and no isValid() check, so an empty
        // field always gives 0 here.
        return TextUtils.isEmpty(inputViews.activeInput.getText().toString())?0:ComponentViewFactory.matchesPattern(input.getPattern(), inputViews.activeInput.getText().toString()) ? 1 : 2;
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }
    /**
     * 判断是否可以滚动
     *
     * @param editText
     * @return true是可以滑动，false是不可以滑动
     */
    protected boolean isScrollable(TextView editText) {
        int offset = editText.getScrollY();
        // The range is the text layout height minus the visible content height. For a layout of
        // 300 and a view of 200 with 20 px top and bottom padding, the range is 140.
        int scrollRangle = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRangle == 0)
            return false;
        // With range 140, offset 0 is scrollable because 0 < 139. Short text gives a negative
        // range, such as -50, and offset 0 then gives false.
        if ((offset > 0) || (offset < (scrollRangle - 1))) {
            return true;
        }
        return false;
    }

    private float getLinesHeight(int lines) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(viewContext.getResources().getDimension(R.dimen.text_small));
        float padding = viewContext.getResources().getDimension(R.dimen.margin_normal);
        // Each line takes its font spacing plus 10 px, and there is padding above and below;
        // spacing 40, 3 lines and padding 16 give 182 px.
        return ((paint.getFontSpacing() + 10) * lines + padding*2);
    }

    private class InputViews {
        View root;
        TextView titleView;
        EditText singleLineInput;
        EditText multiLineInput;
        View multiLayout;
        /**
         * Points at whichever EditText bind selected; every read and write of the user's text goes
         * through it.
         */
        EditText activeInput;
        View lineView;
        ParserTextWatcher textWatcher;

        public InputViews(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            singleLineInput = (EditText) root.findViewById(R.id.dynamic_value_single_line);
            multiLineInput = (EditText) root.findViewById(R.id.dynamic_value_multi_lines);
            multiLayout = root.findViewById(R.id.layout_multi);
            lineView = (View) root.findViewById(R.id.dynamic_line);
        }

        public View getView() {
            return root;
        }

        public void bind(ComponentInput input) {
            // The newline flag decides which EditText and container are visible.
            if(!input.isNewline()) {
                activeInput = singleLineInput;
                multiLineInput.setVisibility(View.GONE);
                singleLineInput.setVisibility(View.VISIBLE);
                multiLayout.setVisibility(View.GONE);
            }else{
                activeInput = multiLineInput;
                multiLineInput.setVisibility(View.VISIBLE);
                singleLineInput.setVisibility(View.GONE);
                multiLayout.setVisibility(View.VISIBLE);
                // Without a frame, the multi-line input drops its background and padding.
                if(!(InputComponentView.this.input.isHasFrame())) {
                    activeInput.setBackgroundResource(R.color.white);
                    activeInput.setPadding(0, 0, 0, 0);
                }
            }

            activeInput.setHint(input.getDefaultValue());
            // Empty content leaves the current text in place, so a rebind with no content keeps
            // what the user typed.
            if (!TextUtils.isEmpty(input.getContent())) {
                activeInput.setText(input.getContent());
            }
            titleView.setText(HtmlUtils.toSpanned(input.getTitle()));
            // Editability follows isCanEdit(), and a preview page also disables the field and
            // removes the hint.
            activeInput.setFocusable(isCanEdit());
            if(isPreviewPage()){
                activeInput.setEnabled(false);
                activeInput.setHint("");
            }
            if(lineView!=null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                layoutParams.height = (int) (InputComponentView.this.input.getSeparation() * viewContext.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
            // Visibility is set after the text, so an empty title hides the whole row.
            titleView.setVisibility(TextUtils.isEmpty(input.getTitle())?View.GONE:View.VISIBLE);
            // The lines setting is used only above 1. An editable field gets a fixed height from
            // getLinesHeight, and a read-only field wraps its content with at least that many
            // lines.
            if(InputComponentView.this.input.getLines()>1){
                //设置行数最小行数
                activeInput.setLines(InputComponentView.this.input.getLines());
                LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(activeInput.getLayoutParams());
                if(input.isCanEdit()) {
                    //如果可以编辑，长度固定显示即可
                    parm.height = (int) (getLinesHeight(InputComponentView.this.input.getLines()));
                }else{
                    parm.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    activeInput.setMinLines(InputComponentView.this.input.getLines());
                }
                activeInput.setLayoutParams(parm);
                activeInput.setGravity(Gravity.TOP);
            }

            // One watcher is shared across binds. It is removed from both inputs before it is
            // added back, because the active input may have switched and it must not be attached
            // twice.
            if (textWatcher == null) {
                textWatcher = new ParserTextWatcher(InputComponentView.this);
            } else {
                singleLineInput.removeTextChangedListener(textWatcher);
                multiLineInput.removeTextChangedListener(textWatcher);
            }
            activeInput.addTextChangedListener(textWatcher);

            activeInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the text can scroll, the parent is asked not to intercept touches so
                    // that the field scrolls itself; the request is released on ACTION_UP.
                    if (isScrollable(activeInput)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false lets the EditText still handle the touch normally.
                    return false;
                }
            });
            activeInput.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Multi-line here means more than one line, not the newline flag that chose the
            // EditText.
            applyAttributes(input.getUserAction() ,InputComponentView.this.input.getLines()>1);
        }

        private void applyAttributes(Map<String, String> userAction,boolean isMultiLine) {
            if(userAction!=null){
                for(String key:ATTRIBUTE_KEYS){
                    if(userAction.containsKey(key)){
                        switch (key){
                            case "background":
                                ViewAttrHelper.setBackgroundColorFromHex(getView(),userAction.get(key));
                                break;
                            case "maxLength":
                                // A non-numeric maxLength value makes Integer.valueOf throw
                                // NumberFormatException.
                                int maxLength = Integer.valueOf(userAction.get(key));
                                ViewAttrHelper.setMaxLength(activeInput,maxLength);
                                break;
                            case "valueType":
                                ViewAttrHelper.setInputTypeByName(activeInput,userAction.get(key),isMultiLine);
                                break;
                        }
                    }
                }
            }
        }
    }
}
