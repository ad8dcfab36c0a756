/*
 * Displays FileEntry items as square tiles in a RecyclerView. The FileEntry.UNSET sentinel is
 * drawn as an add tile, and every other entry gets its image loaded with Glide plus an overlay
 * whose height follows the entry's status. Taps are routed to two optional listeners:
 * OnPhotoClickListener for the image itself, and OnPhotoChangeListener for add, retry and delete.
 * Nothing is shown until setData supplies a list, because getItemCount reports 0 while the list is
 * null.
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

public class EvidencePhotoAdapter extends RecyclerView.Adapter<EvidencePhotoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is held by reference. Its entries are compared against FileEntry.UNSET by
     * identity.
     */
    private List<FileEntry> mImagePath;
    private    boolean mRemovable;
    private OnPhotoClickListener mOnClickListener;

    public void setmOnClickListener(OnPhotoClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    /**
     * Edge length in pixels applied to every tile and used as the full height of the progress
     * overlay.
     */
    private int mItemSize;

    public EvidencePhotoAdapter(Context context, boolean removable, int itemSize) {
        mContext = context;
        mRemovable = removable;
        mItemSize = itemSize;
    }

    /**
     * The list is stored as given and every row is redrawn.
     */
    public void setData(@NonNull List<FileEntry> path) {
        mImagePath = path;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_07, parent, false);

        return new ViewHolder(rootView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUploadImage;
        private ImageButton btnDeleteImg;
        private TextView tvTip;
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

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final FileEntry file = mImagePath.get(position);

        // Tile size is reapplied on each bind because holders are reused across positions.
        holder.rlListItem.getLayoutParams().height = mItemSize;
        holder.rlListItem.getLayoutParams().width = mItemSize;

        /**
         * 如果是添加图片
         */
        if (file == FileEntry.UNSET) {
            holder.btnDeleteImg.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
            // Clearing first stops a Glide load still pending from the holder's previous entry
            // from replacing the add drawable.
            Glide.clear(holder.ivUploadImage);
            holder.ivUploadImage.setImageResource(R.drawable.bg_add_pic);
            holder.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPhotoChangeListener != null) {
                        mOnPhotoChangeListener.onAdd();
                    }
                }
            });

            // The add tile has no progress, so its overlay is collapsed to zero height.
            holder.progress.getLayoutParams().height = 0;
            holder.progress.requestLayout();

        } else {
            holder.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnClickListener) {
                        // Position is the one captured at bind time.
                        mOnClickListener.onClick(file, position);
                    }
                }
            });
            /**
             * 显示删除按钮
             */
            int status = file.getStatus();
            // The delete button shows only when the adapter is removable and the entry is either
            // done or has status exactly 100.
            holder.btnDeleteImg.setVisibility(mRemovable && (file.isDone() || status == 100) ? View.VISIBLE : View.GONE);

            int h = 0;
            // A done entry gets a full-height overlay and a tappable tip that asks the listener to
            // retry. A status outside 0..100 on an entry that is not done leaves h at 0.
            if (file.isDone()) {
                holder.tvTip.setVisibility(View.VISIBLE);
                h = mItemSize;
                holder.tvTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnPhotoChangeListener != null) {
                            mOnPhotoChangeListener.onRetry(file);
                        }
                    }
                });
            } else if (status >= 0 && status <= 100) {
                holder.tvTip.setVisibility(View.GONE);
                // The overlay shrinks as status rises. For example, with mItemSize 200 and status
                // 40, the height is 200 × (1 − 0.4) = 120, and status 100 gives 0.
                h = (int) (mItemSize * (1 - status / 100f));
            }

            holder.progress.getLayoutParams().height = h;
            holder.progress.requestLayout();

            /**
             * 显示图片
             */
            if (file.getFile() != null) {
                Glide.with(mContext).load(file.getFile()).animate(R.anim.popup_fade_enter).into(holder.ivUploadImage);
            } else {
                Glide.with(mContext).load(file.getLabel()).animate(R.anim.popup_fade_enter).into(holder.ivUploadImage);
            }

            /**
             * 删除了图片
             */
            if (mRemovable) {
                // The delete listener is attached only when the adapter is removable.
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
        return mImagePath == null ? 0 : mImagePath.size();
    }

    /**
     * Receives add, retry and delete requests. Every call is skipped while this is null.
     */
    private OnPhotoChangeListener mOnPhotoChangeListener;

    public void setOnPhotoChangeListener(OnPhotoChangeListener onPhotoChangeListener) {
        this.mOnPhotoChangeListener = onPhotoChangeListener;
    }

    public interface OnPhotoChangeListener {
        void onDelete(FileEntry entry);

        void onAdd();

        void onRetry(FileEntry entry);
    }

    /**
     * Receives taps on a non-add tile's image together with its bound position.
     */
    public interface OnPhotoClickListener {
        void onClick(FileEntry entry, int position);
    }


}
