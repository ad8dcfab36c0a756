/*
 * A LinearLayout that acts like a RadioGroup for RadioButtons nested at any depth, not only direct
 * children. A hierarchy relay, installed on construction, finds the RadioButtons in each added or
 * removed direct child, gives id-less ones a generated id on API 17+, and attaches or detaches a
 * shared check relay. That relay, check and addView uncheck the previously checked button before
 * recording the new id in checkedId (-1 for none) and reporting it to the RadioCheckListener. The
 * ignoringChanges flag keeps these programmatic uncheck calls from re-entering the relay, and
 * setCheckWithoutNotification updates the state without notifying.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class MutilRadioGroup extends LinearLayout {

    private CompoundButton.OnCheckedChangeListener checkListener;
    private HierarchyChangeRelay hierarchyRelay;
    private RadioCheckListener userListener;

    private int checkedId = -1;
    private boolean ignoringChanges = false;

    /**
     * Only this constructor forces vertical orientation; the XML constructor keeps the orientation
     * from attributes.
     */
    public MutilRadioGroup(Context context) {
        super(context);

        setOrientation(VERTICAL);
        initRelays();
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initRelays();
    }

    private void initRelays() {
        checkListener = new CheckChangeRelay();
        hierarchyRelay = new HierarchyChangeRelay();
        // The relay goes in through super because the override below only stores a caller's
        // listener as the relay's delegate, so the relay itself cannot be replaced.
        super.setOnHierarchyChangeListener(hierarchyRelay);
    }


    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyRelay.delegate = listener;
    }

    /**
     * Works like check but never calls the user listener; the same id as the current one does
     * nothing, while -1 always clears.
     */
    public void setCheckWithoutNotification(int id) {
        if (id == -1 || (id != checkedId)) {
            if (checkedId != -1) {
                ignoringChanges = true;
                setButtonChecked(checkedId, false);
            }

            if (id != -1) {
                ignoringChanges = true;
                setButtonChecked(id, true);
            }
            ignoringChanges = false;
            checkedId = id;
        }
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, while the check relay is not yet attached; each checked
        // button found takes over the selection, so the last one in tree order becomes checkedId
        // and is reported.
        List<RadioButton> buttons = findRadioButtons(child);
        if (buttons != null && buttons.size() > 0) {
            for(RadioButton button : buttons) {
                if (button.isChecked()) {
                    ignoringChanges = true;
                    if (checkedId != -1) {
                        setButtonChecked(checkedId, false);
                    }
                    ignoringChanges = false;

                    setCheckedId(button.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Depth-first: the view itself if it is a RadioButton, otherwise all RadioButtons below it;
     * other views give an empty list, never null.
     */
    private List<RadioButton> findRadioButtons(View v) {
        List<RadioButton> result = new ArrayList<>();
        if (v instanceof RadioButton) {
            result.add((RadioButton) v);
        } else if (v instanceof ViewGroup){
            int childCount = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < childCount; i++) {
                result.addAll(findRadioButtons(((ViewGroup)v).getChildAt(i)));
            }
        }
        return result;
    }

    public void check(int id) {
        // Passing the current id does nothing; -1 clears and reports -1.
        if (id == -1 || (id != checkedId)) {
            ignoringChanges = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }

            if (id != -1) {
                setButtonChecked(id, true);
            }
            ignoringChanges = false;

            setCheckedId(id);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (userListener != null) {
            userListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int buttonId, boolean checkState) {
        // findViewById searches this group's whole subtree; unknown ids and views that are not
        // RadioButtons are skipped silently.
        View checkedView = findViewById(buttonId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checkState);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(RadioCheckListener listener) {
        userListener = listener;
    }

    /**
     * Custom LayoutParams are generated, and checkLayoutParams accepts only this type, so other
     * params are converted when children are added.
     */
    @Override
    public MutilRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MutilRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MutilRadioGroup.LayoutParams;
    }


    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new MutilRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MutilRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MutilRadioGroup.class.getName());
    }

	
	private class CheckChangeRelay implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Handles changes made outside the group's own methods, such as a tap: the old button
            // is unchecked under the flag, then the sender's id is recorded and reported whether
            // isChecked is true or false.
            if (!ignoringChanges) {
                ignoringChanges = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                ignoringChanges = false;

                int id = buttonView.getId();
                setCheckedId(id);
            }
		}
		
	}

    private class HierarchyChangeRelay implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener delegate;

        @SuppressLint("NewApi")
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == MutilRadioGroup.this) {
                List<RadioButton> list = findRadioButtons(child);
                if (list != null && list.size() > 0) {
                    for (RadioButton b : list) {
                        int id = b.getId();
                        // Below API 17, id-less buttons keep View.NO_ID, which is -1, the same
                        // value checkedId uses for none.
                        if (id == View.NO_ID && Build.VERSION.SDK_INT >= 17) {
                            id = View.generateViewId();
                            b.setId(id);
                        }

                        b.setOnCheckedChangeListener(checkListener);
                    }
                }
            }

            // The caller's delegate hears about every hierarchy change, after this group's own
            // handling.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the relay means removed buttons no longer change this group's selection.
            if (parent == MutilRadioGroup.this) {
                List<RadioButton> list = findRadioButtons(child);
                if (list != null && list.size() > 0) {
                    for (RadioButton b : list) {
                        b.setOnCheckedChangeListener(null);
                    }
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }

    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Missing width or height attributes default to WRAP_CONTENT instead of being required as
         * in the base class.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    public interface RadioCheckListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }

	
}
