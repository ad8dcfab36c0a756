/*
 * Shows a full-screen popup that lists score filter groups through ScoreFilterAdapter, with Clear
 * and OK buttons. Instances are made only through show, which builds the popup and drops it down
 * from the anchor. Clear resets every selection but keeps the popup open. OK hands the selected
 * keys and the same group list to the listener and then dismisses; the list now carries the
 * updated fold, mode and selection state.
 */
package com.alnerio.apps.qualitydev.utils.pop.filter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreFilterType;

import java.util.List;

public class ScoreFilterPopup extends PopupWindow {
    private Button okButton;
    private Button clearButton;
    private LinearLayout buttonBar;
    private ListView listView;
    private View contentView;
    private Context context;
    private ScoreFilterAdapter adapter;
    private List<ScoreFilterType> scoreTypes;
    private OnFilterListener listener;


    /**
     * Receives the selected keys in group order and the groups as edited in place.
     */
    public static interface OnFilterListener {
        public void onFilter(List<String> selected, List<ScoreFilterType> filterTypes);
    }


    private ScoreFilterPopup(Context context, List<ScoreFilterType> scoreTypes, OnFilterListener listener) {
        this.scoreTypes = scoreTypes;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_score_filter, null);
        this.context = context;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        setWidth(layoutParams.width);
        setHeight(layoutParams.height);
        setContentView(contentView);

        setAnimationStyle(-1); //set default animation to system

        this.listener = listener;


        listView = (ListView) findView(R.id.list_view);
        buttonBar = (LinearLayout) findView(R.id.ll_btns);
        clearButton = (Button) findView(R.id.btn_clear);
        okButton = (Button) findView(R.id.btn_ok);

        // The adapter casts this context to Activity, so the popup must be built from one.
        adapter = new ScoreFilterAdapter(context);
        listView.setAdapter(adapter);
        // Items are set after the adapter is attached to the ListView. The list is stored as given
        // rather than copied, so the caller's models receive the edits.
        adapter.setItems(scoreTypes);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmFilter();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.resetSelection();
            }
        });
    }

    //on API 24, limit the height to the space below the anchor
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920px display with the anchor's bottom at 400px gives a 1520px popup;
            // other API levels keep MATCH_PARENT.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    //on API 24, limit the height to the space below the anchor
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void confirmFilter() {
        // A null listener skips the callback, but the popup still closes.
        if (listener != null)
            listener.onFilter(adapter.getSelectedKeys(),adapter.getItems());
        this.dismiss();
    }


    public static ScoreFilterPopup show(Context context, View anchor, List<ScoreFilterType> scoreTypes, OnFilterListener listener) {
        ScoreFilterPopup scorePopup = new ScoreFilterPopup(context, scoreTypes, listener);
        // Uses the three-argument form with zero offsets, so the API 24 height limit still
        // applies.
        scorePopup.showAsDropDown(anchor, 0, 0);

        return scorePopup;
    }

    @Override
    public void dismiss() {

        // Any exception from the base dismiss is printed and swallowed, so an OK press still
        // returns normally.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only the inflated content view, which the constructor sets before any lookup.
     */
    private View findView(int id) {
        return contentView.findViewById(id);
    }

}
