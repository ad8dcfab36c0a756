/*
 * Shows one consultation question with its paged answers and lets the user answer it, ask a
 * follow-up on an answer, reply to a comment, or delete the question when allowed. The question
 * comes from a serialized ConsultMsg extra or, failing that, from a JSON "model" string.
 * setTopData copies its questionId into the field that the delete, answer and answer-list requests
 * all send. Two input bars share the bottom of the screen: the main answer box, and a reply bar
 * that the adapter callbacks click and reply open and point at their target. Each successful send
 * reloads page 1 through doSearch(true).
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.constant.Charsets;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.swipe.VerticalSwipeRefreshLayout;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ConsultMessageDetailsAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.consult.ConsultAnswer;
import com.alnerio.apps.qualitydev.quality.activity.model.consult.ConsultMsg;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

/**
 * 留言详情页
 */
public class MessageDetailsActivity extends BaseActivity implements ConsultMessageDetailsAdapter.Refresh
{
	private ConsultMsg                    consultMsg;
	private TextView                      tvQuestion;
	private TextView                      tvTime;
	private TextView                      tvAnswerCount;
	private EditText                      etInput;
	private ListView                      lvAnswer;
	private RefreshLoadController         helper;
	private VerticalSwipeRefreshLayout    swipeLayout;
	private RelativeLayout                empty;
	private TextView                      emptyHint;
	private ConsultMessageDetailsAdapter  adapter;
	private LinearLayout                  llEditReply;
	private LinearLayout                  llEditContent;
	private EditText                      etInputReply;
	private TextView                      tvAnswerReply;
	private boolean                       hasMore = false;
	private int                           page    = 1;
	/**
	 * Empty until setTopData copies the question's id; every request about this question sends it.
	 */
	private String                        questionId = "";
	
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_message_details );
		setTitle ( "留言详情" );
		// initIntent has to run first, because initRight reads canDel and initView reads
		// questionId from the ConsultMsg it builds.
		initIntent ( );
		initRight ( );
		initView ( );
	}
	
	private void initIntent ()
	{
		Intent intent = getIntent ( );
		if ( intent != null ) {
			consultMsg = (ConsultMsg)intent.getSerializableExtra ( "Consult_Key" );
		}
		// Fallback when no ConsultMsg was passed: an empty one is built and, if a "model" JSON
		// string is present, filled in by parse.
		if ( consultMsg == null ) {
			consultMsg = new ConsultMsg ( );
			String recordModel = intent.getStringExtra ( "model" );
			if ( recordModel != null ) {
				// The string's bytes are decoded again with Charsets.CHARSET before fastjson
				// parses them into an object.
				JSONObject exceptModel = JSONObject.parseObject ( new String ( recordModel.getBytes ( ) , Charsets.CHARSET ) );
				parse ( exceptModel );
			}
		}
	}
	
	private void parse ( JSONObject record )
	{
		// Copies the five fields the screen uses: question, time, canDel, questionId and count.
		consultMsg.setQuestion ( record.getString ( "question" ) );
		consultMsg.setTime ( record.getString ( "time" ) );
		consultMsg.setCanDel ( record.getBoolean ( "canDel" ) );
		consultMsg.setQuestionId ( record.getString ( "questionId" ) );
		consultMsg.setCount ( record.getString ( "count" ) );
	}
	
	private void initRight ()
	{
		// The delete button appears only when the question allows deletion, and that choice is
		// made once, at creation.
		if ( consultMsg != null && consultMsg.isCanDel ( ) ) {
			addText ( R.string.consult_delete_question , R.drawable.bg_btn_generate , new View.OnClickListener ( )
			{
				@Override
				public void onClick ( View v )
				{
					final RejectDialog dialog = new RejectDialog ( MessageDetailsActivity.this );
					dialog.setDialogTexts ( "确定" , "取消" , "确定删除该咨询?" , "踢出理由" );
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
						deleteQues ( );
						dialog.dismiss ( );
						}
					} );
					dialog.show ( );
				}
			} );
		}
	}
	
	public void deleteQues ()
	{
		// Sends the questionId set by setTopData. On success the activity closes; if the previous
		// screen is ConsultMessageActivity, it reloads page 1 in onResume.
		ConsultMessageHttpManger.delQusetion ( questionId , new HttpCallBack< String > ( new TypeReference< String > ( ) { } )
		{
			@Override
			public void onResponse ( HttpResponse< String > response )
			{
				finish ( );
			}
			
			@Override
			public void onFinish ()
			{
				dismissLoading ( );
			}
		} );
	}
	
	
	
	private void initView ()
	{
		tvQuestion = findViewById ( R.id.tv_question );
		tvTime = findViewById ( R.id.tv_time );
		tvAnswerCount = findViewById ( R.id.tv_answer_count );
		tvAnswerReply = findViewById ( R.id.tv_answer_reply );
		etInput = findViewById ( R.id.et_input );
		etInputReply = findViewById ( R.id.et_input_reply );
		llEditReply = findViewById ( R.id.ll_edit_reply );
		llEditContent = findViewById ( R.id.ll_edit_content );
		// Runs before doSearch(true) below, so the first answer request already carries
		// questionId.
		setTopData ( );
		
		llEditReply.setVisibility ( View.GONE );
		// The cursor stays hidden until the box is tapped, and toAnswer hides it again after a
		// successful answer.
		etInput.setCursorVisible ( false );
		etInput.setOnClickListener ( new View.OnClickListener ( )
		{
			@Override
			public void onClick ( View view )
			{
				etInput.setCursorVisible ( true );
			}
		} );
		
		// 回答
		TextView tvAnswer = findViewById ( R.id.tv_answer );
		tvAnswer.setOnClickListener ( new View.OnClickListener ( )
		{
			@Override
			public void onClick ( View view )
			{
				String trim = etInput.getText ( ).toString ( ).trim ( );
				if ( TextUtils.isEmpty ( trim ) ) {
					ToastUtils.show ( "请输入您的答案" );
				} else {
					toAnswer ( trim );
				}
			}
		} );
		
		swipeLayout = findViewById ( R.id.swipe_layout );
		lvAnswer = findViewById ( R.id.lv_answer );
		helper = new RefreshLoadController ( this , lvAnswer , swipeLayout )
		{
			@Override
			public void refresh ()
			{
				doSearch ( true );
			}
			
			@Override
			public void loadMore ()
			{
				doSearch ( false );
			}
		};
		helper.setRefreshTriggerPosition ( 1 );
		
		emptyHint = findViewById ( R.id.empty_hint );
		empty = findViewById ( R.id.empty );
		
		adapter = new ConsultMessageDetailsAdapter ( getActivity ( ) , this );
		
		lvAnswer.setAdapter ( adapter );
		
		// First load of page 1 of answers. The adapter and helper already exist at this point, and
		// onFinish needs helper.
		doSearch ( true );
		
		lvAnswer.setOnTouchListener ( new View.OnTouchListener ( )
		{
			@Override
			public boolean onTouch ( View view , MotionEvent motionEvent )
			{
					// Any touch on the list closes the reply bar and brings back the main answer
					// box. Returning false lets the list still scroll and handle clicks.
					llEditReply.setVisibility ( View.GONE );
					llEditContent.setVisibility ( View.VISIBLE );
					return false;
			}
		} );
	}
	
	private void toAnswer ( final String content )
	{
		// When questionId is null the request is skipped entirely, with no message to the user.
		if ( questionId != null ) {
			showLoading ( );
			ConsultMessageHttpManger.forAnswer ( questionId , content , new HttpCallBack< Object > ( new TypeReference< Object > ( ) { } )
			{
				
				@Override
				public void onResponse ( HttpResponse< Object > response )
				{
					etInput.setCursorVisible ( false );
					etInput.setText ( "" );
					InputMethodManager imm = ( InputMethodManager ) getSystemService ( Context.INPUT_METHOD_SERVICE );
					imm.hideSoftInputFromWindow ( etInput.getWindowToken ( ) , 0 );
					// Reloads page 1 so the new answer appears and the count is updated from the
					// response.
					doSearch ( true );
				}
				
				@Override
				public void onFinish ()
				{
					dismissLoading ( );
					helper.loadFinish ( );
				}
			} );
		}
	}
	
	
	/**
	 * hasMore starts false, so load-more does nothing until a response reports more pages. A
	 * refresh always runs. page advances when the page arrives: after page 2, load-more asks for "3".
	 */
	public void doSearch ( final boolean refresh )
	{
		if ( hasMore || refresh ) {
			final int requestPage = refresh ? 1 : page + 1;
			showLoading ( );
			ConsultMessageHttpManger.getAnswers ( questionId , "" + requestPage , new HttpCallBack< ConsultAnswer > ( new TypeReference< ConsultAnswer > ( ) { } )
			{
				@Override
				public void onResponse ( HttpResponse< ConsultAnswer > response )
				{
					ConsultAnswer consultAnswer = response.getData ( );
					// A response without data changes nothing, so page, hasMore and the list keep
					// their old values.
					if ( consultAnswer != null ) {
						page = requestPage;
						emptyHint.setText ( consultAnswer.getEmptyHintText ( ) );
						hasMore = consultAnswer.isHaveMore ( );
						List< ConsultAnswer.Data > data = consultAnswer.getList ( );
						if ( refresh ) {
							adapter.setData ( data );
						} else {
							adapter.addData ( data );
						}
						// The count from the server replaces the one shown from the passed-in
						// question.
						tvAnswerCount.setText ( consultAnswer.getCount ( ) );
						empty.setVisibility ( adapter.getCount ( ) == 0 ? View.VISIBLE : View.GONE );
					}
				}
				
				@Override
				public void onFinish ()
				{
					dismissLoading ( );
					helper.loadFinish ( );
				}
			} );
		}
	}
	
	private void setTopData ()
	{
		if ( consultMsg != null ) {
			tvQuestion.setText ( consultMsg.getQuestion ( ) );
			tvTime.setText ( consultMsg.getTime ( ) );
			tvAnswerCount.setText ( consultMsg.getCount ( ) );
			questionId = consultMsg.getQuestionId ( );
		}
	}
	
	@Override
	public void onBackPressed ()
	{
		// Only the main answer box is checked; text left in the reply bar does not trigger the
		// prompt.
		String trim = etInput.getText ( ).toString ( ).trim ( );
		if ( ! TextUtils.isEmpty ( trim ) ) {
			final RejectDialog dialog = new RejectDialog ( MessageDetailsActivity.this );
			dialog.setDialogTexts ( "确定" , "等一等" , "您有回答的内容,确定直接退出?" , "踢出理由" );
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
					MessageDetailsActivity.this.finish ( );
					dialog.dismiss ( );
				}
			} );
			dialog.show ( );
		} else {
			super.onBackPressed ( );
		}
	}
	
	/**
	 * Called by the adapter to reload page 1 of answers.
	 */
	@Override
	public void refresh ()
	{
		doSearch ( true );
	}
	
	/**
	 * Follow-up on a whole answer: opens the reply bar and rebinds its send button to this item.
	 * Each call replaces the previous listener, so the last tapped answer is the target. commentId
	 * and contentId go out empty.
	 */
	@Override
	public void click ( final ConsultAnswer.Data item )
	{
		llEditReply.setVisibility ( View.VISIBLE );
		llEditContent.setVisibility ( View.GONE );
		etInputReply.setHint ( "追问..." );
		etInputReply.requestFocus ( );
		showKeyBoard ( );
		
		tvAnswerReply.setOnClickListener ( new View.OnClickListener ( )
		{
			@Override
			public void onClick ( View view )
			{
					String trim = etInputReply.getText ( ).toString ( ).trim ( );
					if ( TextUtils.isEmpty ( trim ) ) {
						ToastUtils.show ( "请输入追问内容" );
					} else {
						sendMessage ( item.getAnswerId () , "" , trim , "" );
					}
			}
			} );
	}
	
	protected final void showKeyBoard ()
	{
		InputMethodManager imm = ( InputMethodManager ) getSystemService ( Context.INPUT_METHOD_SERVICE );
		// toggleSoftInput flips the keyboard's state rather than only showing it.
		imm.toggleSoftInput ( 0 , InputMethodManager.SHOW_FORCED );
	}
	
	/**
	 * Uses the decor view's window token, so the keyboard closes whichever view holds focus.
	 */
	protected final void hideKeyBoard ()
	{
		( ( InputMethodManager ) getSystemService ( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow ( getWindow ( ).getDecorView ( ).getWindowToken ( ) , 0 );
	}
	
	/**
	 * Reply to a comment on an answer: the hint names the commenter, and the send button is bound
	 * to this answer and comment, replacing any earlier binding.
	 */
	@Override
	public void reply ( final ReplyBean bean, final ConsultAnswer.Data data )
	{
		llEditReply.setVisibility ( View.VISIBLE );
		llEditContent.setVisibility ( View.GONE );
		etInputReply.setHint ( "回复" + bean.getCommentName () + "..." );
		showKeyBoard ( );
		etInputReply.requestFocus ( );
		
		tvAnswerReply.setOnClickListener ( new View.OnClickListener ( )
		{
			@Override
			public void onClick ( View view )
			{
				String trim = etInputReply.getText ( ).toString ( ).trim ( );
				if ( TextUtils.isEmpty ( trim ) ) {
					ToastUtils.show ( "请输入内容" );
				} else {
					// Sends the answer id together with the comment's id and its contentId, while
					// click leaves both of those empty.
					sendMessage ( data.getAnswerId () , bean.getCommentId () , trim , bean.getContentId ( ) );
				}
			}
		} );
	}
	
	// 追问和评论发送
	private void sendMessage ( String answerId,String commentId, String content, String contentId )
	{
		showLoading();
		ConsultMessageHttpManger.reply ( answerId, commentId, content, contentId, new HttpCallBack< String > ( new TypeReference< String > ( ) { } )
		{
			@Override
			public void onResponse ( HttpResponse< String > response )
			{
				// Only code 100 counts as success. On any other code the reply bar stays open with
				// its text, so the user can send it again.
				if (response.getCode () == 100) {
					doSearch ( true );
					llEditContent.setVisibility ( View.VISIBLE );
					llEditReply.setVisibility ( View.GONE );
					etInputReply.setText ( "" );
					// Clears both inputs, resets the main box's hint and, with the lines above,
					// returns the screen to the main answer bar.
					etInput.setHint ( "说点什么吧..." );
					etInput.setText ( "" );
					hideKeyBoard ( );
				}
			}
			
			@Override
			public void onFinish ()
			{
				dismissLoading();
			}
			
			@Override
			public void onFailure ( HttpResponse response )
			{
				super.onFailure ( response );
				dismissLoading();
			}
		} );
	}
}
