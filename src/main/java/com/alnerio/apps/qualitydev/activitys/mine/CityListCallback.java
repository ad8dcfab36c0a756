/*
 * City-selection callbacks. The Sys05 response fills activity.cities and a display list sorted by
 * pinyin. A tap maps the chosen display entry back to a city by name and opens the profile screen
 * with province and city. The response must arrive before a tap, since the click reads both lists.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.sys.sys05.Sys05Response;

import java.util.Collections;

import rx.functions.Action1;

/**
 * 城市列表返回：按拼音首字母排好后显示
 */
class CityListCallback implements Action1<Sys05Response> {

    private final SelectCityActivity activity;

    CityListCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Sys05Response response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // Kept so a tap can later map a name back to its id.
        activity.cities = response.getBody().getCity_list();
        String[] names = new String[activity.cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.cities.get(i).getName();
        }
        // Cleared first, so a repeated response replaces the list rather than adding a second
        // copy.
        activity.sourceDateList.clear();
        activity.sourceDateList.addAll(activity.filledData(names));
        // Sorting reorders sourceDateList away from the order of cities, which is why the click
        // looks cities up by name.
        Collections.sort(activity.sourceDateList, activity.pinyinComparator);
        activity.adapter.updateList(activity.sourceDateList, true);
    }
}

/**
 * 选中城市后带着省份和城市回到个人资料
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the sorted display list, not cities.
        String name = activity.sourceDateList.get(position).getName();
        for (Sys05Response.City city : activity.cities) {
            // The first city with that name wins; if none matches, the tap does nothing.
            if (city.getName().equals(name)) {
                Intent intent = new Intent(activity, MineProfileActivity.class);
                intent.putExtra("flags", true);
                intent.putExtra("province", activity.province);
                intent.putExtra("provinceid", activity.provinceid);
                intent.putExtra("city", city.getName());
                intent.putExtra("cityid", city.getId());
                activity.startActivity(intent);
                // Closes the city picker after handing the choice to a new profile screen.
                activity.finish();
                return;
            }
        }
    }
}

/**
 * 触摸右侧字母时列表滚到该字母的第一项
 */
class CitySideBarListener extends ProvinceSideBarListener {
    CitySideBarListener(SelectCityActivity activity) {
        // The adapter and list view are read once at construction, so both must already be set on
        // the activity.
        super(activity.adapter, activity.lvProvince);
    }
}

class CityBackListener extends BackClickListener {
    CityBackListener(Activity activity) {
        super(activity);
    }
}
