/*
 * Shows one message's title, time and content taken from intent extras, and finishes at once when
 * the content extra is absent. The confirm button gets a DeleteMsgClickListener built around this
 * activity, and the back area goes through onBackPressed.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.meltelin.douhui.util.Logger;

public class KMsgDetailActivity extends BaseActivity implements OnClickListener{

	private TextView contentView = null ;
	private TextView titleView = null ;
	private TextView timeView = null ;
	private Button okButton = null ;
	private String content = null ;
	private String title = null ;
	private String time = null ;
	
	/**
	 * Extra keys that callers must use; only the content is required, and a missing title or time
	 * just shows empty text.
	 */
	public static final String KEY_MSG_ID = "key_msg_id" ;
	public static final String KEY_MSG_CONTENT = "key_msg_content" ;
	public static final String KEY_MSG_TITLE = "key_msg_title" ;
	public static final String KEY_MSG_TIME = "key_msg_time" ;
	
	String msgId = null ;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		this.setContentView(R.layout.msg_detail_activity);
		
		Intent intent = getIntent();
		content = intent.getStringExtra(KEY_MSG_CONTENT);
		title = intent.getStringExtra(KEY_MSG_TITLE);
		time = intent.getStringExtra(KEY_MSG_TIME);
		// The id is only logged here and is kept in the package-visible field msgId.
		msgId = intent.getStringExtra(KEY_MSG_ID);
		Logger.log("MsgDetailActivity MsgId :" + msgId + " title :" + title);
		
		// Only content is checked; a missing id, title or time does not close the screen.
		if(content == null ) {
			Logger.log("MsgDetailActivity msgId is null ... finish it ");
			finish();
			return ;
		}
		
		setTitleText("消息");
		setBackClickListener(this);
		
		contentView = (TextView)findViewById(R.id.msg_detail_msg_content);
		
		titleView = (TextView)findViewById(R.id.msg_detail_title);
		
		timeView = (TextView)findViewById(R.id.msg_detail_time);
		
		okButton = (Button)findViewById(R.id.msg_detail_confirm);

		titleView.setText(title);
		timeView.setText(time);
		contentView.setText(content);
		okButton.setOnClickListener(new DeleteMsgClickListener(this));
		

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
