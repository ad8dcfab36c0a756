/*
 * Shows a user's album in a swipeable photo pager and, for the photo on screen, loads its detail
 * record to show the description, like count, like state and comment count. onCreate reads the
 * intent extras, then initData fetches the album list. The first photo, and each later page
 * selection, sets refid and calls request, whose result is stored in titbitData and drawn by
 * fillData. The like checkbox and the store button act only once titbitData is set. viewDetail
 * hands titbitData to the detail screen, and onActivityResult takes an edited copy back.
 */
package com.alnerio.apps.qualitydev.quality.homepage.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.image.adapter.ImagePagerAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.activity.TitbitDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageHttpRequest;
import com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41.Activity41Response;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlbumBrowerActivity extends BaseActivity
{
    /**
     * Lets anonymous callbacks pass the activity where `this` would name the callback object.
     */
    private AlbumBrowerActivity mThis;

    /**
     * Position of the photo to open first, from the "index" extra, 0 when absent; initPager treats
     * it as one-based.
     */
    private int index;

    /**
     * Taken from the "count" extra and sent as a string to getAlbumList after "0".
     */
    private int count;

    private String userid;

    @Bind(R.id.tv_index)
    TextView tv_index;

    @Bind(R.id.tv_description)
    TextView tv_description;

    @Bind(R.id.cb_footer_focus)
    CheckBox cb_footer_focus;

    @Bind(R.id.tv_comment)
    TextView tv_comment;

    @Bind(R.id.pi_loading)
    ProgressImage pi_loading;

    @Bind(R.id.vp_photos)
    ViewPager vp_photos;

    /**
     * Click stream of the like checkbox, created in fillData and released in onDestroy.
     */
    private Subscription focusSubscription;

    private Activity41Response.Photo photo;

    /**
     * Set by a successful album response; initPager and store index into it by pager position.
     */
    private List<Activity41Response.Photo> photos;

    /**
     * Detail of the current photo; stays null until the first successful detail response.
     */
    private Activity35Response.Body titbitData;

    /**
     * Id of the current photo's detail record; request does nothing while it is null.
     */
    private String refid;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_VIEW_DETAIL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titbit_photo);
        mThis = this;
        // Must follow setContentView so the views exist, and precede initView, which reads
        // tv_index.
        ButterKnife.bind(this);

        initArgument();
        initView();
        initData();
    }

    private void initArgument()
    {
        Intent intent = getIntent();
        this.index = intent.getIntExtra("index", 0);
        this.count = intent.getIntExtra("count", 0);
        this.userid = intent.getStringExtra("id");
    }

    /**
     * The loading dialog is dismissed when the album request terminates, whether it succeeds or
     * fails. Only result code "0" stores the list. A non-empty list also loads detail for its
     * first photo, and the pager is built even for an empty list. Any other code leaves photos
     * unset and no pager.
     */
    private void initData()
    {
        LoadingDialogs.show(mThis, "");
        HomePageHttpRequest.getAlbumList(userid, "0", String.valueOf(count))
                .doOnTerminate(new Action0()
                {
                    @Override
                    public void call()
                    {
                        LoadingDialogs.dismiss();
                    }
                })
                .subscribe(new Action1<Activity41Response>()
                {
                    @Override
                    public void call(Activity41Response activity41Response)
                    {
                        if ("0".equals(activity41Response.getResultCode()))
                        {
                            photos = activity41Response.getBody().getPhoto_list();
                            photos = ListUtils.nonNull(photos);
                            if (photos.size() > 0)
                            {
                                photo = photos.get(0);
                                refid = photo.getRefid();
                                request();
                            }
                            initPager();
                        }
                    }
                });
    }

    /**
     * Switches photo and refid to the selected page and reloads its detail. A null entry leaves
     * photo null and keeps the previous refid and detail.
     */
    @OnPageChange(R.id.vp_photos)
    void pageChange(int pos)
    {
        photo = photos.get(pos);
        if (photo != null)
        {
            refid = photo.getRefid();
            request();
        }
    }

    /**
     * The argument is the like state read before the request. true sets the flag to "0" and lowers
     * the count by one; false sets "1" and raises it. For example, likecount "12" with true
     * becomes "11", and that text goes to the checkbox label.
     */
    private void afterLike(boolean checked)
    {
        titbitData.setLikeflag(checked ? "0" : "1");

        int count = NumberParser.toInt(titbitData.getLikecount());
        if (checked)
        {
            count--;
        }
        else
        {
            count++;
        }

        String countStr = String.valueOf(count);
        titbitData.setLikecount(countStr);
        cb_footer_focus.setText(countStr);
    }

    /**
     * Does nothing while titbitData is null; otherwise writes its values into the views and starts
     * listening for like clicks.
     */
    private void fillData()
    {
        if (titbitData != null)
        {
            tv_description.setText(titbitData.getContent());
            cb_footer_focus.setText(String.valueOf(NumberParser.toInt(titbitData.getLikecount())));
            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
            tv_comment.setText(String.valueOf(NumberParser.toInt(titbitData.getCommentcount())));

            // Debounce keeps only a click followed by 500 ms of quiet. observeOn returns to the
            // main thread because the steps after it read and change views.
            focusSubscription = RxView.clickEvents(cb_footer_focus).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<ViewClickEvent, Boolean>()
                    {
                        @Override
                        public Boolean call(ViewClickEvent clickEvent)
                        {
                            // Passes a click only when the box's checked state differs from the
                            // stored flag, so a tap that ends on the saved state sends nothing.
                            return cb_footer_focus.isChecked() != NumberParser.toBoolean(titbitData.getLikeflag());
                        }
                    })
                    .flatMap(new Func1<ViewClickEvent, Observable<BaseResponse>>()
                    {
                        @Override
                        public Observable<BaseResponse> call(ViewClickEvent clickEvent)
                        {
                            // Disabled until the response or a failed request re-enables it, so a
                            // second like request cannot start while one is pending.
                            cb_footer_focus.setEnabled(false);
                            // Sends the opposite of the stored flag, that is, the state the user
                            // is switching to.
                            return HttpRequest.setLike("snapshot", titbitData.getSnapshotid(),
                                    !NumberParser.toBoolean(titbitData.getLikeflag()))
                                    .doOnCompleted(new Action0()
                                    {
                                        // Runs after onNext has handled the response, so the box
                                        // is reset from the flag that afterLike may just have
                                        // changed.
                                        @Override
                                        public void call()
                                        {
                                            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
                                            cb_footer_focus.setEnabled(true);
                                        }
                                    });
                        }
                    })
                    .subscribe(new Subscriber<BaseResponse>()
                    {
                        @Override
                        public void onCompleted()
                        {
                        }

                        // On failure the box returns to the stored flag and is re-enabled.
                        @Override
                        public void onError(Throwable e)
                        {
                            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
                            cb_footer_focus.setEnabled(true);
                        }

                        @Override
                        public void onNext(BaseResponse response)
                        {
                            // Read before afterLike changes the flag. On success afterLike flips
                            // it; on a non-"0" code the box just returns to the saved state.
                            boolean like = NumberParser.toBoolean(titbitData.getLikeflag());
                            if ("0".equals(response.getResultCode()))
                            {
                                afterLike(like);
                            }
                            else
                            {
                                cb_footer_focus.setChecked(like);
                            }
                            cb_footer_focus.setEnabled(true);
                        }
                    });
        }
    }

    private void request()
    {
        // On result code "0" the new detail replaces titbitData and is drawn; any other code shows
        // a toast with the server's message.
        if (refid != null)
        {
            LoadingDialogs.dismiss();
            ActivityHttpRequest.getTitbitDetail(refid)
                    .doOnTerminate(new Action0()
                    {
                        @Override
                        public void call()
                        {
                            LoadingDialogs.dismiss();
                        }
                    })
                    .subscribe(new Action1<Activity35Response>()
                    {
                        @Override
                        public void call(Activity35Response activity35Response)
                        {
                            if ("0".equals(activity35Response.getResultCode()))
                            {
                                titbitData = activity35Response.getBody();
                                fillData();
                            }
                            else
                            {
                                ToastUtils.show("花絮详情获取失败:" + activity35Response.getResultMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Builds the adapter from the photo URLs in list order, so pager position i shows
     * photos.get(i).
     */
    private void initPager()
    {
        List<String> photoList = new ArrayList<>();
        int count = photos.size();
        for (int i = 0; i < count; i++)
        {
            photoList.add(photos.get(i).getUrl());
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(photoList, this, 0);
        vp_photos.setAdapter(adapter);
        // index is treated as one-based: index 3 selects item 2, the third photo.
        vp_photos.setCurrentItem(index - 1);

        // The loading image is hidden once the adapter is set, whether or not any photos were
        // returned.
        pi_loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        SubscriptionUtils.unsubscribe(focusSubscription);
    }

    /**
     * Opens the detail screen for the current photo, passing its refid and the loaded detail. An
     * edited copy comes back through onActivityResult.
     */
    @OnClick(R.id.tv_description)
    void viewDetail()
    {
        Intent intent = new Intent(this, TitbitDetailActivity.class);
        intent.putExtra("titbitid", photo.getRefid());
        intent.putExtra("titbitData", titbitData);
        startActivityForResult(intent, REQUEST_CODE_VIEW_DETAIL);
    }

    @OnClick(R.id.toolbar_back)
    void back()
    {
        finish();
    }

    private void initView()
    {
        // INVISIBLE hides the index label but keeps its space in the layout.
        tv_index.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only after a detail has loaded. It saves the photo for the page currently shown by the
     * pager.
     */
    @OnClick(R.id.tv_store)
    void store()
    {
        if (titbitData != null)
        {
            final String url = photos.get(vp_photos.getCurrentItem()).getUrl();

            // Copy the cached image into the public pictures folder off the main thread
            Observable.just(url).observeOn(Schedulers.io())
                    .map(new Func1<String, File>()
                    {
                        @Override
                        public File call(String imageUrl)
                        {
                            File file = null;
                            try
                            {
                                // get() blocks until Glide has the image file, which is why this
                                // step runs on the IO scheduler.
                                FutureTarget<File> futureTarget = Glide.with(mThis)
                                        .load(imageUrl)
                                        .downloadOnly(-1, -1);
                                File cacheFile = futureTarget.get();

                                String fileNameDir = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath()
                                                     + File.separator
                                                     + DeviceUtils.getAppDirName();
                                FileUtils.createDir(fileNameDir);
                                // The file is named with the current time in milliseconds plus
                                // ".jpg". If createNewFile reports the name already exists, the
                                // step yields null and nothing is copied.
                                file = new File(fileNameDir, System.currentTimeMillis() + ".jpg");
                                if (file.createNewFile())
                                {
                                    FileUtils.copyFile(cacheFile, file);
                                }
                                else
                                {
                                    file = null;
                                }
                            }
                            catch (Exception e)
                            {
                                // A failure in downloading, creating the folder or copying becomes
                                // a null result, which the subscriber below reports as a download
                                // error.
                                e.printStackTrace();
                                file = null;
                            }
                            return file;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>()
                    {
                        @Override
                        public void call(File finalFile)
                        {
                            // null covers every failure caught in the mapping step; a non-null
                            // file holds the copy.
                            if (finalFile != null)
                            {
                                ToastUtils.show("图片已下载,地址:" + finalFile.getAbsolutePath());
                            }
                            else
                            {
                                ToastUtils.show("图片下载出错");
                            }
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable e)
                        {
                            // Handles failures outside the mapping step.
                            ToastUtils.show("图片下载出错");
                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK return from the detail screen replaces titbitData and redraws the
        // views. Other request codes go to the base class.
        switch (requestCode)
        {
            case REQUEST_CODE_VIEW_DETAIL:
                if (resultCode == RESULT_OK)
                {
                    titbitData = data.getParcelableExtra("titbitData");
                    fillData();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
