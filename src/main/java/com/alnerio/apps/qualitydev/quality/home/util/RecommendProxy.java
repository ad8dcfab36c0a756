/*
 * Builds the home page's recommendation block as a vertical list of section cards, one card for
 * each recommendation entry, filled first from cached data and then from the network. The
 * constructor inflates the root container and renders whatever page is cached under "recommend".
 * It then requests fresh data. A successful response overwrites that cache and rebuilds the root.
 * buildView sends each entry, by its list item type, to one of three builders. Each builder fills
 * a header card, then adds either an empty-hint view or one row per JSON string in the entry's
 * list, and appends the card to the root. reLoad repeats only the network request.
 */
package com.alnerio.apps.qualitydev.quality.home.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.utils.CacheUtils;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.utils.html;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.home.model.ActivityItem;
import com.alnerio.apps.qualitydev.quality.home.model.HomeRecommend;
import com.alnerio.apps.qualitydev.quality.home.model.TopicItem;
import com.alnerio.apps.qualitydev.quality.home.model.manager.HomeCampusManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.HomeTribeItem;

import java.util.List;

/**
 * Implements ViewProxy so a host can place the block through getView and refresh it through
 * reLoad.
 */
public class RecommendProxy implements ViewProxy {
	/**
	 * Must be a BaseActivity, because loadData and its callback cast it to one to show and hide
	 * the loading indicator.
	 */
	private Context context;
	
	/**
	 * Single container returned by getView; rebuilds replace its children but never the container
	 * itself, so a host's reference stays valid across reloads.
	 */
	private LinearLayout root;
	/**
	 * Bottom spacer created on the first rebuild and reused afterwards; removeAllViews detaches
	 * it, so it can be appended again at the end of each rebuild.
	 */
	private View lastApart;
	
	/**
	 * Keys matched against each entry's list item type; entries whose type matches none of the
	 * three produce no card.
	 */
	private static final String TYPE_TRIBE = "tribe";
	private static final String TYPE_ACTIVITY = "activity";
	private static final String TYPE_TOPIC = "topic";
	
	/**
	 * init runs before loadData so cached cards are on screen while the request is in flight and
	 * are replaced when it answers.
	 */
	public RecommendProxy(Context context){
		this.context = context;
		init();
		loadData();
	}
	
