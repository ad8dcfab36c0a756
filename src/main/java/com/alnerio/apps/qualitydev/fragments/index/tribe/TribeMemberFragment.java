/*
 * Shows a tribe's member list with pull-to-refresh and per-member actions. Creating the view reads
 * the tribe id, role and catalog from the arguments, binds the views, and wires a
 * RefreshLoadController whose page-request stream stays subscribed for the view's life, then
 * starts a refresh. Tapping a member's operator button stores that member in selectedUser and
 * opens a popup handed to MemberOperationListener; its items depend on the viewer's role. The
 * request methods each show a loading dialog and pass this fragment to their callback and
 * subscriber objects, and the member-specific ones read selectedUser, so it must be set first.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.recycler.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.recycler.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.basic.basic08.Basic08Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe06.Tribe06Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.CardNavigator;
import com.alnerio.apps.qualitydev.utils.dialog.PopupMenu;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TribeMemberFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll)
	RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
	@Bind(R.id.progress)
	ProgressImage progress;
	CommentAdapter adapter;
	List<ActivityListModel.ListItem> items = new ArrayList<>();
		
	private Subscription subscription;
	
	RefreshLoadController loader;
	
	boolean firstLoad = true;
	
	int page = 0;
	
	boolean showOperator;
	
	/**
	 * Filled by readArguments and left null when no arguments were supplied; every tribe request
	 * below sends it as is.
	 */
	String tribeId;

    /**
     * The viewer's role: "1" selects the creator menu and "2" the admin menu in onClick, and any
     * other value leaves the popup empty.
     */
    private String roleType;

    private String catalogId;

	// Static accessors used by the request and menu callbacks of this fragment.
	static void access$3400(TribeMemberFragment fragment, Basic08Response.Namecard namecard) {
		fragment.setNameCard(namecard);
	}

	static void access$3800(TribeMemberFragment fragment, List list) {
		fragment.showNameCards(list);
	}

	static void access$3900(TribeMemberFragment fragment, boolean admin) {
		fragment.setMemberRole(admin);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_show_operator:
			// The tapped button must carry its Tribeuser under item_tag_key; without one,
			// selectedUser becomes null and no menu opens.
			selectedUser = (Tribe06Response.Tribeuser) v.getTag(R.id.item_tag_key);
            if (selectedUser == null) {
                break;
            }
            // Item keys are action codes, and the labels read set card (0), dismiss tribe (1),
            // kick out (2), remove admin (3), make admin (4), report (5) and quit tribe (6).
            List<PopupMenu.PopupItem> list = new ArrayList<PopupMenu.PopupItem>();
            if ("1".equals(roleType)) { // 作为创建者
                list.add(new PopupMenu.PopupItem("0", "设置名片"));
                // A creator viewing themself gets set-card and dismiss. Viewing anyone else gives
                // set-card, kick, report, and an admin toggle chosen by the member's role.
                if (UserInfo.getUser().getId().equals(selectedUser.getUserid())) {
                    list.add(new PopupMenu.PopupItem("1", "解散部落"));
                } else {
                    list.add(new PopupMenu.PopupItem("2", "踢出部落"));
                    if ("2".equals(selectedUser.getRoletype())) {
                        list.add(new PopupMenu.PopupItem("3", "取消管理员"));
                    } else if ("3".equals(selectedUser.getRoletype())) {
                        list.add(new PopupMenu.PopupItem("4", "设置管理员"));
                    }
                    // Inserting at index 2 places report right after set-card and kick, ahead of
                    // the admin toggle. For a member with role "2" the keys become 0, 2, 5, 3;
                    // with role "3" they are 0, 2, 5, 4; with any other role they are 0, 2, 5.
                    list.add(2, new PopupMenu.PopupItem("5", "举报"));
                }
            } else if ("2".equals(roleType)) { // 作为管理员
                if (UserInfo.getUser().getId().equals(selectedUser.getUserid())) {
                    list.add(new PopupMenu.PopupItem("6", "退出部落"));
                } else {
                    // An admin can kick members whose role is "2" or "3", but not the creator
                    // ("1"). Report is offered for every other member, and for themself the only
                    // item is quit.
                    if (!"1".equals(selectedUser.getRoletype())) {
                        if ("2".equals(selectedUser.getRoletype())
                                || "3".equals(selectedUser.getRoletype())) {
                            list.add(new PopupMenu.PopupItem("2", "踢出部落"));
                        }
                    }
                    list.add(new PopupMenu.PopupItem("5", "举报"));
                }
            }

			// When roleType is neither "1" nor "2", the popup still opens, with no items.
			new PopupMenu<>(r(), list, new MemberOperationListener(this)).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Needs only tribeId, not selectedUser.
	 */
	final void quitTribe() {
		LoadingDialogs.show(q(),
				b(R.string.operating));
		HttpRequest.quitTribe(tribeId).c(new QuitTribeCallback(this)).g(new QuitTribeSubscriber(this));
	}
	
	Tribe06Response.Tribeuser selectedUser;
	
	/**
	 * Passes both the member's user id and their Tribeuser id. selectedUser must already be set by
	 * onClick.
	 */
	final void openMemberCard() {
		CardNavigator.open(r(), selectedUser.getUserid(), selectedUser.getId(), CardNavigator.CardType.member);
	}
	
	/**
	 * admin true sends role "2" and false sends "3", the same codes onClick reads from
	 * getRoletype. admin is also handed to SetRoleSubscriber.
	 */
	private void setMemberRole(final boolean admin) { 
		LoadingDialogs.show(q(),
				b(R.string.operating));
		HttpRequest.setTribeRole(tribeId, selectedUser.getUserid(), admin ? "2" : "3").c(new SetRoleCallback(this))
				.g(new SetRoleSubscriber(this, admin));
	}
	
	final void kickMember() {
		LoadingDialogs.show(q(),
				b(R.string.operating));
		HttpRequest.kickMember(tribeId, selectedUser.getUserid()).c(new KickMemberCallback(this))
				.g(new KickMemberSubscriber(this));
	}
	
	final void dismissTribe() {
		LoadingDialogs.show(q(),
				b(R.string.operating));
		HttpRequest.dismissTribe(tribeId).c(new DismissTribeCallback(this)).g(new DismissTribeSubscriber(this));
	}
	
	/**
	 * Looks the cards up by catalogId rather than tribeId, and the loading dialog shows no
	 * message.
	 */
	final void loadNameCards() {
		LoadingDialogs.show(q(),
				null);
		HttpRequest.getNameCards(catalogId).c(new NameCardsCallback(this)).g(new NameCardsSubscriber(this));
	}
	
	/**
	 * Each popup item uses the Namecard object itself as its key and the card name as its label,
	 * so the pick listener gets the whole card back. A null list shows nothing, and an empty list
	 * opens an empty popup.
	 */
	private void showNameCards(List<Basic08Response.Namecard> cards) {
		List<PopupMenu.PopupItem> cardsPopup = new ArrayList<PopupMenu.PopupItem>();
		if (cards != null) {
			for (int i=0;i<cards.size(); ++i) {
				cardsPopup.add(new PopupMenu.PopupItem(cards.get(i), cards.get(i).getName()));
			}
			new PopupMenu<>(r(), cardsPopup, new NameCardPickListener(this)).show();
		}
	}
	
	/**
	 * Assigns the card's id to selectedUser within tribeId, and also passes the Namecard to
	 * SetNameCardSubscriber.
	 */
	private void setNameCard(final Basic08Response.Namecard namecard) {
		LoadingDialogs.show(q(),
				"设置名片中");
		HttpRequest.setNameCard(tribeId, selectedUser.getUserid(), namecard.getId()).c(new SetNameCardCallback(this))
				.g(new SetNameCardSubscriber(this, namecard));
	}

	@Override
	@android.support.annotation.Nullable
	public View a(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		// setupList must follow the bind because the controller is built from the bound scroll and
		// swipe views. refresh comes last because loader is only created in setupList.
		View v = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
		readArguments();
		ButterKnife.bind(this, v);
		setupList();
		loader.refresh();
		return v;
	}
	
	private void readArguments() {
		Bundle arg = n();
		if (arg != null) {
			showOperator = arg.getBoolean("showOperator", false);
			tribeId = arg.getString("tribeid");
            roleType = arg.getString("roletype");
            catalogId = arg.getString("catalogid");
		}
	}
	
	private void setupList() {
		loader = new RefreshLoadController(r(), scroll, swipe);
		// The loader's page requests go through MemberPageRequest, a step given 800 ms, and
		// MemberPageCollector before reaching MemberPageSubscriber. The Subscription is kept so
		// that j() can release it.
		subscription = loader.pageRequests().j(new MemberPageRequest(this)).n(800, TimeUnit.MILLISECONDS)
				.l(new MemberPageCollector(this)).g(new MemberPageSubscriber(this));
		adapter = new CommentAdapter(r());
		scroll.setAdapter(adapter);
		adapter.setItems(items);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void j() {
		super.j();
		// Unbinding nulls scroll, swipe and progress (see the view binder), so the Subscription
		// from setupList is released in the same step.
		ButterKnife.unbind(this);
		SubscriptionUtils.unsubscribe(subscription);
	}

	public void refresh() {
		// loader exists only once the view has been built; until then refresh does nothing.
		if (loader != null) {
			loader.refresh();
		}
	}
}
