/*
 * Full-screen gallery of banner images in a ViewPager, with an index label such as 2/5. The views
 * and adapter are created in onCreate, so banners set before the first show are only stored. show
 * then posts a message that, half a second later, pushes the stored banners into the adapter and
 * refreshes the label. Tapping a page dismisses the dialog.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;

import java.util.ArrayList;
import java.util.List;

public class ImagesDialog extends Dialog {

    private List<? extends IBanner> banners = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indexText;
    private ImagePagerAdapter adapter;
    /**
     * The Handler binds to the looper of the thread that constructs the dialog. The callback
     * ignores the message code and does nothing until the adapter exists.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if(adapter!=null){
                adapter.setBanners(banners);
                if (!banners.isEmpty()) {
                    // Example: current item 1 with 5 banners shows 2/5. An empty list leaves the
                    // label unchanged.
                    indexText.setText((viewPager.getCurrentItem()+1) + "/" + banners.size());
                }
            }
            return false;
        }
    });

    public ImagesDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public  void  initView() {
        setContentView(R.layout.dialog_images_show);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indexText = (TextView) findViewById(R.id.tv_index);
        adapter = new ImagePagerAdapter(getContext()){
            @Override
            public void onPageTapped(int position) {
                dismiss();
            }
        } ;
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position+1) + "/" + banners.size());
            }
        });
    }

    /**
     * Has no effect until onCreate has created the pager, that is, before the first show.
     */
    public  void setCurrentPage(int position){
        if (viewPager!=null){
            viewPager.setCurrentItem(position);
        }
    }

    public void setBanners(List<? extends IBanner> banners) {
        this.banners = ListUtils.copyOf(banners);
        if(adapter!=null)
            adapter.setBanners(banners);
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so showing the dialog again also refreshes the adapter and the
        // label.
        handler.sendEmptyMessageDelayed(1, 500);
    }

}
