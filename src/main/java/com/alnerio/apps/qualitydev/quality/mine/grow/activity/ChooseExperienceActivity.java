/*
 * Lets the user pick experiences grouped by type and asks the server to generate a certificate
 * from them. RefreshPageLoader pulls pages through the page source, and the response handler turns
 * each page into section headers, experience rows and spacers. Loading and clicks share
 * codeHeaderMap and selectedExp: a refresh from page 0 clears both, and each checkbox tap updates
 * the item, its section header and the selected set. The header's generate button sends the
 * selection and, on success, returns RESULT_OK so the caller can reload.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.AppConstants;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.mine.grow.http.GrowHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03.Quality03Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05.Quality05Request;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05.Quality05Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.Subscription;

/**
 * @表述    选择经历生成第二课堂成绩单
 */
public class ChooseExperienceActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private RefreshPageLoader loadListHelper;
    private Subscription loadSubscription;
    private Subscription generateSubscription;
    /**
     * Holds one section header per experience type code. Later items of a known type reuse it, so
     * they add no second header, and clicks use it to find the header whose count should change.
     */
    private Map<String, Template.ExperienceSectionTemplate> codeHeaderMap = new HashMap<>();
    private TextView toolbarRightText;

    /**
     * Chosen experiences; membership uses Qualitydev's equals and hashCode, and the set is emptied
     * whenever page 0 is loaded.
     */
    private Set<Quality03Response.Qualitydev> selectedExp = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_list);
        ButterKnife.bind(this);
        initHeader();
        initViews();
        loadListHelper.refresh();
    }

    private void initHeader() {
        setTitle("选择经历");
        toolbarRightText = addText("生成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateCertificate();
            }
        });
    }

    private void generateCertificate() {
        // An empty selection only shows a toast and sends no request.
        if (selectedExp.size() == 0) {
            ToastUtils.show("请至少选择一条经历");
        } else {
            List<Quality05Request.Qualitydev> qualitiesDevs = new ArrayList<Quality05Request.Qualitydev>();
            if (qualitiesDevs != null) {
                qualitiesDevs.clear();
            }
            for (Quality03Response.Qualitydev q : selectedExp) {
                // Each selected experience is sent as its id and activity id pair; HashSet order
                // is not fixed, so the request order can vary.
                qualitiesDevs.add(new Quality05Request.Qualitydev(q.getId(), q.getActivityid()));
            }
            showLoading("证书生成中");
            generateSubscription = GrowHttpRequest.generateCertificate(qualitiesDevs)
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        LoadingDialogs.dismiss();
                    }
                })
                .subscribe(new rx.functions.Action1<Quality05Response>() {
                    @Override
                    public void call(Quality05Response quality05Response) {
                        if ("0".equals(quality05Response.getResultCode())) {
                            ToastUtils.show("证书生成成功");
                            // RESULT_OK lets CertificateListActivity reload its list after this
                            // screen finishes; on failure the screen stays open so the user can
                            // retry.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("证书生成失败:" + quality05Response.getResultMessage());
                        }
                    }
                });
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void initViews() {
        codeHeaderMap.clear();
        loadListHelper = new RefreshPageLoader(this, scroll, swipe, progress);
        loadListHelper.setClickListener(this);
        loadSubscription = loadListHelper.setPageSource(new Func1<Integer, rx.Observable<Quality03Response>>() {
                    @Override
                    public rx.Observable<Quality03Response> call(Integer startPage) {
                        // Page 0 is a refresh, so headers and selections from the old data are
                        // dropped and rebuilt from the new items.
                        if (startPage == 0) {
                            codeHeaderMap.clear();
                            selectedExp.clear();
                        }
                        return GrowHttpRequest.getExperiences(String.valueOf(startPage), AppConstants.PAGE_SIZE);
                    }
                })
                .setResponseHandler(new Func3<Integer, Quality03Response, List<Template.UITemplate>, Integer>() {
                    @Override
                    public Integer call(Integer startPage, Quality03Response response, List<Template.UITemplate> templates) {
                        // Returns the page's item count when the result code is "0", otherwise
                        // null.
                        boolean isOk = "0".equals(response.getResultCode());
                        if (isOk) {
                            List<Quality03Response.Qualitydev> data = ListUtils.emptyIfNull(response.getBody().getQualitydev_list());
                            // The generate button's visibility is decided only on the first page:
                            // it is hidden and an empty-state template is added when the page has
                            // no items, and shown otherwise.
                            if (startPage == 0) {
                                if (data.size() < 1) {
                                    toolbarRightText.setVisibility(View.GONE);
                                    templates.add(new Template.EmptyLoadTemplate(getString(R.string.empty_experience), 0, scroll.getHeight()));
                                } else {
                                    toolbarRightText.setVisibility(View.VISIBLE);
                                }
                            }
                            for (Quality03Response.Qualitydev qualityDev : data) {
                                String code = qualityDev.getQualitydevtype();
                                // A header with count 0 goes before the first item of each new
                                // type. For example, items typed A, A, B yield header A, two A
                                // rows, header B and one B row, with each row followed by a
                                // spacer. A type already seen on an earlier page gets no new
                                // header.
                                if (!codeHeaderMap.containsKey(code)) {
                                    Template.ExperienceSectionTemplate st = new Template.ExperienceSectionTemplate(qualityDev.getQualitydevtypename(), 0);
                                    templates.add(st);
                                    codeHeaderMap.put(code, st);
                                }
                                templates.add(new Template.ExperienceTemplate(qualityDev));
                                templates.add(new Template.EmptyTemplate());
                            }
                            return data.size();
                        } else {
                            return null;
                        }
                    }
                })
                .load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are unsubscribed and the bound fields cleared, so late responses don't
        // reach a destroyed screen.
        SubscriptionUtils.unsubscribe(loadSubscription);
        SubscriptionUtils.unsubscribe(generateSubscription);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_choose:
                // The checkbox carries its experience under R.id.item_tag_key; the tap is ignored
                // if the tag is missing or its type has no header in codeHeaderMap.
                Quality03Response.Qualitydev data = (Quality03Response.Qualitydev) view.getTag(R.id.item_tag_key);
                if (data != null && codeHeaderMap.containsKey(data.getQualitydevtype())) {
                    Template.ExperienceSectionTemplate st = codeHeaderMap.get(data.getQualitydevtype());
                    // Toggles the selection: checking marks the item, calls increase on its
                    // section header and adds it to the set, while unchecking reverses all three.
                    // For example, checking two A items and unchecking one calls increase twice
                    // and decrease once on header A. The adapter is notified after each header
                    // change so the count redraws.
                    boolean isChecked = selectedExp.contains(data);
                    data.setChecked(!isChecked);
                    if (isChecked) {
                        st.decrease();
                        loadListHelper.notifyAdapter();
                        selectedExp.remove(data);
                    } else {
                        st.increase();
                        loadListHelper.notifyAdapter();
                        selectedExp.add(data);
                    }
                }
                break;
        }
    }
}