	private void init(){
		// Inflated with no parent; the host attaches the view it gets from getView.
		root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_campus_recommend, null, false);
		loadLocal();
	}
	
	private void loadData(){
		if(context != null)
			((BaseActivity)context).showLoading();
		
		HomeCampusManager.getRecommends(new HttpCallBack(new TypeReference<PageList<HomeRecommend>>(){}){

			@Override
			public void onResponse(HttpResponse response) {
				super.onResponse(response);
				PageList<HomeRecommend> data = (PageList<HomeRecommend>) response.getData();
				// A null page leaves both the cache and the cards currently shown unchanged.
				if(data != null){
					// Saved under the same key that loadLocal reads, so the next construction
					// starts from this page.
					CacheUtils.save("recommend", data);
					buildView(data.getList());
				}
			}

			@Override
			public void onFinish() {
				((BaseActivity) context).dismissLoading();
			}
		});
	}
	
	/**
	 * A null list leaves the root untouched; otherwise the root is cleared and refilled in list
	 * order. Example: entries typed topic, tribe, other give a topic card, a tribe card, then the
	 * spacer.
	 */
	private void buildView(List<HomeRecommend> recommends){
		if(recommends != null){
			root.removeAllViews();
			for(HomeRecommend recommend : recommends){
				switch (recommend.getListItemType()){
				case TYPE_TRIBE:
					buildTribes(recommend);
					break;
				case TYPE_ACTIVITY:
					buildActivities(recommend);
					break;
				case TYPE_TOPIC:
					buildTopics(recommend);
					break;
				}
			}
			// The spacer is created once with the background color and then reused on later
			// rebuilds.
			if(lastApart == null){
				lastApart = new View(context);
				lastApart.setBackgroundResource(R.color.background);
			}
			// The spacer fills the width and is margin_normal tall, separating the last card from
			// whatever follows the block.
			root.addView(lastApart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDimensionOffset(R.dimen.margin_normal)));
		}
	}
	
	private void loadLocal(){
		// Uses the same generic type reference that the network callback uses, so the cached page
		// deserializes into the same shape.
		PageList<HomeRecommend> localTopics = CacheUtils.load("recommend",new TypeReference<PageList<HomeRecommend>>(){});
		// Nothing cached leaves the root empty until the network response builds it.
		if(localTopics != null){
			buildView(localTopics.getList());
		}
	}
	
	@SuppressWarnings("deprecation")
	private void buildTribes(HomeRecommend recommend){
		List<String> list = recommend.getList();
		if(recommend.getList() != null){
			View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_tribes, null, false);
			LinearLayout recommendLayout = (LinearLayout) view.findViewById(R.id.recommend);
			TextView rightTv = (TextView) view.findViewById(R.id.recommend_more);
			TextView leftTv = (TextView) view.findViewById(R.id.recommend_title);
			View leftView = view.findViewById(R.id.left_vertical_view);
			LinearLayout tribeLayout = (LinearLayout) view.findViewById(R.id.layout_recommend_tribe);
			rightTv.setText(html.toSpanned(recommend.getRightTitleText()));
			rightTv.setOnClickListener(new ActionClickListener(context, recommend.getAction()));
			leftView.setBackgroundColor(ColorUtils.parseColor(recommend.getLeftVerticalViewColor()));
			leftTv.setText(recommend.getLeftTitleText());
			// Keeps the first child, the header, and drops any others, so items are added after
			// the header only.
			if(recommendLayout.getChildCount() > 1){
				recommendLayout.removeViews(1,recommendLayout.getChildCount() -1);
			}
			if(list.isEmpty()){
				View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_empty, null, false);
				TextView textView = (TextView) emptyView.findViewById(R.id.text);
				textView.setText(html.toSpanned(recommend.getEmptyHintText()));
				recommendLayout.addView(emptyView);
				tribeLayout.setVisibility(View.GONE);
				root.addView(view);
			}else{
				// Each card is 138×210 dp converted to pixels; one params object is shared by
				// every card, giving all of them the same size and left, top and bottom margins.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpTpPx(138), dpTpPx(210));
				params.leftMargin = AppUtils.getDimensionOffset(R.dimen.margin_normal_major);
				params.topMargin = AppUtils.getDimensionOffset(R.dimen.margin_normal_major);
				params.bottomMargin = AppUtils.getDimensionOffset(R.dimen.margin_normal_major);
				for(String str : list){
					// Each list element is a JSON string that is parsed here into the tribe model.
					HomeTribeItem item = JSON.parseObject(str, HomeTribeItem.class);
					View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_tribe, null, false);
					ImageView itemIcon = (ImageView) itemView.findViewById(R.id.item_tribe_icon);
					TextView itemName = (TextView) itemView.findViewById(R.id.item_tribe_name);
					TextView itemDesc =  (TextView) itemView.findViewById(R.id.item_tribe_desc);
					TextView itemActivity = (TextView) itemView.findViewById(R.id.item_tribe_activity);
					TextView itemNumber = (TextView) itemView.findViewById(R.id.item_tribe_member);
					
					ImageLoader.display(itemIcon, item.getImageUrl());
					itemDesc.setText(html.toSpanned(item.getBrief()));
					itemName.setText(html.toSpanned(item.getName()));
					itemActivity.setText(html.toSpanned(item.getActivity()));
					itemNumber.setText(html.toSpanned(item.getMember()));
					itemView.setOnClickListener(new ActionClickListener(context, item.getAction()));
					
					tribeLayout.addView(itemView,params);
				}
				root.addView(view);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void buildActivities(HomeRecommend recommend){
		List<String> list = recommend.getList();
		if(list != null){
			View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null, false);
			LinearLayout recommendLayout = (LinearLayout) view.findViewById(R.id.recommend);
			TextView rightTv = (TextView) view.findViewById(R.id.recommend_more);
			TextView leftTv = (TextView) view.findViewById(R.id.recommend_title);
			View leftView = view.findViewById(R.id.left_vertical_view);
			rightTv.setText(html.toSpanned(recommend.getRightTitleText()));
			rightTv.setOnClickListener(new ActionClickListener(context, recommend.getAction()));
			leftView.setBackgroundColor(ColorUtils.parseColor(recommend.getLeftVerticalViewColor()));
			leftTv.setText(recommend.getLeftTitleText());
			if(recommendLayout.getChildCount() > 1){
				recommendLayout.removeViews(1,recommendLayout.getChildCount() -1);
			}
			// An empty but non-null list still shows a card, holding the entry's empty hint text.
			if(list.size() == 0){
				View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_empty, null, false);
				TextView textView = (TextView) emptyView.findViewById(R.id.text);
				textView.setText(html.toSpanned(recommend.getEmptyHintText()));
				recommendLayout.addView(emptyView);
				root.addView(view);
			}else{
				for(String str : list){
					// Each element is parsed from JSON into an activity item before its row is
					// filled.
					ActivityItem item = JSON.parseObject(str, ActivityItem.class);
					View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_recommend, null, false);
					ImageView itemImage = (ImageView) itemView.findViewById(R.id.item_activity_icon);
					ImageView dateIcon = (ImageView) itemView.findViewById(R.id.item_activity_date_icon);
					TextView itemTitle = (TextView) itemView.findViewById(R.id.item_activity_title);
					TextView itemDate = (TextView) itemView.findViewById(R.id.item_activity_date);
					TextView itemDesc = (TextView) itemView.findViewById(R.id.item_activity_desc);
					TextView itemLocation = (TextView) itemView.findViewById(R.id.item_activity_location);
					ImageView locationIcon = (ImageView) itemView.findViewById(R.id.item_activity_location_icon);
					ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_activity_status);

					// Four separate images per row: the main picture plus the date, location and
					// status icons, all taken from URLs.
					ImageLoader.display(itemImage, item.getImageUrl());
					ImageLoader.display(dateIcon, item.getDateImageUrl());
					ImageLoader.display(locationIcon, item.getLocationImageUrl());
					ImageLoader.display(statusIcon, item.getStatusImageUrl());
					
					itemTitle.setText(html.toSpanned(item.getName()));
					// Date and location are set as plain text, while the name and description pass
					// through html.toSpanned.
					itemDate.setText(item.getDateText());
					itemLocation.setText(item.getLocationText());
					itemDesc.setText(html.toSpanned(item.getDesc()));
					itemView.setOnClickListener(new ActionClickListener(context, item.getAction()));
					
					recommendLayout.addView(itemView);
				}
				root.addView(view);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void buildTopics(HomeRecommend recommend){
		List<String> list = recommend.getList();
		if(list != null){
			View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null, false);
			LinearLayout recommendLayout = (LinearLayout) view.findViewById(R.id.recommend);
			TextView rightTv = (TextView) view.findViewById(R.id.recommend_more);
			TextView leftTv = (TextView) view.findViewById(R.id.recommend_title);
			View leftView = view.findViewById(R.id.left_vertical_view);
			rightTv.setText(html.toSpanned(recommend.getRightTitleText()));
			rightTv.setOnClickListener(new ActionClickListener(context, recommend.getAction()));
			leftView.setBackgroundColor(ColorUtils.parseColor(recommend.getLeftVerticalViewColor()));
			leftTv.setText(recommend.getLeftTitleText());
			if(recommendLayout.getChildCount() > 1){
				recommendLayout.removeViews(1,recommendLayout.getChildCount() -1);
			}
			if(list.size() == 0){
				View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_empty, null, false);
				TextView textView = (TextView) emptyView.findViewById(R.id.text);
				textView.setText(html.toSpanned(recommend.getEmptyHintText()));
				recommendLayout.addView(emptyView);
				root.addView(view);
			}else{
				for(String str : list){
					TopicItem item = JSON.parseObject(str, TopicItem.class);
					View itemView = LayoutInflater.from(context).inflate(R.layout.item_topic_recommend, null, false);
					ImageView itemImage = (ImageView) itemView.findViewById(R.id.item_topic_image);
					TextView titleText = (TextView) itemView.findViewById(R.id.item_topic_title);
					TextView descText = (TextView) itemView.findViewById(R.id.item_topic_desc);
					TextView numText = (TextView) itemView.findViewById(R.id.item_topic_num);
					
					ImageLoader.display(itemImage, item.getImageUrl());
					// Name, date and count are set directly, with no html conversion.
					titleText.setText(item.getName());
					descText.setText(item.getDate());
					numText.setText(item.getCount());
					
					itemView.setOnClickListener(new ActionClickListener(context, item.getAction()));
					recommendLayout.addView(itemView);
				}
				root.addView(view);
			}
		}
	}
	
	@Override
	public View getView() {
		
		return root;
	}
	
	@Override
	public void reLoad() {
		loadData();
	}

	/**
	 * Converts dp to pixels with the display density and rounds to the nearest pixel by adding 0.5
	 * before truncating. Example: 138 dp at density 1.33 gives 183.54, plus 0.5 is 184.04,
	 * truncated to 184.
	 */
	private int dpTpPx(float dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fpX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return (int) (fpX + 0.5);
	}
}
