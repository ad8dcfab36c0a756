/*
 * Walks a server-side hierarchy one level at a time and returns the path of items the user tapped.
 * The starting config arrives as JSON under "extra_value". Each level is fetched by the config's
 * base id plus the tapped item's key, cached in layerMap under that item, and shown through the
 * sortable adapter with a letter side bar. The result list holds the tapped path: it grows when a
 * deeper level loads and shrinks on back. On the last level it gains the final tap and is returned
 * as JSON under the same key.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.adapter.MultiLayerSortAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMultilayer;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.model.bean.LayerItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Multilayer;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SortItem;
import com.alnerio.apps.qualitydev.component.widget.SideBar;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MultilayerActivity extends BaseActivity {

    private ComponentMultilayer rootMulti;
    private Multilayer curMultilayer;

    /**
     * Parent placeholder for the top level: its key is sent in the first request, it keys the top
     * level in layerMap, and it is never added to result.
     */
    private LayerItem RootLayer = new LayerItem();
    private Map<LayerItem, Multilayer> layerMap;
    private LinkedList<LayerItem> result;

    private MultiLayerSortAdapter adapter;
    private ListView listView;
    private SideBar sideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilayer);
        setDividerVisible(0);
        initIntent();
        // initIntent has already called finish when the extra is empty or does not parse;
        // returning here skips the request and the view setup.
        if (rootMulti == null) {
            return;
        }
        // The first request starts before initView; setData in its response uses adapter and
        // sideBar, which initView assigns right after.
        loadMultilayer(RootLayer);
        initView();
    }

    private void initIntent() {
        String multi = getIntent().getStringExtra("extra_value");
        LoggerChannels.DebugLog.log("Multi-->" + multi);
        if (TextUtils.isEmpty(multi)) {
            finish();
        } else {
            rootMulti = JSON.parseObject(multi, ComponentMultilayer.class);
            if (rootMulti == null) {
                finish();
                return;
            }
            result = new LinkedList<>();
            layerMap = new HashMap<>();
            setTitle(rootMulti.getTitle());
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_multilayer);
        sideBar = (SideBar) findViewById(R.id.sb_sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.tv_hint));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // indexOfSort gives -1 when no row has that letter, and the list then stays where
                // it is.
                int position = adapter.indexOfSort(letter);
                LoggerChannels.DebugLog.verbose("OnTouch-->" + letter + " position->" + position);
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        adapter = new MultiLayerSortAdapter(this) {
            @Override
            public void onChildClick(LayerItem layerItem) {
                // On the last level, the tap completes the path and the screen returns. Otherwise
                // the next level is fetched and the tap is appended once it arrives.
                if (curMultilayer.isLast()) {
                    result.add(layerItem);
                    setResult();
                } else {
                    loadMultilayer(layerItem);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back steps one level up the path instead of closing, with no new request. With result
        // [A, B], B is removed and the level stored under A is shown again from layerMap. With
        // [A], the top level stored under RootLayer is shown. With an empty path the screen
        // closes.
        if (!result.isEmpty()) {
            result.removeLast();
            LayerItem layer;
            if (result.isEmpty()) {
                layer = RootLayer;
            } else {
                layer = result.getLast();
            }
            Multilayer mtl = layerMap.get(layer);
            setData(mtl);
        } else {
            finish();
        }
    }

    private void loadMultilayer(final LayerItem layer) {
        showLoading();
        ParserApi.getMultilayer(rootMulti.getBaseId(), layer.getKey(), new HttpCallBack<Multilayer>(new TypeReference<Multilayer>() {
        }) {
            @Override
            public void onResponse(HttpResponse<Multilayer> response) {
                Multilayer multilayer = response.getData();
                if (multilayer != null) {
                    // Appending only once data arrives keeps result in step with what is shown: a
                    // response without data leaves both the path and the current level unchanged.
                    if (layer != RootLayer) {
                        result.add(layer);
                    }
                    addLayer(multilayer, layer);
                    setData(multilayer);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void addLayer(Multilayer multilayer, LayerItem layer) {
        layerMap.put(layer, multilayer);
    }

    private void setData(Multilayer multilayer) {
        setTitle(multilayer.getTitle());
        curMultilayer = multilayer;
        adapter.setData(multilayer.getList());
        // The side bar is hidden for zero or one row, since there is nothing to jump between.
        if (multilayer.getList().size() <= 1) {
            sideBar.setVisibility(View.GONE);
        } else {
            sideBar.setVisibility(View.VISIBLE);
            sideBar.setSortKey(getSortKeys(multilayer));
        }
    }

    private void setResult() {
        // The local Intent is named result; this.result is the tapped path that gets serialized.
        Intent result = new Intent();
        result.putExtra("extra_value", JSON.toJSONString(this.result));
        setResult(RESULT_OK, result);
        finish();
    }

    private String[] getSortKeys(Multilayer multilayer) {
        // One key per row in list order, so duplicate keys are kept; the side bar receives them as
        // they are.
        String[] keys = new String[multilayer.getList().size()];
        int i = 0;
        for (SortItem item : multilayer.getList()) {
            keys[i] = item.getSort();
            i++;
        }
        return keys;
    }


}
