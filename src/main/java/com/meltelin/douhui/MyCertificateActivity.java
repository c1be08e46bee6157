/*
 * Shows the user's job certificate. onCreate binds the views, shows a loading message and asks
 * NetController for the certificate with the stored access token. The reply arrives on a Handler
 * whose messages go to CertificateMessageHandler. onDestroy clears that handler's queue so no
 * queued reply reaches the callback after the screen is gone.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;

/**
 * 我的上岗证
 */
public class MyCertificateActivity extends BaseActivity {

	ImageView certificateImage;
	TextView certificateNameText;
	TextView certificateNoText;
	TextView issueDateText;
	TextView validityText;
	ViewStub emptyStub;
	RelativeLayout certificateLayout;
	private Handler certificateHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certificate_activity);
		setTitleText("我的上岗证");
		setBackClickListener(new CertificateCloseClickListener(this));
		certificateImage=(ImageView)findViewById(R.id.certIificateImage);
		emptyStub=(ViewStub)findViewById(R.id.certificateEmptyStub);
		certificateNameText=(TextView)findViewById(R.id.certificateNameText);
		certificateNoText=(TextView)findViewById(R.id.certificateNoText);
		issueDateText=(TextView)findViewById(R.id.certificateIssueDateText);
		validityText=(TextView)findViewById(R.id.certificateValidity);
		certificateLayout=(RelativeLayout)findViewById(R.id.certificateLayout);
		// Created in onCreate on the main thread, so the Handler uses the main looper and its
		// callback runs on the UI thread.
		certificateHandler=new Handler(new CertificateMessageHandler(this));
		showLoadingWithMessage("正在查询  ...");
		NetController.getInstance().getExamMyCertificate(app.getLoginAccessToken(), certificateHandler);
	}

	@Override
	protected void onDestroy() {
		// The null check guards a second onDestroy pass after the field was cleared; removing
		// everything with a null token drops all queued messages and callbacks.
		if(null!=certificateHandler){
			certificateHandler.removeCallbacksAndMessages(null);
			certificateHandler=null;
		}	
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
