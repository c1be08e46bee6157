/*
 * Binder returned by UploadOrderService.onBind; it holds the service instance for clients in the
 * same process.
 */
package com.meltelin.douhui.upload;

import android.os.Binder;

public class LocalBinder extends Binder {

	final UploadOrderService service;

	public LocalBinder(UploadOrderService service) {
		super();
		this.service = service;
	}

}
