/*
 * Builds the album folder picker list. Row 0 is a synthetic "all images" row, so every later
 * position is shifted by one into folders: getCount adds one and getItem subtracts one. The
 * selected index is a list position with the same shift, and changing it redraws the list so the
 * marker moves. Covers are loaded by Glide from local file paths.
 */
package com.alnerio.apps.qualitydev.common.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.ItemGroup;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表：第 0 行为“所有图片”，其后每行一个文件夹（封面、名称、张数），选中行显示标记
 */
public class FolderAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private List<ItemGroup> folders = new ArrayList<>();
    /**
     * This is a list position, not a folder index: 0 means all images and n means folders.get(n -
     * 1).
     */
    private int selectedIndex = 0;

    public FolderAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setFolders(List<ItemGroup> folders) {
        // A null list becomes an empty one, so getCount returns 1 and only the all-images row
        // shows.
        this.folders = folders != null ? folders : new ArrayList<ItemGroup>();
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Setting the index that is already selected does not trigger a redraw.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, 3 folders give 4 rows.
        return folders.size() + 1;
    }

    /**
     * 第 0 行（所有图片）没有对应的文件夹，返回 null
     */
    @Override
    public ItemGroup getItem(int position) {
        return position == 0 ? null : folders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_folder, parent, false);
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.cover);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView size = (TextView) convertView.findViewById(R.id.size);
        ImageView indicator = (ImageView) convertView.findViewById(R.id.indicator);

        String coverPath = null;
        if (position == 0) {
            name.setText("所有图片");
            size.setText(getTotalImageSize() + "张");
            // The all-images row borrows the first folder's cover. With no folders, or a first
            // folder without an image, the cover is left blank.
            if (!folders.isEmpty() && folders.get(0).image != null) {
                coverPath = folders.get(0).image.key;
            }
        } else {
            ItemGroup folder = getItem(position);
            name.setText(folder.name);
            // A folder whose images list is null counts as 0 and shows "0张".
            size.setText((folder.images != null ? folder.images.size() : 0) + "张");
            coverPath = folder.image != null ? folder.image.key : null;
        }
        if (coverPath != null) {
            Glide.with(activity).load(new File(coverPath)).centerCrop().into(cover);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous row's cover.
            cover.setImageDrawable(null);
        }
        // INVISIBLE keeps the marker's space, so row content does not shift when the selection
        // moves.
        indicator.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Adds up the folder sizes and skips null lists. For example, folders of 5 and 7 images give
     * 12.
     */
    private int getTotalImageSize() {
        int total = 0;
        for (ItemGroup folder : folders) {
            if (folder.images != null) {
                total += folder.images.size();
            }
        }
        return total;
    }
}
