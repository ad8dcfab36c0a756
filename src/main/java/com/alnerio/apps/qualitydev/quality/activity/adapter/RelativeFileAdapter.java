/*
 * Lists attachments, each in a state taken from a string status. Files not yet downloaded can be
 * checked for download, files being downloaded show a round progress bar, and downloaded files
 * offer a button that opens them in another app. Checking a box marks the RelativeFile as selected
 * and tells the OnDownloadListener whether any file in the list is now selected; getSelectedFile
 * then returns the chosen files. A listener must be set with setOnDownloadListener before any box
 * is checked, because the check handler calls it without a null test.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.RoundProgressBarWidthNumber;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RelativeFile;
import com.alnerio.apps.qualitydev.utils.other.ConvertUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 相关附件下载适配器
 */

public class RelativeFileAdapter extends BaseListAdapter<RelativeFile> {

    /**
     * Status codes compared as strings by the switch in renderView; any other value shows none of
     * the three state controls.
     */
    private static final String UN_LOADING = "0";

    private static final String DOWNLOADING = "1";

    private static final String HAS_DOWNLOAD = "2";

    /**
     * Receives, after each checkbox change, whether at least one file is selected.
     */
    private OnDownloadListener onDownloadListener;

    public RelativeFileAdapter(Context context) {
        super(context, R.layout.pop_attachment_item);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        final RelativeFile relativeFile = getItem(position);

        ImageView ivType = (ImageView) holder.getView(R.id.iv_type_logo);
        TextView tvFileName = (TextView) holder.getView(R.id.tv_file_name);
        final CheckBox cbChoose = (CheckBox) holder.getView(R.id.cb_choose);
        RoundProgressBarWidthNumber pbProgress = (RoundProgressBarWidthNumber) holder.getView(R.id.pb_progress);
        TextView tvViewFile = (TextView) holder.getView(R.id.tv_view_file);
        TextView tvDownloadHint = (TextView) holder.getView(R.id.tv_download_hint);

        /*在此处先全部隐藏*/
        pbProgress.setVisibility(View.GONE);
        // Views are recycled, so every state-specific control is hidden first and each case turns
        // on only its own.
        tvViewFile.setVisibility(View.GONE);
        cbChoose.setVisibility(View.GONE);

        ImageLoader.display(ivType, relativeFile.getLogo());
        tvFileName.setText(relativeFile.getName());

        // The hint shows for files that cannot be downloaded; such files get no checkbox in the
        // not-downloaded state.
        if(relativeFile.isCanDownload()){// 可下载
            tvDownloadHint.setVisibility(View.GONE);
        }else{//不可下载
            tvDownloadHint.setVisibility(View.VISIBLE);
        }
        // The status must not be null, since a switch on a String calls hashCode on it.
        String status = relativeFile.getStatus();
        switch (status) {

            // 未下载
            case UN_LOADING:
                if (relativeFile.isCanDownload()) {
                    cbChoose.setVisibility(View.VISIBLE);
                    // Clearing the listener before setChecked stops the restore from firing a
                    // handler left on this recycled view by another file. The box starts from
                    // getSelectflag(), not from isSelected().
                    cbChoose.setOnCheckedChangeListener(null);
                    cbChoose.setChecked(ConvertUtils.toBoolean(relativeFile.getSelectflag()));
                }
                break;

            // 下载中
            case DOWNLOADING:
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(relativeFile.getProgress());
                break;
            // 已下载
            case HAS_DOWNLOAD:
                // Unchecks the box without a callback. The box stays hidden, since this case does
                // not show it, and the file's selected flag is left as it was.
                cbChoose.setOnCheckedChangeListener(null);
                cbChoose.setChecked(false);
                tvViewFile.setVisibility(View.VISIBLE);
                // 发送给第三方应用
                tvViewFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            File file = new File(relativeFile.getLocalPath());
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(getContext(),"com.alnerio.apps.qualitydev.fileProvider",  file);
                                intent.setDataAndType(uri, relativeFile.getMimeType());
                            }
                            else{
                                Uri uri = Uri.fromFile(file);
                                intent.setDataAndType(uri, relativeFile.getMimeType());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("手机内暂无支持该文件的程序");
                        }
                    }
                });
                break;
            default:
                break;
        }

        // Set after the switch for every state, so it stays active on this view until the next
        // bind clears it.
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(cbChoose.isChecked()){
                    relativeFile.setSelected(true);
                }else{
                    relativeFile.setSelected(false);
                }
                // isDownload scans the whole list, so the listener gets the overall selection
                // state, not just this file's.
                onDownloadListener.onDownloadClick(isDownload());
            }
        });
    }

    /**
     * Returns a new list of the selected files in list order; it is empty when none are selected.
     */
    public ArrayList<RelativeFile> getSelectedFile() {

        ArrayList<RelativeFile> result = new ArrayList<>();

        for(RelativeFile item : getData()){
            if(item.isSelected()){
                result.add(item);
            }
        }

        return result;
    }

    public interface OnDownloadListener {
        void onDownloadClick(boolean canDown);
    }
    /**
     * Returns true as soon as one item is selected, and false for an empty list.
     */
    private boolean isDownload(){// 是否选择了附件
        for(RelativeFile item :getData()){
            if(item.isSelected()){
                return true;
            }
        }
        return false;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }
}
