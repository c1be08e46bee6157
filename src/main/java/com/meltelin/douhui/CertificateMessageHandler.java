/*
 * Handles the certificate reply on the main thread. A JSON string is first checked for an error
 * message, then parsed as certificate data and shown in the activity's views. Any other outcome
 * inflates the empty hint and, unless arg1 is 1, shows a timeout or no-network toast.
 */
package com.meltelin.douhui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.CertificationInfo;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class CertificateMessageHandler implements Handler.Callback {
	final MyCertificateActivity activity;

	CertificateMessageHandler(MyCertificateActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A finishing activity is ignored, so no views are touched after it closes.
		if(activity.isFinishing()){
			return true;
		}
		try {
			Object obj = msg.obj;
			// The loading dialog is hidden for every reply, before any parsing.
			activity.hideLoadingDialog();
			if (obj != null && obj instanceof String) {
				String cerJson = (String) obj;
				ErrorResponse err = JsonUtil.getInstance().fromJson(cerJson, ErrorResponse.class);
				// The same JSON is parsed twice, first as an error. A non-empty exception message
				// stops handling here with a toast.
				if (err != null && !TextUtils.isEmpty(err.getExceptionMessage())) {// 加载出错
					ToastUtil.showShortToast(activity.app, err.getExceptionMessage());
					return true;
				}
				CertificationInfo certificationInfo = JsonUtil.getInstance().fromJson(cerJson,
						CertificationInfo.class);
				if (certificationInfo != null && !TextUtils.isEmpty(certificationInfo.Name)) {
					activity.certificateLayout.setVisibility(View.VISIBLE);

					ImageController.loadSquareImage(certificationInfo.userPhoto, activity.certificateImage);
					activity.certificateNameText.setText(certificationInfo.Name);
					// 证件号
					activity.validityText.setText(certificationInfo.Num);

					// With no facilitator number, the logged-in user's custom number is shown
					// instead. Nothing is shown if no user is logged in.
					if (TextUtils.isEmpty(certificationInfo.FacilitatorNum)) {
						LoginUser User = NetController.getInstance().getUser();
						if (User != null) {
							activity.issueDateText.setText(User.getCustomCNo());
						}
					} else {
						activity.issueDateText.setText(certificationInfo.FacilitatorNum);
					}

					if (!TextUtils.isEmpty(certificationInfo.CreateTime)) {
						// Keeps the first 10 characters. A value shorter than 10 throws, and the
						// catch below swallows it, so the label stays unchanged.
						activity.certificateNoText.setText(certificationInfo.CreateTime.substring(0, 10));
					}
					return true;
				}
			}
			// Reached for a reply that is not a string, or for certificate data with no name.
			View stub = activity.emptyStub.inflate();
			TextView emptyHintText = (TextView) stub.findViewById(R.id.empty_hint_text);
			emptyHintText.setText("没有找到您的上岗证信息");

			// An arg1 of 1 suppresses the toast. Otherwise, network availability picks between the
			// timeout message and the no-network message.
			if (msg.arg1 != 1) {
				if (NetworkUtil.isNetworkAvailable(activity.app)) {
					ToastUtil.showShortToast(activity.app, "访问超时");
				} else {
					ToastUtil.showShortToast(activity.app, activity.getString(R.string.netno));
				}
			}
		} catch (Exception e) {
		}
		// Returns false after the empty path or an exception, and true when the reply was handled
		// above.
		return false;
	}
}
