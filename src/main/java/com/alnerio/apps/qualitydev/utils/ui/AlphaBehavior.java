/*
 * Turns how far an AppBarLayout sibling's bottom edge sits past a fixed header height into a fade
 * factor from 0 to 1, and posts it on the RxBus under the "tribe_detail_header_factor" tag on each
 * dependent-view change. Two flags stop the end values 0 and 1 from being posted again on every
 * pass while the bar stays outside the 50-pixel fade band.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;

public class AlphaBehavior extends CoordinatorLayout.Behavior<View> {

    private int headerOffset=0;

    private boolean hiddenSent =false;

    private boolean shownSent =false;

    public AlphaBehavior() {
    }

    public AlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Sum of status bar, tab and tool bar heights plus one pixel; the no-argument constructor
        // leaves it at 0.
        headerOffset = ScreenUtils.getStatusBarHeight(context) + (int)context.getResources().getDimension(R.dimen.tab_height) + (int)context.getResources().getDimension(R.dimen.tool_bar_height) + 1;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int overOffset = dependency.getBottom()-headerOffset;
        // Inside the band the factor falls linearly, e.g. overOffset 20 gives 1 - 20/50 = 0.6, 0
        // gives 1, 50 gives 0; both flags reset so leaving the band later posts its end value
        // once.
        if(overOffset<=50 && overOffset>=0){
            RxBus.get().post("tribe_detail_header_factor", 1-overOffset/50f);
            hiddenSent=false;shownSent=false;
        }else if(overOffset<0){
            // Bar has moved above the header line: factor 1 is posted once, until another branch
            // resets shownSent.
            if(!shownSent){//防止做无用的消息发送
                RxBus.get().post("tribe_detail_header_factor", 1f);
            }
            shownSent=true;
            hiddenSent=false;
        }else{
            if(!hiddenSent){//防止做无用的消息发送
                RxBus.get().post("tribe_detail_header_factor", 0f);
            }
            hiddenSent=true;
            shownSent=false;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

}
