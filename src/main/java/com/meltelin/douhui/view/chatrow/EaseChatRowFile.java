/*
 * Row for file messages. It picks a layout by direction and shows the file name and a readable
 * size. For received files it also labels whether the file is on disk, checking its local path
 * again on every bind. A bubble click does nothing here, so opening or downloading is left to the
 * screen's click listener.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;

import java.io.File;

/**
 * 文件消息: 文件名、大小,收到的文件另显示是否已下载;点击由聊天界面打开或下载
 */
public class EaseChatRowFile extends EaseChatRow {

	private TextView fileNameView;
	private TextView fileSizeView;
	private TextView fileStateView;

	public EaseChatRowFile(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_file
				: R.layout.chat_row_sent_file, this);
	}

	@Override
	protected void onFindViewById() {
		fileNameView = (TextView) findViewById(R.id.tv_file_name);
		fileSizeView = (TextView) findViewById(R.id.tv_file_size);
		fileStateView = (TextView) findViewById(R.id.tv_file_state);
	}

	@Override
	protected void onSetUpView() {
		// Throws ClassCastException if this row is bound to a message whose body is not a file
		// body.
		EMNormalFileMessageBody fileBody = (EMNormalFileMessageBody) message.getBody();
		fileNameView.setText(fileBody.getFileName());
		// Formatter turns the byte count into a short unit string, e.g. 2048 bytes shows as about
		// 2 KB.
		fileSizeView.setText(Formatter.formatFileSize(context, fileBody.getFileSize()));
		if (fileStateView != null) {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				String localUrl = fileBody.getLocalUrl();
				// A null local path counts as not downloaded, as does a path whose file is gone.
				boolean downloaded = localUrl != null && new File(localUrl).exists();
				fileStateView.setText(downloaded ? R.string.Have_downloaded : R.string.Did_not_download);
				fileStateView.setVisibility(View.VISIBLE);
			} else {
				fileStateView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onUpdateView() {
		// The percentage text is always hidden for files.
		if (percentageView != null) {
			percentageView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBubbleClick() {
	}
}
