/*
 * Lists the consultation questions posted for one activity, whose id arrives as the "id" intent
 * extra, and lets the user post a new question. onCreate reads the id, builds the views, fetches
 * the contact list that drives the header call button, loads page 1 of questions and wires
 * pull-to-refresh and load-more to getData. getData keeps page and haveMore in step with the
 * latest response. Both onResume and a successful post reload page 1. Tapping a row opens
 * MessageDetailsActivity with that question, and back asks for confirmation while unsent text
 * remains.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ConsultMessageAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.ChargeMember;
import com.alnerio.apps.qualitydev.quality.activity.model.consult.ConsultMsg;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.utils.ui.CallPhoneDialog;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

/**
 * 留言列表页
 */
public class ConsultMessageActivity extends BaseActivity implements View.OnClickListener
{

	private SwipeRefreshLayout    swipe;
	private ListView              msgList;
	private EditText              edInput;
	private TextView              tvQuiz;
	private RelativeLayout        emptyLyout;
	private TextView              emptyHint;
	private RefreshLoadController helper;
	
	private List<ConsultMsg> consultMsgs;
	
	private ConsultMessageAdapter adapter;
	
	/**
	 * Read once in initIntent and sent with every request on this screen; it stays null if the
	 * intent carries no "id" extra.
	 */
	private String                 activityId;
	/**
	 * Filled from the getPhones response; the header call button checks it before opening the
	 * dialog.
	 */
	private List<ChargeMember>     members;
    private RelativeLayout mainLayout;

