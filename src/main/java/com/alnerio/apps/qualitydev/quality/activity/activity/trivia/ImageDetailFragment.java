/*
 * One zoomable image page for a pager. newInstance puts the URL in the arguments, and onCreate
 * reads it back. onCreateView inflates the image view and makes a tap close the host activity.
 * onActivityCreated then has Glide load the URL into that view with a placeholder.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.trivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.widget.TouchImageView;

/**
 * 功能：对ViewPager加载的Fragment<p>
 */

public class ImageDetailFragment extends BaseFragment {
    private String mImageUrl;
    private TouchImageView mImageView;
    
    /**
     * The URL travels in the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// The image view's drawing cache is dropped whenever the page pauses.
    	mImageView.destroyDrawingCache();
    }

    @Override
    public void onDestroyView() {
		super.onDestroyView();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = (TouchImageView) v.findViewById(R.id.image);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap closes the whole host activity, not just this page.
                getActivity().finish();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until onActivityCreated, when onCreateView has already assigned
        // mImageView.
        Glide.with(getActivity()).load(mImageUrl).placeholder(R.drawable.photo_album_default).into(mImageView);
    }

	@Override
	public void onDestroy() {
		// Asks the runtime for a collection as the page is destroyed.
		System.gc();
		super.onDestroy();
	}

}
