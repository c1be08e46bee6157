/*
 * Inflates the QR code layout and makes its whole root view one tap target handled by
 * QrcodeCloseListener.
 */
package com.meltelin.douhui;

import android.os.Bundle;

/**
 * 应用分享二维码页，点击任意处关闭。
 */
public class QrcodeActiviy extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_main);
		findViewById(R.id.qrcode_root).setOnClickListener(new QrcodeCloseListener(this));
	}
}