    @Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_consult_msg );
        setTitle(R.string.consult_title);
		// Must run before the requests below, since each of them sends activityId.
		initIntent ();
		initView ();
		getConsultList ();
		getData ( true );
		// getData's onFinish calls helper.loadFinish, so helper has to be assigned by the time the
		// first page response finishes.
		initRefresh ();
	}
	
	private void initIntent ()
	{
		Intent intent = getIntent ();
		if ( intent != null ) {
			activityId = intent.getStringExtra ( "id" );
		}
	}
	
	/**
	 * Adds the header button only once the contact list has arrived. With a null or empty list, a
	 * tap shows a toast instead of the call dialog.
	 */
	private void initRight ()
	{
		addText ( R.string.consult_right_name , R.drawable.bg_btn_generate , new View.OnClickListener ( )
		{
			@Override
			public void onClick ( View v )
			{
				if ( members != null && members.size ( ) > 0 ) {
					CallPhoneDialog dialog = new CallPhoneDialog ( ConsultMessageActivity.this );
					dialog.show ( );
					dialog.setChargeMembers ( members );
				} else {
					ToastUtils.show ( "暂时没有可咨询人的电话" );
				}
			}
		} );
	}
	
	private void initView ()
	{
        mainLayout = findViewById ( R.id.main_layout );
		swipe = findViewById ( R.id.swipe );
		msgList = findViewById ( R.id.list_msg );
		
		edInput = findViewById ( R.id.et_input );
		tvQuiz = findViewById ( R.id.tv_quiz );
		emptyLyout = findViewById ( R.id.empty );
		emptyHint = findViewById ( R.id.empty_hint );
		
		tvQuiz.setOnClickListener ( this );
		adapter = new ConsultMessageAdapter ( this );
		msgList.setAdapter ( adapter );
		setOnItemClick ( );
	}
	
	private void getConsultList ()
	{
		showLoading ( );
		ConsultMessageHttpManger.getPhones ( activityId , new HttpCallBack< PageList< ChargeMember > > ( new TypeReference< PageList< ChargeMember > > ( ) { } )
		{
			@Override
			public void onResponse ( HttpResponse< PageList< ChargeMember > > response )
			{
				// Replaces members with the response list, then adds the header button that reads
				// it.
				PageList< ChargeMember > data = response.getData ( );
				members = data.getList ( );
				initRight ( );
			}
			
			@Override
			public void onFinish ( )
			{
				dismissLoading ( );
			}
		} );
	}
	
	/**
	 * page is the 1-based page last loaded. haveMore comes from the latest response and only
	 * blocks load-more; a refresh always goes through.
	 */
	private int     page     = 1;
	private boolean haveMore = true;
	
	/**
	 * A refresh asks for page 1 and replaces the adapter contents. Otherwise the next page is
	 * appended. Example: after pages 1 and 2, load-more asks for "3". page is advanced only when
	 * the response arrives.
	 */
	private void getData ( final boolean refresh )
	{
		if ( ! haveMore && ! refresh ) {
			return;
		}
		final int requestPage = refresh ? 1 : page + 1;
		showLoading ( );
		ConsultMessageHttpManger.getAdvices ( activityId , String.valueOf ( requestPage ) , new HttpCallBack< PageList< ConsultMsg > > ( new TypeReference< PageList< ConsultMsg > > ( ) { } )
		{
			@Override
			public void onResponse ( HttpResponse< PageList< ConsultMsg > > response )
			{
				PageList< ConsultMsg > data = response.getData ( );
				String                 text = data.getEmptyHintText ( );
				// The server supplies the empty-state text, so it is updated on every response,
				// not only when the list is empty.
				emptyHint.setText ( text );
				haveMore = data.isHaveMore ( );
				page = requestPage;
				if ( refresh ) {
					adapter.setData ( data.getList ( ) );
				} else {
					adapter.addData ( data.getList ( ) );
				}
				// Judged on the adapter's total after the merge, so an empty later page keeps the
				// earlier rows and leaves the empty view hidden.
				emptyLyout.setVisibility ( adapter.getCount ( ) == 0 ? View.VISIBLE : View.GONE );
			}
			
			@Override
			public void onFinish ( )
			{
				dismissLoading ( );
				helper.loadFinish ( );
			}
		} );
	}
	
	private void initRefresh ()
	{
		helper = new RefreshLoadController ( this , msgList , swipe )
		{
			
			@Override
			public void refresh ()
			{
				getData ( true );
			}
			
			@Override
			public void loadMore ()
			{
				getData ( false );
			}
		};
		helper.setRefreshTriggerPosition ( 0 );
	}
	
	/**
	 * 条目的点击事件
	 */
	private void setOnItemClick ()
	{
		msgList.setOnItemClickListener ( new AdapterView.OnItemClickListener ( )
		{
			@Override
			public void onItemClick ( AdapterView< ? > parent , View view , int position , long id )
			{
				ConsultMsg consultMsg = adapter.getItem ( position );
				Intent intent = new Intent ( ConsultMessageActivity.this , MessageDetailsActivity.class );
				// The key must match MessageDetailsActivity.initIntent, which reads it back with
				// getSerializableExtra and casts it to ConsultMsg.
				intent.putExtra ( "Consult_Key" , consultMsg );
				startActivity ( intent );
			}
		} );
	}
	
	/**
	 * Runs after onCreate and again whenever the screen returns, for example after a question is
	 * deleted in MessageDetailsActivity, so the list shows page 1 from the server again.
	 */
	@Override
	protected void onResume ()
	{
		super.onResume ( );
		getData ( true );
	}
	
	private void sendQuiz ( String content )
	{
		// onClick has already trimmed the content, so whitespace-only input also ends here with a
		// toast.
		if ( TextUtils.isEmpty ( content ) ) {
			ToastUtils.show ( "请输入问题" );
			return;
		}
		showLoading ( );
		ConsultMessageHttpManger.sendQuestion ( activityId , content , new HttpCallBack ( new TypeReference< String > ( ) { } )
		{
			@Override
			public void onResponse ( HttpResponse response )
			{
				super.onResponse ( response );
				StartUtils.HideKeyBoard ( ConsultMessageActivity.this , mainLayout );
				// Clearing the box also stops onBackPressed from prompting about text that has
				// already been sent.
				edInput.setText ( "" );
				// helper.refresh is the override from initRefresh, so this reloads page 1 through
				// getData(true) and the new question appears.
				helper.refresh ( );
			}
			
			@Override
			public void onFinish ( )
			{
				dismissLoading ( );
			}
		} );
	}
	
	@Override
	public void onClick ( View v )
	{
		switch ( v.getId ( ) ) {
			case R.id.tv_quiz:
				sendQuiz ( edInput.getText ( ).toString ( ).trim ( ) );
				break;
		}
	}
	
	@Override
	public void onBackPressed ()
	{
		// Uses the same trim as sending, so text made only of spaces exits without a prompt.
		String trim = edInput.getText ( ).toString ( ).trim ( );
		if ( ! TextUtils.isEmpty ( trim ) ) {
			final RejectDialog dialog = new RejectDialog ( ConsultMessageActivity.this );
			dialog.setDialogTexts ( "确定" , "等一等" , "您有提问内容,确定直接退出?" , "踢出理由" );
			dialog.setHintText ( View.GONE , null );
			dialog.setReasonVisibility ( View.GONE );
			dialog.setCancelClickListener ( new View.OnClickListener ( )
			{
				@Override
				public void onClick ( View view )
				{
					dialog.dismiss ( );
				}
			} );
			dialog.setOkClickListener ( new View.OnClickListener ( )
			{
				@Override
				public void onClick ( View view )
				{
					// OK finishes the activity; cancel only closes the dialog and keeps the typed
					// text.
					ConsultMessageActivity.this.finish ( );
					dialog.dismiss ( );
				}
			} );
			dialog.show ( );
		} else {
			super.onBackPressed ( );
		}
	}
}
