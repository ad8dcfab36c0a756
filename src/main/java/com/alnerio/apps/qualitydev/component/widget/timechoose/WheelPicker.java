/*
 * Shows a list of strings on a NumberPicker. The value is an index into a private copy of the
 * list, and the strings serve as the displayed values. setData swaps the list while trying to keep
 * the current selection. Value changes are reported as the string at the new index together with
 * that index.
 */
package com.alnerio.apps.qualitydev.component.widget.timechoose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮选择器
 */
public class WheelPicker extends NumberPicker {

    private List<String> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the inner edit field from taking focus, so the wheel is
        // changed by scrolling rather than typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The bounds check stops an empty list, which is shown as value 0 with a blank
                // label, from reporting a selection.
                if (onItemSelectedListener != null && newVal < data.size()) {
                    onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 换数据时尽量保留原来选中的文字，没有时保留原来的位置(超出时取最后一项)
     */
    public void setData(List<String> list) {
        // This is an identity check, not equality. Passing back the list from getData, or the same
        // instance PickerDataProvider returns when its items equal current, skips the rebuild.
        if (list == data) {
            return;
        }
        String currentItem = getCurrentItemString();
        int currentIndex = getValue();
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        data = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // Displayed values are cleared before the range changes, so NumberPicker never holds an
        // array that does not fit the range it shows.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
        int index = data.indexOf(currentItem);
        if (index < 0) {
            // Otherwise the old index is kept, clamped to the last item. For example, if "3月" was
            // selected at index 2 and the new list has two items without it, the index becomes 1.
            index = Math.min(currentIndex, Math.max(0, data.size() - 1));
        }
        setValue(index);
        // Changing the min or max makes NumberPicker recompute wrapping, so wrapping is switched
        // off again here.
        setWrapSelectorWheel(false);
    }

    public List<String> getData() {
        return data;
    }

    public void setSelectedItem(String item, boolean smoothScroll) {
        int index = data.indexOf(item);
        if (index >= 0) {
            setValue(index);
        }
    }

    public String getCurrentItemString() {
        int index = getValue();
        return index >= 0 && index < data.size() ? data.get(index) : "";
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
