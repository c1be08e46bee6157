package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a received chat file (the message body comes in the "msgbody" extra) to its local
 * path with a progress bar, then opens it and closes.
 */
public class ChatShowNormalFileActivity extends BaseActivity {

	ProgressBar progressBar = null;
	File file = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_file_main);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		EMFileMessageBody messageBody = getIntent().getParcelableExtra("msgbody");
		// Without a local path there is nowhere to download to, so the screen closes.
		if (messageBody == null || TextUtils.isEmpty(messageBody.getLocalUrl())) {
			finish();
			return;
		}
		file = new File(messageBody.getLocalUrl());

		Map<String, String> headers = new HashMap<String, String>();
		if (!TextUtils.isEmpty(messageBody.getSecret())) {
			// The header is sent only when the body carries a secret.
			headers.put("share-secret", messageBody.getSecret());
		}
		// Downloads straight to the message's local path.
		EMClient.getInstance().chatManager().downloadFile(messageBody.getRemoteUrl(),
				messageBody.getLocalUrl(), headers, new FileDownloadCallback(this));
	}
}
