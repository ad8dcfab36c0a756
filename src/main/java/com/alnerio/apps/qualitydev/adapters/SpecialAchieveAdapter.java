/*
 * Feeds a list of special achievements to an AdapterView. getView reuses the recycled row view
 * when one is given, sets the name, and asks Glide to load the logo path into the icon, showing
 * ic_default until the image arrives. setData replaces the list and notifies the view, so counts
 * are queried again.
 */
package com.alnerio.apps.qualitydev.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.http.entity.activity.activity24.Activity24Response;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 特别成就的画廊：每个成就一张图和名称
 */
public class SpecialAchieveAdapter extends BaseAdapter {

    /**
     * The list starts empty, so getCount returns 0 before setData is called.
     */
    private List<Activity24Response.SpecialAchieve> data = new ArrayList<>();

    public void setData(List<Activity24Response.SpecialAchieve> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_achieve, parent, false);
        }
        Activity24Response.SpecialAchieve achieve = data.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(achieve.getName());
        // Each bind issues a new Glide request into the same ImageView, which replaces any load
        // still pending for a recycled row.
        Glide.with(parent.getContext()).load(achieve.getLogopath()).placeholder(R.drawable.ic_default)
                .into((ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }
}
