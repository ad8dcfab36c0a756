/*
 * Lists the device's images from MediaStore in a grid with an optional camera cell, lets the user
 * pick one or several, and returns the chosen paths to the host activity under "select_result".
 * onActivityCreated starts loader 0, whose callback fills the image grid and, on its first
 * non-empty result, the per-directory folder list shown in the title-bar popup. Grid taps, the
 * pager preview and the camera all change the shared selectedImages path list through
 * updateSelection or finishWithResult, which also keep the counter and buttons in step.
 * onViewCreated must build imageAdapter and folderAdapter before the loader delivers data, and the
 * host must be a MultiImageSelectorActivity so back presses can close the preview first.
 */
package com.alnerio.apps.qualitydev.component.image.multiImageSelector.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.album.FolderAdapter;
import com.alnerio.apps.qualitydev.common.model.ItemGroup;
import com.alnerio.apps.qualitydev.common.image.adapter.ImageGridAdapter;
import com.alnerio.apps.qualitydev.common.image.model.CacheKey;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.AlbumViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择Fragment
 */
public class MultiImageSelectorFragment extends BaseFragment implements MultiImageSelectorActivity.OnBackPressedCallback {

    /**
     * TAG
     */
    private static final String TAG = "MultiImageSelector";

    /**
     * 单选模式
     */
    public static final int MODE_SINGLE = 0;

    /**
     * 多选模式
     */
    public static final int MODE_MULTI = 1;

    /**
     * 最大图片数的key
     */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";

    /**
     * 图片选择模式
     */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";

    /**
     * 是否显示相机
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";

    /**
     * 默认选择
     */
    public static final String EXTRA_DEFAULT_RESULT = "default_result";

    /**
     * 请求照相的requestCode
     */
    private static final int REQUEST_CAMERA = 100;

    /**
     * 最大图片选择数量，int
     */
    private int maxSelectCount;

    /**
     * 图片选择模式 , int
     */
    private static final int MODE_NONE = 0;

    /**
     * 是否显示相机 , boolean
     */
    private boolean showCamera = false;

    /**
     * 默认选择的数据集
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();

    /**
     * 图片Grid , GridView
     */
    private GridView gridView;

    /**
     * 图片展示Adapter, ImageGridAdapter
     */
    private ImageGridAdapter imageAdapter;

    /**
     * 文件夹展示Adapter ， FolderAdapter
     */
    private FolderAdapter folderAdapter;

    /**
     * 文件夹展示数据集 , ArrayList<ItemGroup>
     */
    private ArrayList<ItemGroup> folders = new ArrayList<ItemGroup>();

    /**
     * 标题Item
     */
    private TextView titleText;

    /**
     * 布局Item
     */
    private View headerBar;

    /**
     * 布局Item
     */
    private View footerBar;

    /**
     * 布局Item
     */
    private TextView selectedCountText;

    /**
     * 数据库查询
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        /**
         * 统一的字段
         */
        private final String[] projection = {
                MediaStore.Images.Media.DATA,  // 0
                MediaStore.Images.Media.DISPLAY_NAME ,  // 1
                MediaStore.Images.Media.DATE_ADDED,  // 2
                MediaStore.Images.Media._ID,
        };

