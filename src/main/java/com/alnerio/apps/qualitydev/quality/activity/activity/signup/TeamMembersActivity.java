/*
 * Lists the members of the team whose id comes in the "id" extra, page by page, with
 * pull-to-refresh and load-more driven by RefreshLoadController. Each request fetches the current
 * page, updates the header text, replaces the shown list, and shows the "增加" button only when the
 * server says members can be added. Swiping a row reveals call and/or remove actions depending on
 * the row's view type; removing deletes the row locally. "增加" opens AddTeamMemberActivity, and a
 * RESULT_OK return triggers a reload. page, haveMore and members are shared between request, its
 * callbacks, the refresh controller and the menu listener.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenu;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenuCreator;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenuItem;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenuListView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TeamMembersAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Basic;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.RemoveMember;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignUpMember;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignUpTeamMembers;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：团队成员
 */

public class TeamMembersActivity extends BaseActivity {
    private TextView tvTeamNum;
    private TextView tvTeamDesc;
    private SwipeRefreshLayout swipe;
    private SwipeMenuListView listView;
    private TeamMembersAdapter adapter;
    private RefreshLoadController helper;

    private String identity;
    /**
     * Points at the latest page's list; the menu listener reads it by row position and
     * removeTeamMember deletes from it.
     */
    private List<SignUpMember> members=new ArrayList<>();
    /**
     * Taken from the latest response; loadMore only requests another page while it is true.
     */
    private boolean haveMore=false;
    /**
     * 1-based page number: reset to 1 on refresh, raised before a load-more request, and lowered
     * again when that request brings no data.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_members);

        // initView must come first, since initData and request use the views and adapter it
        // creates.
        initView();
        initData();
        request();
        initRefresh();
    }

    private void initView() {
        tvTeamNum = (TextView)findViewById(R.id.tv_team_num);
        tvTeamDesc = (TextView)findViewById(R.id.tv_team_desc);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (SwipeMenuListView) findViewById(R.id.listView);

        adapter = new TeamMembersAdapter(this);
        listView.setAdapter(adapter);

        initHorizonView();
    }


    private void initData() {
        setTitle("团队列表");
        identity = getIntent().getStringExtra("id");
        // Clearing the right-side views first keeps a single "增加" button.
        getRightView().removeAllViews();
        addText("增加", R.drawable.bg_radius_white_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TeamMembersActivity.this,AddTeamMemberActivity.class);
                intent.putExtra("id", identity);
                // onActivityResult doesn't check this request code; any RESULT_OK return reloads.
                startActivityForResult(intent,0);
            }
        });
        // The button stays hidden until a response reports that members can be added.
        setVisibleRight(View.GONE);
    }

    private void request(){
        showLoading();
        ActivityManager.getTeamMembers(identity,page,new HttpCallBack(new TypeReference<SignUpTeamMembers>(){}){
            // Each request gets its own callback, so loaded starts false per request and becomes
            // true only when data arrives.
            private boolean loaded;

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                SignUpTeamMembers teamMembers= (SignUpTeamMembers) response.getData();
                if (teamMembers!=null){
                    haveMore = teamMembers.isHaveMore();
                    loaded = true;
                    // The server's canAdd flag decides whether "增加" is shown, on every page load.
                    int visible = teamMembers.isCanAdd() ? View.VISIBLE : View.GONE;
                    setVisibleRight(visible);

                    loadData(teamMembers);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A load-more that brought no data gives its page back so it is asked again.
                if (!loaded && page > 1) {
                    // Example: a load-more for page 2 with no data sets page back to 1, so the
                    // next loadMore asks for page 2 again.
                    page--;
                }
                dismissLoading();
                // Ends the pull-to-refresh or load-more indicator started by the controller.
                helper.loadFinish();
            }
        });
    }

    private void loadData(SignUpTeamMembers teamMembers) {
        Basic teamDesc = teamMembers.getTeamDesc();
        // Without a team description the header keeps whatever text it showed before.
        if (teamDesc!=null){
            tvTeamNum.setText(teamDesc.getTitle());
            tvTeamDesc.setText(teamDesc.getDesc());
        }

        // The page's list replaces members instead of being appended, in the adapter too, so an
        // empty list clears the rows.
        members=teamMembers.getList();
        adapter.setList(members);
        adapter.notifyDataSetChanged();
    }

    /**
     * 左滑右侧菜单
     */
    private void initHorizonView() {
        // Both items are built for every menu, then added by the row's view type: 0 gets remove
        // only, 1 call only, 2 call followed by remove.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "phone" item
                SwipeMenuItem phoneItem = new SwipeMenuItem(TeamMembersActivity.this);
                phoneItem.setBackground(new ColorDrawable(ColorUtils.parseColor("#ffc332")));
                phoneItem.setWidth(ScreenUtil.dp2px(90.0F));
                phoneItem.setTitle("拨打电话");
                phoneItem.setTitleSize(16);
                phoneItem.setTitleColor(ContextCompat.getColor(TeamMembersActivity.this, R.color.white));

                // create "remove" item
                SwipeMenuItem removeItem = new SwipeMenuItem(TeamMembersActivity.this);
                removeItem.setBackground(new ColorDrawable(ColorUtils.parseColor("#ff5749")));
                removeItem.setWidth(ScreenUtil.dp2px(60.0F));
                removeItem.setTitle("移出");
                removeItem.setTitleSize(16);
                removeItem.setTitleColor(ContextCompat.getColor(TeamMembersActivity.this, R.color.white));

                // add to menu
                switch (menu.getViewType()){
                    case 0:
                        menu.addMenuItem(removeItem);
                        break;
                    case 1:
                        menu.addMenuItem(phoneItem);
                        break;
                    case 2:
                        menu.addMenuItem(phoneItem);
                        menu.addMenuItem(removeItem);
                        break;
                }
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The swiped row's position indexes members, so members must match the rows the
                // adapter shows.
                final SignUpMember member=members.get(position);
                switch (menu.getViewType()) {
                    case 0://删除
                        removeTeamMember(member.getIdentity());
                        break;
                    case 1://拨打
                        // Calling opens the member's function action through UrlRouter instead of
                        // dialing here.
                        UrlRouter.create(TeamMembersActivity.this).openUrl(member.getFunction().getAction());
                        break;
                    case 2://拨打和删除
                        switch (index){
                            case 0:
                                removeTeamMember(member.getIdentity());
                                return false;
                            case 1:
                                UrlRouter.create(TeamMembersActivity.this).openUrl(member.getFunction().getAction());
                                return false;
                        }
                        break;
                }
                return false;
            }
        });
    }


    /**
     * The parameter is the member's id and shadows the identity field, so the team id is not sent
     * with this call.
     */
    private void removeTeamMember(final String identity) {
        showLoading();
        ActivityManager.removeTeamMember(identity,new HttpCallBack(new TypeReference<RemoveMember>() {}){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // The row is dropped locally, looked up by the member's id rather than by its old
                // position, instead of reloading the page.
                for (int i = 0; i < members.size(); i++) {
                    if (TextUtils.equals(identity, members.get(i).getIdentity())) {
                        members.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

                // The response data is used only to refresh whether "增加" is visible after the
                // removal.
                RemoveMember removeMember= (RemoveMember) response.getData();
                if (removeMember!=null){
                    int visible = removeMember.isCanAdd() ? View.VISIBLE : View.GONE;
                    setVisibleRight(visible);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Shares the controller's finish call with request, so any pending refresh
                // indicator also stops here.
                helper.loadFinish();
            }
        });
    }

    private void initRefresh() {
        // haveMore is read as it stands when initRefresh runs; page advances here only if it is
        // already true.
        if (haveMore) {
            page++;
        }
        helper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {
                // Example: refreshing while on page 3 sets page to 1, and the first page's list
                // replaces the shown rows.
                page = 1;
                request();
            }

            @Override
            public void loadMore() {
                // Without more pages, loadMore sends no request and page stays unchanged.
                if (haveMore) {
                    page++;
                    request();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return reloads the current page value, which can be above 1 after
        // load-more, so the list shows that page rather than the first.
        if (resultCode==RESULT_OK){
            request();
        }
    }
}
