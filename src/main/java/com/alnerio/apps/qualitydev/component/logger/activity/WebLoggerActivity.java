/*
 * Lists stored network request logs and lets the user wipe them. onCreate takes the
 * NetWorkLogStore from AppComponents, then initView adds a "清空" action, loads one page of logs,
 * and sets up the RecyclerView with a vertical layout and spacing decoration. The adapter is
 * attached only when the page has a list. Clearing deletes every row through the DAO, empties the
 * adapter and then clears the DAO provider.
 */
package com.alnerio.apps.qualitydev.component.logger.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.AppComponents;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.logger.NetWorkLogStore;
import com.alnerio.apps.qualitydev.component.logger.adapter.NetWorkLogAdapter;
import com.alnerio.apps.qualitydev.component.logger.model.LogPageList;

import java.util.ArrayList;
import java.util.List;

public class WebLoggerActivity extends BaseActivity {

    /**
     * Starts as an empty list, so the clear action's isEmpty check stays false-safe when no page
     * was loaded and the adapter was never created.
     */
    private List<NetWorkLog> netWorkLogs = new ArrayList<>();
    private NetWorkLogAdapter adapter;
    private RecyclerView recyclerView;
    private NetWorkLogStore networkLogSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_logger);
        setTitle("网络日志");

        networkLogSave = AppComponents.getInstance().netWorkLogger;
        initView();
    }

    @Override
    protected boolean needShake() {
        return false;
    }

    private void initView() {
        addText("清空", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarding on the list also protects the adapter call below. When no logs loaded,
                // netWorkLogs stays empty and adapter stays null, so this branch is never entered.
                if(!netWorkLogs.isEmpty()) {
                    AppComponents.getInstance().daoProvider.getNetWorkLogDao().deleteAll();
                    // Passing null makes the adapter swap in ListUtils.safeList(null) and redraw.
                    // The netWorkLogs field still refers to the list loaded earlier.
                    adapter.setLogs(null);
                    AppComponents.getInstance().daoProvider.clear();
                }
            }
        });

        // Asks the store for page 0 with a size of 30; later pages are never requested here.
        LogPageList<NetWorkLog> logs = networkLogSave.page(0,30);
        recyclerView = (RecyclerView) findViewById(R.id.web_logger_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Density is truncated to int for the gap, so a density of 2.75 gives 2 pixels and 0.75
        // gives 0.
        recyclerView.addItemDecoration(new LogItemDecoration((int) getDensity()));

        if(logs != null && logs.getList() != null) {
            netWorkLogs = logs.getList();
            adapter = new NetWorkLogAdapter(this,netWorkLogs);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reads the density of the default display from freshly filled DisplayMetrics.
     */
    @Override
    public float getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * Gives every row except the first a top gap of space pixels.
     */
    public class LogItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        LogItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if(parent.getChildAdapterPosition(view) != 0)  // space every item but the first from the one above
                outRect.top = space;
        }
    }
}
