/*
 * Shows one image full screen in a zoomable PhotoView, with a close button and, when editable,
 * repick and clear buttons. The layout is built in onCreate, which Dialog runs on the first show
 * or create, so setImagePath and setCloseVisible need that to have happened first. imagePath and
 * editable are kept from the constructor for that step. Every button dismisses the dialog; repick
 * and clear then call their hooks.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImageShowDialog extends Dialog implements View.OnClickListener {


    private Context context = getContext();
    private PhotoView photoView;
    private String imagePath;
    private boolean editable;
    private View closeButton;

    public ImageShowDialog(BaseActivity context, String imagePath, boolean editable) {
        super(context, R.style.FullDialog);
        this.imagePath = imagePath;
        this.editable = editable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Setting MATCH_PARENT after setContentView makes the window fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_image_show, null);
        setContentView(root);
        photoView = (PhotoView) root.findViewById(R.id.big_image);
        ImageLoader.load(photoView, imagePath);
        closeButton = root.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        // A non-editable image hides repick and clear, leaving only close.
        if (editable) {
            root.findViewById(R.id.repick).setOnClickListener(this);
            root.findViewById(R.id.clear).setOnClickListener(this);
        } else {
            root.findViewById(R.id.repick).setVisibility(View.GONE);
            root.findViewById(R.id.clear).setVisibility(View.GONE);
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        ImageLoader.load(photoView, imagePath);
    }

    /**
     * Hook called after the dialog dismisses when repick is tapped; it does nothing here.
     */
    public void onRepick() {

    }

    /**
     * Hook called after the dialog dismisses when clear is tapped; it does nothing here.
     */
    public void onClear() {

    }

    /**
     * true时隐藏关闭按钮并允许点击外部关闭
     */
    public void setCloseVisible(boolean editable) {
        if(editable){
            closeButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        }else{
            closeButton.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses for every button, including close, which has no case below.
        dismiss();
        switch (v.getId()) {
            case R.id.repick:
                onRepick();
                break;
            case R.id.clear:
                onClear();
                break;
        }
    }
}
