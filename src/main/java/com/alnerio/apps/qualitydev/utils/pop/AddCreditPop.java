/*
 * Builds a popup where the user picks a credit type and enters a score and a person count, and
 * keeps a read-only-style total field equal to score × count. Two text watchers recompute that
 * total as either input changes. The type is chosen in ActivityTypeActivity and must come back
 * through setType. The add button runs checkParam, which validates the fields, builds a Credit
 * from them plus key and unit, and hands it to the subclass's add.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.FormatUtils;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCredit;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Credit;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityTypeActivity;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

/**
 * Subclasses receive each validated Credit through add(Credit). Key and unit must be set through
 * their setters beforehand, or the Credit carries null for them.
 */
public abstract class AddCreditPop implements View.OnClickListener {

    private TextView tvType;
    private String unit;
    private String key;
    private PopupDialog mPowWindow;
    private Activity mContext;
    private ComponentCredit componentCredit;
    private EditText etScore;
    private EditText etNum;
    /**
     * Holds the derived total that the text watchers write. checkParam reads this text back rather
     * than recomputing it.
     */
    private EditText etTotal;

    public AddCreditPop(Activity context, ComponentCredit componentCredit) {
        mContext = context;
        this.componentCredit = componentCredit;
        initView();
    }

    private void initView() {
        View parent = mContext.getWindow().getDecorView();
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_add_score, null);

        LinearLayout layoutType = (LinearLayout) view.findViewById(R.id.layout_type);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        etScore = (EditText) view.findViewById(R.id.et_score);
        etNum = (EditText) view.findViewById(R.id.et_num);
        etTotal = (EditText) view.findViewById(R.id.et_total);
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_pop_add);

        layoutType.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        mPowWindow = PopupDialog.PopupBuilder.with(mContext)
                .setParent(parent)
                .setContentView(view)
                .build();

        // Recomputes the total as score × count, formatted with "%.2f". For example, score 1.5 and
        // count 3 give 4.5, shown as "4.50". If either field is empty, the total keeps its
        // previous text.
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String score = etScore.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(num)) {
                    double trueScore = Double.valueOf(score) * Integer.valueOf(num);
                    etTotal.setText(FormatUtils.format("%.2f", new Object[]{trueScore}));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same recompute when the count changes, so the total follows whichever of the
        // two fields was edited last.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String score = etScore.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(num)) {
                    float total = Float.valueOf(score) * Integer.valueOf(num);
                    etTotal.setText(FormatUtils.format("%.2f", new Object[]{total}));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void show() {
        if (mPowWindow == null)
            initView();

        mPowWindow.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                // Passes componentCredit to the picker as an extra. The picked type reaches tvType
                // only through setType, which is called from outside this class.
                Intent intent = new Intent(mContext, ActivityTypeActivity.class);
                intent.putExtra("component_credit", componentCredit);
                mContext.startActivityForResult(intent, 0);
                break;
            case R.id.tv_pop_add:
                checkParam();
                break;
        }
    }

    public void setType(String type) {
        tvType.setText(type);
    }

    public abstract void add(Credit credit);

    public void setKey(String key) {
        this.key = key;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Checks run in this order: any empty field, then count not above zero, then the score's
     * decimal places, then a total of exactly "0.00". The first failure shows a toast and stops.
     */
    private void checkParam() {
        String type = tvType.getText().toString();
        String score = etScore.getText().toString().trim();
        String num = etNum.getText().toString();
        String total = etTotal.getText().toString();


        if (TextUtils.isEmpty(type)
                || TextUtils.isEmpty(score)
                || TextUtils.isEmpty(num)
                || TextUtils.isEmpty(total)) {
            ToastUtils.show("添加内容不能为空");
            return;
        }

        if (Integer.valueOf(num) <= 0) {
            ToastUtils.show("人数需要输入大于0的数字");
            return;
        }

        if (!isCheckUpNumber(score)) {
            ToastUtils.show("学分最多有2位小数");
            return;
        }

        int count = ColorUtils.parseInt(num);
        // This compares the formatted text, not a number. For example, score 0 with count 5 gives
        // "0.00" and is rejected.
        if ("0.00".equals(total)) {
            ToastUtils.show("学分不能为0");
            return;
        }
        Credit credit = new Credit();
        credit.setKey(key);
        credit.setUnit(unit);
        credit.setValue(type);
        // The score is re-rendered to two decimals, so "2.5" is stored as "2.50". The total is
        // stored exactly as displayed.
        credit.setCredit(FormatUtils.format("%.2f", new Object[]{Double.valueOf(score)}));
        credit.setNumber("" + count);
        credit.setTotal(total);
        add(credit);
    }

    public void dismiss() {
        if (mPowWindow != null)
            mPowWindow.dismiss();
    }

    /**
     * A score with no dot passes. With a dot, it passes only if one or two characters follow it.
     * So "3.5" and "3.25" pass, while "3." and "3.125" fail.
     */
    private boolean isCheckUpNumber(String score) {
        int i = score.indexOf(".");
        if (i == -1) {
            return true;
        }
        return !(score.substring(i + 1).length() != 1 && score.substring(i + 1).length() != 2);
    }
}
