/*
 * Drives SelectProvinceActivity. The province response fills the activity's shared lists, a tap on
 * a sorted row opens SelectCityActivity for that province, and the side bar scrolls the list to a
 * letter. The callback has to run before taps or side bar touches do anything useful, since
 * provinces, sourceDateList and the adapter's list are all set there.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.sys.sys04.Sys04Response;
import com.alnerio.apps.qualitydev.utils.sortlist.CityListAdapter;
import com.alnerio.apps.qualitydev.utils.sortlist.CitySortModel;

import java.util.Collections;

import rx.functions.Action1;

/**
 * 省份列表返回：按拼音首字母排好后显示
 */
class ProvinceListCallback implements Action1<Sys04Response> {

    private final SelectProvinceActivity activity;

    ProvinceListCallback(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Sys04Response response) {
        // On a non-"0" result the old lists are kept and only the server message shows.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        activity.provinces = response.getBody().getProvince_list();
        activity.sourceDateList.clear();
        for (Sys04Response.Province province : activity.provinces) {
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(province.getName());
            // The sort letter is the upper-cased first pinyin letter, e.g. a pinyin of "beijing"
            // gives "B"; anything outside A to Z is grouped under "#".
            String letter = activity.characterParser.getPinyin(province.getName()).substring(0, 1).toUpperCase();
            sortModel.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            activity.sourceDateList.add(sortModel);
        }
        // Sorting reorders sourceDateList only, so its positions no longer line up with provinces.
        Collections.sort(activity.sourceDateList, activity.pinyinComparator);
        activity.adapter.updateList(activity.sourceDateList, true);
    }
}

/**
 * 选中省份后选择该省的城市
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectProvinceActivity activity;

    ProvinceItemClickListener(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because of that, the tapped row is matched back to a province by name; the first match
        // wins, and this screen is finished so it leaves the back stack.
        String name = activity.sourceDateList.get(position).getName();
        for (Sys04Response.Province province : activity.provinces) {
            if (province.getName().equals(name)) {
                Intent intent = new Intent(activity, SelectCityActivity.class);
                intent.putExtra("provinceid", province.getId());
                intent.putExtra("province", province.getName());
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}

/**
 * 触摸右侧字母时列表滚到该字母的第一项
 */
class ProvinceSideBarListener implements com.alnerio.apps.qualitydev.component.widget.SideBar.OnTouchingLetterChangedListener {

    private final CityListAdapter adapter;
    private final ListView listView;

    ProvinceSideBarListener(SelectProvinceActivity activity) {
        this(activity.adapter, activity.lvProvince);
    }

    ProvinceSideBarListener(CityListAdapter adapter, ListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // getPositionForSection gives -1 when no row starts with that letter; the list then stays
        // where it is.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            listView.setSelection(position);
        }
    }
}

class ProvinceBackListener extends BackClickListener {
    ProvinceBackListener(Activity activity) {
        super(activity);
    }
}
