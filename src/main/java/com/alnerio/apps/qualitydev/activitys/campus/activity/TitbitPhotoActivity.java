/*
 * Shows the photos of one titbit in a swipeable pager, together with an "NN/NN" page index, the
 * text, a like checkbox with its count and the comment count. onCreate reads the titbit id from
 * the intent, sets up the like subscription on the checkbox and requests the detail. titbitData
 * stays null until it is set, and pageChange, fillData and store do nothing while it is null.
 * fillData pushes titbitData into the views and hides the loading image; it runs again when
 * TitbitDetailActivity returns edited data. store saves the photo on the current page, and
 * afterLike updates the like flag and count in both titbitData and the checkbox text.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.ImagePagerAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.utils.security.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TitbitPhotoActivity extends BaseActivity{
    TitbitPhotoActivity mThis;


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

    Activity35Response.Body titbitData;
    String titbitId;

    private NumberFormat indexFormat;

    /**
     * Held so that onDestroy can pass it to SubscriptionUtils.unsubscribe.
     */
    private c.bk focusSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titbit_photo);
        mThis = this;
        ButterKnife.bind(mThis);
        // unpackIntent must come before initData, because initData sends titbitId with the detail
        // request. ButterKnife.bind must come before initViews, because initViews uses
        // cb_footer_focus.
        unpackIntent();

        initViews();
        initData();
    }

    private void initViews(){
        // The chain starts from cb_footer_focus and wires in LikeAction, LikeErrorAction and
        // LikeDoneAction, each given this activity. The result is kept in focusSubscription.
        focusSubscription = com.a.a.b.a_2.e(cb_footer_focus).d(500, TimeUnit.MILLISECONDS).a
                (c.a.b.a_2.a()).j(new LikeAction(this)).l(new LikeErrorAction(this)).b
                (new LikeDoneAction(this));
    }

    /**
     * When res is true, the flag becomes "0" and the count drops by one; when false, the flag
     * becomes "1" and the count rises by one. For example, a count of "5" with res false becomes
     * "6", and that text is written to titbitData and to the checkbox label.
     */
    final void afterLike(boolean res){
        titbitData.setLikeflag(res ? "0" : "1");

        int likeCount = ChoiceFlagUtil.toInt(titbitData.getLikecount());
        if (res){
            likeCount--;
        }else{
            likeCount++;
        }
        String likeText = String.valueOf(likeCount);
        titbitData.setLikecount(likeText);
        cb_footer_focus.setText(likeText);
    }

    private void unpackIntent() {
        titbitId = getIntent().getStringExtra("titbitid");
    }

    private void initData() {
        HttpRequest.getTitbitDetail(titbitId).g(new TitbitDetailAction(this));
    }


    @OnPageChange(R.id.vp_photos)
    void pageChange(int position){
        if (titbitData != null){
            // The "00" format is created once, on first use, and pads to two digits. Position 0
            // with an attachment size of "5" shows "01/05", while a value of 100 or more prints
            // all its digits.
            if (indexFormat == null){
                indexFormat = new DecimalFormat("00");
            }
            tv_index.setText(String.format("%s/%s", indexFormat.format(position+1),indexFormat.format(ChoiceFlagUtil.toInt
                    (titbitData.getAttachmentsize()))));
        }
    }

    final void fillData() {
        if (titbitData != null){
            // pageChange(0) writes the index for the first page, which is the page the pager shows
            // once initPager installs a new adapter.
            pageChange(0);
            initPager();
            tv_description.setText(titbitData.getContent());

            cb_footer_focus.setText(String.valueOf(ChoiceFlagUtil.toInt(titbitData.getLikecount())));
            cb_footer_focus.setChecked(ChoiceFlagUtil.isTrue(titbitData.getLikeflag()));

            tv_comment.setText(String.valueOf(ChoiceFlagUtil.toInt(titbitData.getCommentcount())));
            pi_loading.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_store)
    void store(){
        if (titbitData != null){
            // The pager's current item indexes straight into getAttachment_list(). initPager
            // builds one page per attachment URL in list order from a copy of that list, so page
            // and list positions line up as long as the copy keeps the order.
            Activity35Response.Attachment attachment = (Activity35Response.Attachment) titbitData.getAttachment_list().get(vp_photos.getCurrentItem());
            // The attachment URL is passed through SavePhotoFunc, and the outcome goes to
            // SaveSuccessAction or SaveErrorAction.
            rx.Observable.b(attachment.getUrl())
                    .a(c.i.h.e())
                    .p(new SavePhotoFunc(this))
                    .a(c.a.b.a_2.a())
                    .b(new SaveSuccessAction(this), new SaveErrorAction(this));
        }
    }

    private void initPager(){
        List<String> pages = new ArrayList<>();
        List<Activity35Response.Attachment> attachmentList = ListUtils.copyOf(titbitData.getAttachment_list());
        for (int i = 0, size = attachmentList .size(); i < size; i++){
            pages.add(attachmentList.get(i).getUrl());
        }
        vp_photos.setAdapter(new ImagePagerAdapter(pages, this));
    }


    public static final int REQUEST_CODE_VIEW_DETAIL = 1;
    @OnClick(R.id.tv_description)
    void viewDetail(){
        Intent intent = new Intent(mThis, TitbitDetailActivity.class);
        intent.putExtra("titbitid", this.titbitId);
        intent.putExtra("titbitData", this.titbitData);
        // TitbitDetailActivity receives both the id and the current data. A RESULT_OK reply
        // carries the edited titbitData back to onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_VIEW_DETAIL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the like subscription that initViews created.
        SubscriptionUtils.unsubscribe(focusSubscription);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE_VIEW_DETAIL:{
                if (resultCode == RESULT_OK){
                    // The returned titbitData replaces the current one. fillData then redraws
                    // every view, including a new pager adapter and an index reset to the first
                    // page.
                    titbitData = data.getParcelableExtra("titbitData");
                    fillData();
                }
            }break;

            default:{
                super.onActivityResult(requestCode, resultCode, data);
            }break;
        }
    }
}
