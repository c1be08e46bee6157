/*
 * Volley error callback that logs the error message and posts the VolleyError to the given Handler
 * as a message with the given what code; with a null handler it only logs.
 */
package com.meltelin.douhui.upload;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meltelin.douhui.util.Logger;

class HandlerErrorListener implements Response.ErrorListener {

    private final Handler handler;
    private final int what;
    
    HandlerErrorListener(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("onErrorResponse :"+error.getMessage());
    	if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, error));
		}
    }
    
}
