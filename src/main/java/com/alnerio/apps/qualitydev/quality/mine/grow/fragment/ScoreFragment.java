/*
 * Lists the user's transcripts for one tab of the hosting GradeActivity and lets the user
 * generate, delete and open them. The tab's list key and generate action come from the activity's
 * list, at the index given by the "postion" argument. doSearch pages the list through
 * GradeHttpManager, using the page and hasMore fields shared with the refresh controller, and
 * tells the activity whether to show its button. Tapping a row either routes a .pdf address to a
 * viewer, or downloads the file with DownloadManager and opens it when a completion broadcast for
 * that download id arrives.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.widget.swipe.VerticalSwipeRefreshLayout;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.GradeActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.adapter.GradeAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.http.GradeHttpManager;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.GradeBean;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RemarkDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreFragment extends BaseFragment {
	private String key; //请求成绩单列表的key
	/**
	 * Route for the generate button; when it is empty the transcript is generated on this page
	 * through the remark dialog.
	 */
	private String action;

	private ListView lvGrade;
	private LinearLayout ll_empty;
	private VerticalSwipeRefreshLayout swipe_layout;
	private GradeAdapter adapter;
	private TextView empty_hint;
	private TextView btn_generate; //成绩单生成按钮
	/**
	 * Starts true; after each response it mirrors haveMore, and once it is false doSearch(false)
	 * sends nothing.
	 */
	private boolean hasMore = true;
	/**
	 * 1-based page of the latest request, set by doSearch before the request is sent.
	 */
	private int page = 1;
	private RefreshLoadController helper;
	/**
	 * Receiver waiting for the current download; it is set back to null when it unregisters
	 * itself, so onDestroy only unregisters one still pending.
	 */
	private BroadcastReceiver broadcastReceiver;
	/**
	 * Base file name, without ".pdf", of the latest download; the receiver uses it to find the
	 * saved file.
	 */
	private String name;   //成绩单名称

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_score, container, false);
		initView(view);
		page=1;
		return view;
	}

	private void initView(View view) {
		empty_hint = (TextView) view.findViewById(R.id.empty_hint);
		btn_generate = (TextView) view.findViewById(R.id.btn_generate);
		ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
		lvGrade = (ListView) view.findViewById(R.id.lv_grade);
		swipe_layout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_layout);

		// Row delete and click callbacks from the adapter go back to this fragment.
		adapter = new GradeAdapter(getActivity()) {
			@Override
			public void deleteScore(GradeBean.Data data) {
				ScoreFragment.this.deleteScore(data);
			}

			@Override
            public void onItemClick(GradeBean.Data data) {
				doNext(data);
			}
		};
		lvGrade.setAdapter(adapter);

		// Requires the host to be a GradeActivity; "postion" is parsed as an index into its list
		// to pick this tab's key and action.
		GradeActivity activity= (GradeActivity) getActivity();
		String  postion= getArguments().getString("postion", "");
		if(postion!=null) {
			int pos = Integer.parseInt(postion);
			this.key = activity.list.get(pos).getKey();
			this.action=activity.list.get(pos).getAction();
		}
		initGenerate();
		// The refresh controller is created before the first doSearch, whose onFinish calls
		// helper.loadFinish.
		initRefresh();
		doSearch(true);
		initEvent();
	}

	/**
	 * An address ending in ".pdf" is routed only when action is non-null; any other non-null
	 * address is downloaded; a null address does nothing.
	 */
	public void doNext(GradeBean.Data data){
		String action=data.getAction();
		if(data.getPdfUrl()!=null&&data.getPdfUrl().endsWith(".pdf")) {  //点击查看pdf
			if (action != null) {
				// Own-scheme actions go through UrlRouter with the file address as the "pdfUrl"
				// parameter; any other action opens WebViewActivity.
				if (action.startsWith("dmkj://")) {   //用自己本身的scheme去打开
					Map<String, String> map = new HashMap<>();
					map.put("pdfUrl", data.getPdfUrl());
					UrlRouter.create(getBaseActivity()).withParams(map).openUrl(action);
				} else {
					toGradWeb(data.getPdfUrl(), action);
				}
			}
		}else if(data.getPdfUrl()!=null){
			try {
				download(data.getPdfUrl());
			} catch (Exception e) {
				e.printStackTrace();
				dismissLoading();
				ToastUtils.showError("证书异常！");
			}
		}
	}

	private void toGradWeb(String Url, String webAction) {
		Intent intent=new Intent(getActivity(), WebViewActivity.class);
		// The web page loaded is the action; the PDF address is passed separately as "pdfFile".
		intent.putExtra("url",webAction);
		if(Url!=null) {
			intent.putExtra("pdfFile",Url);
		}
		startActivity(intent);
	}

	private void initEvent() {
		btn_generate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				generateScore();
			}
		});
	}

	private void generateScore() {
		if (TextUtils.isEmpty(action)) {   //没有配置跳转地址时在本页生成
			scoreGenerate();
		}else{
			UrlRouter.create(getActivity()).openUrl(action);
		}
	}
	private void initGenerate(){
		GradientDrawable background = (GradientDrawable) btn_generate.getBackground();
		// Expects the button background to be a GradientDrawable and sets its stroke to 1dp in
		// green_deep.
		background.setStroke(dp2px(1), ContextCompat.getColor(getActivity(), R.color.green_deep));
	}

	private int dp2px(int dp){
		// Example: 1dp at density 2.0 gives 2.0, cast to 2px; any fraction is truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,getResources().getDisplayMetrics());
	}

	private void initRefresh() {
		helper = new RefreshLoadController(getActivity(), lvGrade, swipe_layout) {
			@Override
			public void refresh() {
				doSearch(true);
			}

			@Override
			public void loadMore() {
				doSearch(false);
			}
		};
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoading();
			ScoreFragment.this.doSearch(true);
		};
	};

	public void scoreGenerate() {
		final RemarkDialog remarkDialog=new RemarkDialog(getActivity());
		remarkDialog.show();
		// The remark is limited to 10 characters.
		remarkDialog.setMaxLength(10);
		remarkDialog.setOkClickListener(new View.OnClickListener() {
				@Override
				public void onClick (View view){
					String remark=remarkDialog.getContent();
					Log.i("备注",remark);
					showLoading();
					GradeHttpManager.scoreGenerate(remark, new HttpCallBack(new TypeReference<String>() {}) {
						@Override
						public void onResponse(HttpResponse response) {
							// Only code 100 is treated as success: the dialog closes, page 1
							// reloads now, and a second reload is queued 5000 ms later through the
							// handler.
							if(response!=null&&response.getCode()==100) {
								remarkDialog.dismiss();
								ScoreFragment.this.doSearch(true);
								ScoreFragment.this.handler.sendEmptyMessageDelayed(100, 5000L);
							}
						}

						@Override
						public void onFinish() {
							// Closes the remark dialog whatever the response code.
							remarkDialog.dismiss();
						}

						@Override
						public void onFailure(HttpResponse response) {
							super.onFailure(response);
							dismissLoading();
						}
					});
				}
		});
		}

	public void doSearch(final boolean refresh) {
		// Refresh always requests; load-more requests only while hasMore is set. Example: page 2
		// with hasMore true, doSearch(false) asks for page 3; doSearch(true) asks for page 1.
		if (hasMore || refresh) {
			page = refresh ? 1 : page + 1;
			showLoading();
			GradeHttpManager.getGradeList(this.key,page, new HttpCallBack(new TypeReference<GradeBean>() {}) {
				@Override
				public void onResponse(HttpResponse response) {
					GradeBean data = (GradeBean) response.getData();
					hasMore = data.isHaveMore();
					empty_hint.setText(data.getEmptyHintText());
					List<GradeBean.Data> list = data.getList();
					// Refresh replaces the rows and scrolls to the top; load-more appends.
					if (refresh) {
						adapter.setData(list);
						lvGrade.setSelection(0);
					} else {
						adapter.addData(list);
					}
					// The empty view and the activity button both follow the adapter's total row
					// count.
					ll_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
					showActivityBtn();
				}

				@Override
				public void onFinish() {
					dismissLoading();
					helper.loadFinish();
				}

				@Override
				public void onFailure(HttpResponse response) {
					super.onFailure(response);
				}
			});
		}
	}

	public void showActivityBtn() {
		if (adapter != null) {
			((GradeActivity) getActivity()).showBtn(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	private void deleteScore(GradeBean.Data data) {
		showLoading();
		GradeHttpManager.scoreDelete( data.getIdentity(),new HttpCallBack(new TypeReference<String>() {}) {
			@Override
			public void onResponse(HttpResponse response) {
				// After a delete response the list is reloaded from page 1 rather than removing
				// the row locally.
				doSearch(true);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}

		});
	}

	private void download(final String url) {
		// Without storage permission it asks first; on grant the same address is downloaded, on
		// denial only a toast is shown.
		if (PermissionUtil.hasStoragePermission(getActivity())) {
			getFile(url);
		} else {
			PermissionUtil.requestStoragePermission((BaseActivity) getActivity(), new PermissionUtil.PermissionCallback() {
				@Override
				public void hasPermission() {
					getFile(url);
				}

				@Override
				public void noPermission() {
					ToastUtils.show("请到系统设置里打开读取手机存储权限");
				}
			});
		}
	}

	private void getFile(String  url){
		if (DeviceUtils.isExternalStorageMounted()) {
			DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
			name = getPdfName(url);
			showLoading();
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			// 设置下载文件存放的路径
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name+".pdf");
			// Keeps the system notification visible after the download completes.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			long downloadId = downloadManager.enqueue(request);
			showLoading();
			// The enqueue id links the completion broadcast to this download.
			listener(downloadId);
		} else {
			ToastUtils.show("请挂载SD卡后再试");
		}
	}

	private String getPdfName(String url) {
		// Current time in milliseconds is the fallback name, used when FileUtils returns an empty
		// name or throws.
		String defaultName = System.currentTimeMillis() + "";
		String pdfName = defaultName;
		try {
			 pdfName = FileUtils.getFileName(url);
			if ("".equals(pdfName)) {pdfName = defaultName;}
		} catch (Exception e) {
			e.printStackTrace();
			return pdfName;
		}
		return pdfName;
	}

	@SuppressLint("NewApi")
	private void listener(final long downloadId) {
		IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast for another download id, or one without an id (-1), only dismisses
				// loading and leaves the receiver registered.
				long loadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (loadId == downloadId) {
					context.unregisterReceiver(this);
					// Clears the field only if it still points to this receiver, so onDestroy does
					// not unregister it a second time.
					if (broadcastReceiver == this) {
						broadcastReceiver = null;
					}
					dismissLoading();
					try {
						// Rebuilds the saved path from the name field and, if the file exists,
						// offers a chooser of apps that open PDFs.
						File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name+".pdf");
						if (destFile.exists()) {
							Intent openIntent = new Intent(Intent.ACTION_VIEW);
							openIntent.addCategory(Intent.CATEGORY_DEFAULT);
							openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Uri fileUrl = Uri.fromFile(destFile);
							openIntent.setDataAndType(fileUrl, "application/pdf");
							startActivity(Intent.createChooser(openIntent, "打开PDF"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					dismissLoading();
				}
			}
		};
		getBaseActivity().registerReceiver(broadcastReceiver, intentFilter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending delayed reload so it does not run after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (broadcastReceiver != null) {
			// Unregisters a receiver whose download has not completed yet.
			getActivity().unregisterReceiver(broadcastReceiver);
		}
	}
}