        // Only loader id 0, the id used by initLoader and restartLoader, is served: it queries all
        // external images with the columns below, newest first by DATE_ADDED (projection[2]); any
        // other id gets null.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 0) {
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        null, null,
                        projection[2] + " DESC");
            }
            return null;
        }

        // Turns every cursor row into a CacheKey in query order and, on the first non-empty load
        // only, groups them by parent directory. A null or empty cursor changes nothing: the
        // adapters keep their old contents and folderLoaded stays false.
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                // 图片list
                List<CacheKey> imageList = new ArrayList<CacheKey>();

                if (data.getCount() > 0) {
                    data.moveToFirst();
                    do {
                        // Columns are looked up by name for each row; getColumnIndexOrThrow throws
                        // IllegalArgumentException if a projected column is absent from the
                        // cursor.
                        String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                        long dataTaken = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                        CacheKey image = new CacheKey(path, name, dataTaken);
                        imageList.add(image);
                        // Grouping is skipped once folders exist, so a restartLoader from the
                        // popup's first entry refreshes the grid without appending duplicate
                        // images to the folder list.
                        if(!folderLoaded) {
                            // 创建一个文件夹对象
                            File file = new File(path);
                            File parentFile = file.getParentFile();

                            // A new ItemGroup is built for every row; it is only kept when no
                            // equal group is already in folders, so the first image met in a
                            // directory, the newest one, becomes its cover image.
                            ItemGroup itemGroup = new ItemGroup();
                            itemGroup.name = parentFile.getName();
                            itemGroup.key = parentFile.getAbsolutePath();
                            itemGroup.image = image;

                            // Matching an existing folder goes through ItemGroup's equals via
                            // contains and indexOf, which also makes this a linear scan of folders
                            // for each row.
                            if(!folders.contains(itemGroup)) {
                                List<CacheKey> images = new ArrayList<CacheKey>();
                                images.add(image);
                                itemGroup.images = images;
                                folders.add(itemGroup);
                            } else {
                                // Later images of the same directory are appended to the kept
                                // group, so each folder's images stay newest first as well.
                                ItemGroup exitsItemGroup = folders.get(folders.indexOf(itemGroup));
                                exitsItemGroup.images.add(image);
                            }
                        }
                    } while(data.moveToNext());

                    // 刷新数据
                    imageAdapter.setImages(imageList);
                    // setImages replaces the grid data, so paths already in selectedImages are
                    // marked again to keep their check state after a reload.
                    if(selectedImages != null && selectedImages.size()>0){
                        imageAdapter.selectImages(selectedImages);
                    }

                    // 刷新文件夹
                    folderAdapter.setFolders(folders);

                    // 状态设置
                    folderLoaded = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * 是否加载了文件夹数据
     */
    private boolean folderLoaded = false;

    /**
     * 记录当前的Popup
     * PopupWindow
     */
    private ListPopupWindow folderPopup;

    /**
     * 当前的GridView的宽高
     */
    private int gridWidth, gridHeight;

    /**
     * 底部布局
     */
    private View footerLayout;

    private TextView commitText;

    private AlbumViewPager previewPager; // 预览ViewPager

    private AlbumViewPager.PreviewPagerAdapter previewAdapter; // 预览ViewPager的adapter

    /**
     * 各按钮
     *
     */
    private ImageButton backButton;

    /**
     * 各按钮
     *
     */
    private ImageButton selectButton;
    /**
     * Enabled only while selectedImages is non-empty; updateSelection switches it on and off.
     */
    private TextView previewButton;
    private TextView submitText;
    private TextView resultCountText;
    /**
     * Its visibility is the flag onBackPressed uses to decide whether the preview is open.
     */
    private View previewLayout;
    private View actionBar;


    /**
     * 预览时头部和底部是否显示
     */
    private boolean headerVisible = true;

    /**
     * 是否结果改变
     */
    private boolean resultChanged = false;

    /**
     * 状态是否为预览已选图片状态
     */
    private boolean previewMode = false;

    /**
     * Keeps the select button and the "current/total" counter in step with the page the user
     * swipes to.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelectButton(position);
            updatePreviewCount(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Tapping a preview image slides the header bar up by its own height and the footer bar down
     * by its own height, or back to zero on the next tap. headerVisible starts true, so the first
     * tap hides both bars.
     */
    private View.OnClickListener touchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (headerVisible) {
                // 标题区域
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(headerBar, "translationY", new float[]{0.0F, -headerBar.getHeight()});
                ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(footerBar, "translationY", new float[]{0.0F, footerBar.getHeight()});
                inAnimator.start();
                footerAnimator.start();
            } else {

                // 标题区域
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(headerBar, "translationY", new float[]{-headerBar.getHeight(), 0F});
                ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(footerBar, "translationY", new float[]{footerBar.getHeight(), 0F});
                inAnimator.start();
                footerAnimator.start();

            }
            // Flipped after the animators start so the next tap runs the opposite direction.
            headerVisible = !headerVisible;
        }
    };
    /**
     * Shared by the submit and commit buttons. The list is returned with RESULT_OK only if
     * updateSelection ran at least once; otherwise the activity finishes without this method
     * setting a result.
     */
    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent data = new Intent();
            if (resultChanged) {
                data.putStringArrayListExtra("select_result", selectedImages);
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            getActivity().finish();
        }
    };


    /**
     * Temporary output file created by openCamera and read back in onActivityResult when the
     * capture succeeds.
     */
    private File cameraFile;

    /**
     * Registers this fragment as the host's back-press handler; a host of another type makes the
     * cast fail and is reported as a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            MultiImageSelectorActivity selectorActivity = (MultiImageSelectorActivity) getActivity();
            selectorActivity.setOnBackPressedCallback(this);
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    /**
     * Clears the back-press registration so the host no longer calls into a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            MultiImageSelectorActivity activity = (MultiImageSelectorActivity) getActivity();
            activity.setOnBackPressedCallback(null);
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image, container, false);

        // 初始化视图
        this.initBaseView(view);

        return view;
    }

    /**
     * Reads its settings from getArguments(), which is dereferenced without a check, so arguments
     * must be set before the fragment is added.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取最大的选择图片的数量
        maxSelectCount = getArguments().getInt(EXTRA_MAX_SELECT_COUNT);
        // getInt returns 0 for a missing key, so a missing mode means MODE_SINGLE; the default
        // selection is only honoured in multi mode.
        final int mode = getArguments().getInt(EXTRA_SELECT_COUNT_MODE);
        if(mode == MODE_MULTI) {
            ArrayList<String> defaultResult = getArguments().getStringArrayList(EXTRA_DEFAULT_RESULT);
            if((defaultResult != null) && (defaultResult.size()>0)) {
                selectedImages = defaultResult;
            }
        }

        // 初始化标题
        this.initTitleBar();

        // 初始化功能开关 是否显示选择相机
        showCamera = getArguments().getBoolean(EXTRA_SHOW_CAMERA, false);

        // 初始化适配器
        imageAdapter = new ImageGridAdapter(getActivity(), showCamera);
        // Check boxes appear only in multi mode; in single mode a tap finishes straight away
        // through updateSelection.
        imageAdapter.setShowCheckbox(mode == MODE_MULTI);


        // 绑定控件
        footerLayout = view.findViewById(R.id.footer);
        previewLayout = view.findViewById(R.id.rl_preview_pager);

        previewPager = (AlbumViewPager) view.findViewById(R.id.avp_preview);
        selectedCountText = (TextView) view.findViewById(R.id.tv_selected_num);
        commitText = (TextView) view.findViewById(R.id.tv_commit);
        backButton = (ImageButton) view.findViewById(R.id.ib_pager_back);
        selectButton = (ImageButton) view.findViewById(R.id.ib_image_selected);
        footerBar = view.findViewById(R.id.rl_viewpager_footer);
        headerBar = view.findViewById(R.id.rl_viewpager_header);

        resultCountText = (TextView) view.findViewById(R.id.tv_result_count);
        submitText = (TextView) view.findViewById(R.id.tv_submit);
        previewButton = (TextView) view.findViewById(R.id.preview);
        actionBar = view.findViewById(R.id.action_bar);


        // The counter starts at the size of the default selection, or 0.
        resultCountText.setText(String.valueOf(selectedImages.size()));

        if ((selectedImages == null) || (selectedImages.size() <= 0)) {
            previewButton.setText("预览");
            previewButton.setEnabled(false);
        }
        // Preview of the picks: previewMode makes the pager page through selectedImages itself
        // rather than the grid list.
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewMode = true;
                showPreview(0, selectedImages);
            }

        });


        // The submit text and the commit text both finish through the same listener.
        submitText.setOnClickListener(finishListener);
        commitText.setOnClickListener(finishListener);

        // Toggles the image on the current pager page. What the current page index points into
        // depends on previewMode.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here pages are entries of selectedImages. The grid list is searched for the
                // matching CacheKey; if the path is not in the current grid (another folder, or a
                // preselected path), a CacheKey with date 0 is built so updateSelection can still
                // remove it by key.
                if (previewMode) {

                    int position = previewPager.getCurrentItem();

                    String selectedPath = selectedImages.get(position);

                    CacheKey uri = findImageByPath(selectedPath);
                    if (uri == null) {
                        uri = new CacheKey(selectedPath, new File(selectedPath).getName(), 0);
                    }

                    updateSelection(uri, mode);

                    previewAdapter.notifyDataSetChanged();

                    // Keeps the page index inside the shrunken list: with 3 picks on page 2,
                    // removing one leaves size 2, so the counter moves to index 1 and shows "2/2".
                    int newPosition = position > (selectedImages.size() - 1) ? (selectedImages.size() - 1) : position;

                    updatePreviewCount(newPosition);

                    // With nothing left to preview the preview closes and the grid returns.
                    if (selectedImages.size() == 0) {
                        hidePreview();
                    }

                } else {
                    // Here pages follow the grid's image list, so the current item indexes
                    // imageAdapter.getImages(). The Boolean tag was set by updateSelectButton or
                    // by the previous tap.
                    boolean isSelected = (Boolean) v.getTag();

                    CacheKey uri = imageAdapter.getImages().get(previewPager.getCurrentItem());

                    // The icon only flips when unselecting, or when selecting while below the
                    // limit. With maxSelectCount 9 and 9 picks, tapping an unselected image leaves
                    // the icon unchecked while updateSelection shows the limit message.
                    if ((isSelected || selectedImages.size() != maxSelectCount) && selectedImages.size() <= maxSelectCount) {
                        boolean changeTo = !isSelected;
                        selectButton.setImageResource(changeTo ? R.drawable.bg_check_box_black_checked : R.drawable.bg_check_box_black_unchecked);
                        v.setTag(changeTo);
                    }

                    // Called in both cases; updateSelection does the actual add or remove and its
                    // own limit check.
                    updateSelection(uri, mode);
                }
            }
        });


        // 初始化后退Button
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePreview();
            }
        });


        // 初始化GridView
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(imageAdapter);
        // Runs after the grid is first laid out: stores its size for the folder popup and derives
        // the column width. For example, width 1080, image_size 350 and space_size 6 give 3
        // columns of (1080 - 6 * 2) / 3 = 356 pixels.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {

                // 获取GridView的宽高
                int width = gridView.getWidth();
                int height = gridView.getHeight();

                // 记录GridView的宽高
                gridWidth = width;
                gridHeight = height;

                // 计算列数和每列宽度
                int desireSize = getResources().getDimensionPixelOffset(R.dimen.image_size);
                int numCount = width / desireSize;
                int columnSpace = getResources().getDimensionPixelOffset(R.dimen.space_size);
                int columnWidth = (width - (columnSpace) * (numCount - 1)) / numCount;
                imageAdapter.setItemSize(columnWidth);

                // The listener removes itself so the sizing runs once;
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN), older devices use
                // the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    gridView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    gridView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }

        });
        // onImageClick toggles the selection, onCheckClick opens the pager over the whole current
        // grid list at the tapped position, and onCameraClick starts a capture.
        imageAdapter.setOnImageClickListener(new ImageGridAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(CacheKey image, int position) {
                updateSelection(image, mode);
            }

            @Override
            public void onCheckClick(CacheKey CacheKey, int position) {

                previewMode = false; // 从当前图片组预览

                // 获取当前数据集合
                List<CacheKey> rawImages = imageAdapter.getImages();

                // Collects the paths of the current grid list in display order so pager pages line
                // up with grid items.
                List<String> imageUris = new ArrayList<String>();
                for (int i = 0, count = rawImages.size(); i < count; i++) {
                    imageUris.add(rawImages.get(i).key);
                }
                showPreview(position, imageUris);
            }

            @Override
            public void onCameraClick() {
                // The capture only starts while the adapter currently shows the camera cell;
                // folder views hide it.
                if (imageAdapter.isShowCamera()) {
                    // 跳转到系统照相机
                    openCamera();

                }
            }
        });

        // Created last in onViewCreated but still before onActivityCreated starts the loader whose
        // callback fills it.
        folderAdapter = new FolderAdapter(getActivity());
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {

        // The title shows the current folder name and opens the folder popup. The popup is built
        // lazily on the first tap, using the grid size recorded by the layout listener at that
        // time.
        titleText = this.getTitleView();
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        titleText.setText("所有图片");

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(folderPopup == null) {
                    showFolderPopup(gridWidth, gridHeight); // 创建文件夹PopupWindow
                }

                if (folderPopup.isShowing()) {
                    // 关闭
                    folderPopup.dismiss();
                } else {
                    // 显示
                    folderPopup.show();

                    // Scrolls the list so the selected folder sits one row below the top: selected
                    // index 4 positions the list at 3, while index 0 stays at 0.
                    int index = folderAdapter.getSelectedIndex();
                    index = index == 0 ? index : index - 1;
                    folderPopup.getListView().setSelection(index);
                }
            }
        });


        // 初始化返回按钮
        this.getImageButton().setVisibility(View.VISIBLE);
        // This back button finishes the activity without setting a result.
        this.getImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Linear search of the current grid list by path key; returns null when the path is not among
     * the images shown now.
     */
    private CacheKey findImageByPath(String path) {

        for (CacheKey i : imageAdapter.getImages()) {
            if (i.key.equals(path)) {
                return i;
            }
        }

        return null;
    }

    /**
     * Builds the folder popup without showing it: transparent background, grid width, and 5/8 of
     * the grid height (a 1600-pixel grid gives 1000), anchored under the title and modal.
     */
    private void showFolderPopup(int width, int height) {
        folderPopup = new ListPopupWindow(getActivity());
        folderPopup.setBackgroundDrawable(new ColorDrawable(0));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(width);
        folderPopup.setWidth(width);
        folderPopup.setHeight((height * 5) / 8);
        folderPopup.setAnchorView(titleText);
        folderPopup.setModal(true);
        folderPopup.setVerticalOffset(0);

        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {

                // The index is stored at once so the adapter can mark the chosen folder; the
                // switch itself runs 100 ms later on the thread's Handler, after which the popup
                // is dismissed.
                folderAdapter.setSelectedIndex(position);

                // 延迟100毫秒执行
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //浮动布局收起
                        folderPopup.dismiss();

                        // Position 0 is all images: the loader is restarted so onLoadFinished
                        // refills the grid from MediaStore, and the camera cell follows the
                        // showCamera argument.
                        if (position == 0) {
                            getActivity().getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);

                            titleText.setText("所有图片");
                            if (showCamera) {
                                imageAdapter.setShowCamera(true);
                            } else {
                                imageAdapter.setShowCamera(false);
                            }
                        } else {
                            // Any other position shows that folder's own image list from its
                            // ItemGroup, renames the title, and re-marks picked paths.
                            ItemGroup folder = (ItemGroup) parent.getAdapter().getItem(position);
                            if (null != folder) {
                                imageAdapter.setImages(folder.images);
                                titleText.setText(folder.name);

                                if (selectedImages != null && selectedImages.size() > 0) {
                                    imageAdapter.selectImages(selectedImages);
                                }
                            }
                            // The camera cell is hidden in every single-folder view, whether or
                            // not the folder was found.
                            imageAdapter.setShowCamera(false);
                        }

                        // 滑动到初始位置
                        gridView.smoothScrollToPosition(0);
                    }
                }, 100);

            }
        });
    }

    /**
     * Starts loader 0 on the activity's LoaderManager; initLoader reuses an existing loader with
     * that id and redelivers its last data instead of querying again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    /**
     * Only called when the host handles configuration changes itself. Closes the popup, then after
     * the next layout recomputes the column width with the same formula as onViewCreated and
     * resizes the popup to 5/8 of the new grid height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "on change");
        if ((folderPopup != null) && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }

        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {

                // 获取GridView的高度
                int height = gridView.getHeight();

                int desireSize = getResources().getDimensionPixelOffset(R.dimen.image_size);
                Log.d(TAG, "Desire Size = " + desireSize);
                int numCount = gridView.getWidth() / desireSize;
                Log.d(TAG, "Grid Size = " + gridView.getWidth());
                Log.d(TAG, "num count = " + numCount);
                int columnSpace = getResources().getDimensionPixelOffset(R.dimen.space_size);
                int columnWidth = (gridView.getWidth() - columnSpace * (numCount - 1)) / numCount;
                imageAdapter.setItemSize(columnWidth);

                // 重新计算文件夹PopupWindow的高度
                if (folderPopup != null) {
                    folderPopup.setHeight((height * 5) / 8);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    gridView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    gridView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }

        });
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Checks for an app that can handle ACTION_IMAGE_CAPTURE first; otherwise only an error
        // toast is shown. The capture is written to a new temp file whose path is kept in
        // cameraFile.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 是否有可以拍照的相机
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            cameraFile = FileUtils.createTmpFile(getActivity());
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(captureIntent, REQUEST_CAMERA);
        } else {
            ToastUtils.showError("没有找到照相机");
        }
    }

    /**
     * Only a successful capture from openCamera counts; its path is returned immediately in either
     * mode, and a cancelled capture leaves the screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            finishWithResult(cameraFile.getAbsolutePath());
        }
    }

    /**
     * 处理已经选择的图片结果
     * @param cacheKey 被选择的图片
     * @param mode int
     */
    private void updateSelection(CacheKey cacheKey, int mode) {

        if (null == cacheKey) return;
        resultChanged = true;

        if (mode == MODE_MULTI) { // 选择模式为多选模式

            // Membership is by path string, so a tap on a picked image removes it and a tap on any
            // other adds it.
            if (selectedImages.contains(cacheKey.key)) {
                selectedImages.remove(cacheKey.key);
                // Preview and submit are enabled exactly while at least one path remains picked.
                if (selectedImages.size() != 0) {
                    previewButton.setEnabled(true);
                    submitText.setEnabled(true);
                } else {
                    previewButton.setEnabled(false);

                    submitText.setEnabled(false);
                }
            } else {

                // At the limit the add is refused with a toast and the adapter is not toggled, so
                // the grid and the list stay in agreement.
                if (maxSelectCount == selectedImages.size()) {
                    ToastUtils.showMessage("照片最多只能选择九张");
                    return;
                }

                selectedImages.add(cacheKey.key);

                previewButton.setEnabled(true);

                submitText.setEnabled(true);
            }
            resultCountText.setText(String.valueOf(selectedImages.size()));
            // The adapter is toggled after the list changes, for both add and remove, so its check
            // marks match selectedImages.
            imageAdapter.toggleSelection(cacheKey);

        } else if (mode == MODE_SINGLE){
            /** 直接关闭返回 */
            finishWithResult(cacheKey.key);
        }

    }

    /**
     * 包含结果 , 并且关闭当前的activity
     * @param result 选择的图片路径
     */
    private void finishWithResult(String result) {
        // Appends the path to selectedImages and returns the whole list. In single mode the list
        // starts empty and updateSelection never adds to it, so the result holds one path; a
        // camera shot in multi mode is appended to the current picks without going through
        // updateSelection.
        Intent data = new Intent();
        selectedImages.add(result);
        data.putStringArrayListExtra("select_result", selectedImages);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }



    /**
     * 展示预览图片列表
     * @param position 点击的位置
     * @param imagePaths 预览的图片路径
     */
    private void showPreview(int position, List<String> imagePaths) {
        // Swaps the grid and footer for the pager, built with a new adapter over the given paths
        // on every call, with the page and tap listeners attached before the start page is set.
        previewLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);

        setFooterVisible(false);

        previewAdapter = previewPager.new PreviewPagerAdapter(imagePaths);
        previewPager.setAdapter(previewAdapter);
        previewPager.setOnPageChangeListener(pageListener);
        // In selected-image preview the pager always opens on page 0. Otherwise, with the camera
        // cell shown, one is subtracted from the grid position, so position 5 opens page 4.
        previewPager.setCurrentItem(previewMode ? 0 : (imageAdapter.isShowCamera() ? position - 1 : position));
        previewPager.setOnTouchImageViewListener(touchListener);

        // 更新当前的预览数目
        updatePreviewCount(previewMode ? 0 : (imageAdapter.isShowCamera() ? position - 1 : position));


        AnimationSet aniSet = new AnimationSet(true);
        // The preview grows from 90% to full size about its centre over 300 ms while fading in
        // from 10% opacity over 200 ms.
        ScaleAnimation scale = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, previewLayout.getWidth() / 2, previewLayout.getHeight() / 2);
        scale.setDuration(300);
        aniSet.addAnimation(scale);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
        alpha.setDuration(200);
        aniSet.addAnimation(alpha);
        previewLayout.startAnimation(aniSet);

        // The select button's state is set for the same start page used for the pager and the
        // counter.
        updateSelectButton(previewMode ? 0 : (imageAdapter.isShowCamera() ? position - 1 : position));

    }

    /**
     * 更新预览页的 当前/总数 显示
     * @param pos 当前位置
     */
    private void updatePreviewCount(int pos) {
        // Shows a 1-based position over the list the pager is showing: page 0 of 4 picks reads
        // "1/4"; outside previewMode the total is the grid list size.
        selectedCountText.setText((pos + 1) + "/" + (previewMode ? selectedImages.size() : imageAdapter.getImages().size()));
    }

    /**
     * 按当前图片是否已选更新选择按钮
     * @param pos 当前位置
     */
    private void updateSelectButton(int pos) {
        // In previewMode every page is a picked image, so the button is always checked; otherwise
        // the current grid image's path is checked against selectedImages. The Boolean tag is what
        // the select button's click handler reads.
        if (previewMode) {
            selectButton.setImageResource(R.drawable.bg_check_box_black_checked);
            selectButton.setTag(true);
        } else {

            CacheKey uri = imageAdapter.getImages().get(pos);
            boolean tag = selectedImages.contains(uri.key);

            selectButton.setImageResource(tag ? R.drawable.bg_check_box_black_checked : R.drawable.bg_check_box_black_unchecked);
            selectButton.setTag(tag);
        }
    }

    /**
     * Hide preview and display image list <br>
     */
    void hidePreview() {
        // Reverses showPreview and shrinks and fades the preview out over 200 ms.
        previewLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);

        setFooterVisible(true);

        AnimationSet aniSet = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, previewLayout.getWidth() / 2, previewLayout.getHeight() / 2);
        scale.setDuration(200);
        aniSet.addAnimation(scale);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        alpha.setDuration(200);
        aniSet.addAnimation(alpha);
        previewLayout.startAnimation(aniSet);

        // Refreshes the grid so check marks changed in the preview are drawn.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或隐藏操作栏
     * @param visible 是否显示
     */
    private void setFooterVisible(boolean visible){
        // Only the action bar is toggled here; showPreview and hidePreview set the footer and grid
        // visibility themselves.
        actionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With the preview open, back only closes it and returns true; otherwise the activity finishes
     * with RESULT_CANCELED and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (previewLayout.getVisibility() == View.VISIBLE) {
            // 隐藏预览状态
            hidePreview();
            return true;
        } else {
            getBaseActivity().setResult(Activity.RESULT_CANCELED);
            getBaseActivity().finish();
            return false;
        }
    }
}
