/*
 * Shows a full-screen share popup with five platform icons over a blurred snapshot of the current
 * screen. It fetches the share content for this type and id from the server. showPopup displays
 * the window only once both the window and the fetched model exist, so it is called from show()
 * and again from the fetch callback, whichever finishes last. Tapping an icon builds a Umeng
 * ShareAction from the model, sends it to the matching platform and dismisses the popup. The
 * activity is held weakly, and each step checks that it is still alive.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.common.model.IShareModel;
import com.alnerio.apps.qualitydev.quality.common.model.ShareModel;
import com.alnerio.apps.qualitydev.quality.common.model.manager.CommonManager;
import com.alnerio.apps.qualitydev.utils.ui.BitmapBlurUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePop {

    /**
     * Only the id string reaches the server, as the type argument of fetchShareContent.
     */
    public static final String TYPE_ID_TRIBE = "1";//部落
    public static final String TYPE_ID_ACTIVITY = "2";//活动
    public static final String TYPE_ID_TITBIT = "3";//花边
    public static final String TYPE_ID_MINE = "4";//我的

    public enum Type {
        tribe(TYPE_ID_TRIBE),
        activity(TYPE_ID_ACTIVITY),
        titbit(TYPE_ID_TITBIT),
        mine(TYPE_ID_MINE),
        ;
        String id;

        Type(String id) {
            this.id = id;
        }
    }

    private static final String PIC_PARAM_KEY = "pic_param";

    private PopupWindow popupWindow;

    /**
     * Held weakly so a pending fetch callback does not keep the activity alive. getActivity()
     * returns null once it has been collected.
     */
    private WeakReference<Activity> activityRef;
    private String shareId;
    private Type type;

    /**
     * The order of this list is the grid's position order. itemClickListener maps positions 0 to 4
     * to WeChat, WeChat Moments, Sina Weibo, QQ and Qzone, so the two must be changed together.
     */
    private List<Map<String, Integer>> shareItems = new ArrayList<Map<String, Integer>>() {{
        add(new HashMap<String, Integer>() {{
            put(PIC_PARAM_KEY, R.drawable.ic_share_wechat);
        }});
        add(new HashMap<String, Integer>() {{
            put(PIC_PARAM_KEY, R.drawable.ic_share_circle);
        }});
        add(new HashMap<String, Integer>() {{
            put(PIC_PARAM_KEY, R.drawable.ic_share_weibo);
        }});
        add(new HashMap<String, Integer>() {{
            put(PIC_PARAM_KEY, R.drawable.ic_share_qq);
        }});
        add(new HashMap<String, Integer>() {{
            put(PIC_PARAM_KEY, R.drawable.ic_share_qzone);
        }});
    }};

    /**
     * Null until the fetch succeeds. While it is null, each show() starts another fetch and the
     * popup stays hidden.
     */
    private IShareModel shareModel;

    public SharePop(Activity activity, Type type, String shareId) {
        activityRef = new WeakReference<Activity>(activity);

        this.type = type;
        this.shareId = shareId;
    }

    public void show() {

        if (null == shareModel) {
            loadShareModel();
        }

        // The window and its blurred background are built once. Later calls reuse the same
        // background snapshot.
        if (null == popupWindow) {

            Activity activity = getActivity();
            if (null == activity) return;

            View v = LayoutInflater.from(activity).inflate(R.layout.pop_share, null, false);

            GridView gvShareItems = (GridView) v.findViewById(R.id.gv_share_items);
            View llContainer = v.findViewById(R.id.ll_container);
            llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            gvShareItems.setAdapter(new SimpleAdapter(activity, shareItems, R.layout.list_item_share_image_view, new String[]{PIC_PARAM_KEY}, new int[]{R.id.image_view}));
            gvShareItems.setOnItemClickListener(itemClickListener);

            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(R.style.windowAnimationStyle_fade);

            // Captures the decor view's drawing cache, blurs it and uses the result as the window
            // background. Any exception is only logged, and the popup still appears without that
            // background.
            try {
                activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
                Bitmap bmp = activity.getWindow().getDecorView().getDrawingCache();
                Bitmap src = BitmapBlurUtils.blur(activity.getApplicationContext(), bmp);
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), src);
                popupWindow.setBackgroundDrawable(drawable);
                // The drawing cache is turned off again after use. This line is skipped if an
                // earlier step throws.
                activity.getWindow().getDecorView().setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showPopup();
    }

    //----------------------------------------------------------------------------------------
    //  Init
    //----------------------------------------------------------------------------------------

    private void loadShareModel() {
        // With a null type, no fetch is made, shareModel stays null, and the popup never appears.
        if (type != null) {
            CommonManager.fetchShareContent(shareId, type.id, new HttpCallBack(new TypeReference<ShareModel>() {
            }) {
                @Override
                public void onResponse(HttpResponse httpResponse) {
                    // Stores the model and then tries to show. This succeeds only if show() has
                    // already built the window and the activity is still alive.
                    shareModel = (ShareModel) httpResponse.getData();
                    showPopup();
                }
            });
        }
    }

    private void showPopup() {
        Activity activity = getActivity();
        // Requires all three to be present. The window is shown centred over the whole decor view.
        if (null != activity && null != popupWindow && null != shareModel) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    //----------------------------------------------------------------------------------------
    // Share Logic
    //----------------------------------------------------------------------------------------

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each result toast is shown only while the activity is still reachable.
            if (getActivity() != null) {
                ToastUtils.show("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (getActivity() != null) {
                ToastUtils.show("分享失败:" + (t != null ? t.getMessage() : ""));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (getActivity() != null) {
                ToastUtils.show("分享被取消");
            }
        }
    };

    /**
     * The window only becomes visible when shareModel is non-null, so buildShareAction always has
     * data when an item is clicked.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != getActivity()) {
                try {
                    ShareAction shareAction = buildShareAction();
                    switch (position) {
                        case 0:
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case 1:
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 2:
                            shareAction.setPlatform(SHARE_MEDIA.SINA);
                            break;
                        case 3:
                            shareAction.setPlatform(SHARE_MEDIA.QQ);
                            break;
                        case 4:
                            shareAction.setPlatform(SHARE_MEDIA.QZONE);
                            break;
                        default:
                            break;
                    }
                    // The popup is dismissed right after share() is called, without waiting for
                    // the share listener. Any exception while building or sharing shows an error
                    // toast, and then the popup stays open.
                    shareAction.share();
                    dismiss();
                } catch (Exception e) {
                    ToastUtils.show("分享出现错误");
                }
            }
        }
    };

    /**
     * Uses the model's image URL when it is non-empty and falls back to a bundled drawable
     * otherwise. Title, text and target URL come straight from the model.
     */
    private ShareAction buildShareAction() {
        IShareModel data = shareModel;
        ShareAction shareAction = new ShareAction(getActivity());
        UMImage image;
        if (TextUtils.isEmpty(data.getImgUrl()))
            image = new UMImage(getActivity(), R.drawable.ic_fixed_default);
        else
            image = new UMImage(getActivity(), data.getImgUrl());
        shareAction.setCallback(shareListener).withTitle(data.getTitle())
                .withText(data.getContent()).withTargetUrl(data.getForwardUrl())
                .withMedia(image);
        return shareAction;
    }

    //----------------------------------------------------------------------------------------
    //  Utils
    //----------------------------------------------------------------------------------------

    public Activity getActivity() {
        // Returns the referenced activity, or null once it has been garbage-collected.
        Activity activity = activityRef.get();
        return null == activity ? null : activity;
    }

}
