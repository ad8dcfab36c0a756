/*
 * Search bar built in code: a rounded-background EditText that takes the free width, and a cancel
 * text that appears only while there is input. The keyboard's search action or a hardware Enter
 * hides the keyboard and hands the trimmed text to OnSearchListener. Cancel clears the input,
 * drops focus, hides the keyboard and calls OnSearchCancelListener. Both listeners are optional
 * and are read only when the event fires, so they can be set or replaced at any time.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索栏：输入框 + 取消按钮，键盘上点搜索时回调关键字，点取消时清空并回调
 */
public class SearchView extends LinearLayout {

    private EditText editText;
    private TextView cancelView;
    private OnSearchListener onSearchListener;
    private OnSearchCancelListener onSearchCancelListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(10), dp(8), dp(10), dp(8));

        editText = new EditText(context);
        editText.setHint("搜索");
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Single line plus the search action makes the soft keyboard show a search key that
        // reports IME_ACTION_SEARCH.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(dp(10), dp(6), dp(10), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(dp(4));
        editText.setBackgroundDrawable(background);
        // Zero width with weight 1 gives the input all the width the wrapped cancel text leaves.
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelView.setTextColor(Color.parseColor("#666666"));
        cancelView.setPadding(dp(10), dp(6), 0, dp(6));
        cancelView.setVisibility(GONE);
        addView(cancelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter counts only on key down, so the matching key up does not search a
                // second time; soft-keyboard actions may arrive with a null event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (onSearchListener != null) {
                        // The text is trimmed, so "  tea " searches "tea" and blank input searches
                        // an empty string.
                        onSearchListener.search(editText.getText().toString().trim());
                    }
                    // Returning true consumes the action so the editor does nothing more with it.
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for the setText("") in the cancel handler, which is what hides the
                // cancel text again.
                cancelView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first lets the watcher hide the cancel text before the callback runs.
                editText.setText("");
                editText.clearFocus();
                hideKeyboard();
                if (onSearchCancelListener != null) {
                    onSearchCancelListener.cancel();
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private int dp(float value) {
        // Density scaling rounded to nearest: 10dp at density 1.5 gives 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnSearchCancelListener(OnSearchCancelListener onSearchCancelListener) {
        this.onSearchCancelListener = onSearchCancelListener;
    }

    public interface OnSearchListener {
        void search(String key);
    }

    public interface OnSearchCancelListener {
        void cancel();
    }
}
