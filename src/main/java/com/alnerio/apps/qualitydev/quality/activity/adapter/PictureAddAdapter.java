/*
 * Shows a grid of square picture cells for a RecyclerView, where each FileEntry is either a
 * picture with its upload progress or the FileEntry.UNSET sentinel drawn as an add button. The
 * caller hands in the list with setData and registers the two listeners. Taps are not handled here
 * but forwarded to OnPhotoChangeListener (add, delete, retry) or to OnPhotoClickListener (tap on a
 * picture). Each bind resets the recycled holder's visibility, click handlers and overlay height,
 * so a holder last used for a picture can show the add button and back again.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.FileEntry;

import java.util.List;

public class PictureAddAdapter extends RecyclerView.Adapter<PictureAddAdapter.ViewHolder> {


    /**
     * Shared with the caller, not copied: setData keeps the given list, so later changes to it
     * only show after a notify call. It is null until setData runs, which getItemCount treats as
     * empty.
     */
    private List<FileEntry> mImagePath;
    private Context mContext;
    /**
     * Side length in pixels of each square cell; also the full height of the progress overlay.
     */
    private int mItemSize;
    /**
     * When false the delete button stays hidden and no delete handler is attached.
     */
    private boolean mRemovable;
    private OnPhotoClickListener mOnClickListener;
    private OnPhotoChangeListener mOnPhotoChangeListener;

    public PictureAddAdapter(Context context, boolean removable, int itemSize) {
        this.mContext = context;
        mRemovable = removable;
        mItemSize = itemSize;
    }

    public void setmOnClickListener(OnPhotoClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setData(@NonNull List<FileEntry> artBriefs) {
        this.mImagePath = artBriefs;
        notifyDataSetChanged();
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.mOnPhotoChangeListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_07, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final FileEntry file = mImagePath.get(position);

        // Forces every cell to an mItemSize square, whatever size the layout file gives.
        holder.rlListItem.getLayoutParams().height = mItemSize;
        holder.rlListItem.getLayoutParams().width = mItemSize;

        //添加按钮
        if (file == FileEntry.UNSET) {
            // The add cell is matched by identity against the UNSET sentinel, so an equal but
            // different FileEntry is drawn as a picture.
            holder.btnDeleteImg.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
            // Cancels any Glide load still pending from the picture this recycled holder showed
            // before, which would otherwise replace the add icon when it finished.
            Glide.clear(holder.ivUploadImage);
            holder.ivUploadImage.setImageResource(R.drawable.btn_add_pic);
            holder.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPhotoChangeListener != null) {
                        mOnPhotoChangeListener.onAdd();
                    }
                }
            });
            // A zero-height overlay means no progress shade over the add icon.
            holder.progress.getLayoutParams().height = 0;
            holder.progress.requestLayout();
        } else {
            //点击图片
            holder.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        // position is the one captured at bind time; it is not read again when the
                        // click happens.
                        mOnClickListener.onClick(file, position);
                    }
                }
            });

            //删除按钮是否可视
            int status = file.getStatus();
            // Delete is offered only for a removable adapter and a file that is done or has status
            // 100; a file with a lower status gets no delete button.
            holder.btnDeleteImg.setVisibility(mRemovable && (file.isDone() || status == 100) ? View.VISIBLE : View.GONE);

            //重试提示或上传进度
            int progressHeight = 0;
            // The overlay height depends on the file's state. When isDone() is true it covers the
            // whole cell and the retry tip shows. For status 0 to 100 the height is mItemSize × (1
            // − status/100): size 200 and status 40 give 120, and status 100 gives 0. Any other
            // status leaves the height at 0.
            if (file.isDone()) {
                holder.tvTip.setVisibility(View.VISIBLE);
                progressHeight = mItemSize;
                // Retry hands back the same FileEntry that was bound here.
                holder.tvTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPhotoChangeListener != null) {
                            mOnPhotoChangeListener.onRetry(file);
                        }
                    }
                });
            } else if (status >= 0 && status <= 100) {
                holder.tvTip.setVisibility(View.GONE);
                float progress = status / 100f;
                progressHeight = (int) (mItemSize * (1 - progress));
            }
            holder.progress.getLayoutParams().height = progressHeight;
            holder.progress.requestLayout();

            //显示图片
            if (file.getFile() != null) {
                // A local file is loaded when present; otherwise getLabel() is passed to Glide as
                // the image source.
                Glide.with(mContext).load(file.getFile()).animate(R.anim.popup_fade_enter).into(holder.ivUploadImage);
            } else {
                Glide.with(mContext).load(file.getLabel()).animate(R.anim.popup_fade_enter).into(holder.ivUploadImage);
            }

            //删除按钮
            if (mRemovable) {
                holder.btnDeleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnPhotoChangeListener != null) {
                            mOnPhotoChangeListener.onDelete(file);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows, so the list can be attached before setData is called.
        return mImagePath == null ? 0 : mImagePath.size();
    }

    /**
     * Holds the five views looked up once per inflated template_07 item; fl_list_item is the view
     * sized to mItemSize.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTip;
        private ImageView ivUploadImage;
        private ImageButton btnDeleteImg;
        private View rlListItem;
        private View progress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
            ivUploadImage = (ImageView) itemView.findViewById(R.id.iv_upload_image);
            btnDeleteImg = (ImageButton) itemView.findViewById(R.id.btn_delete_img);
            rlListItem = itemView.findViewById(R.id.fl_list_item);
            progress = itemView.findViewById(R.id.view_progress);
        }
    }

    /**
     * Requests that change the set of pictures; none are sent when no listener is registered.
     */
    public interface OnPhotoChangeListener {
        void onAdd();

        void onDelete(FileEntry file);

        void onRetry(FileEntry file);
    }

    public interface OnPhotoClickListener {
        void onClick(FileEntry file, int position);
    }

}
