/*
 * A Volley string request with two ways to report results. One constructor family POSTs form
 * parameters and calls a responseStringListener, first putting the caller's extra value into the
 * params map under KEY_ID. The other family sends a Handler message and packs the status and an id
 * into the message's args. In both, an HTTP 401 broadcasts action_need_token_fetch and asks for a
 * 3000 ms delay, and a 204 that arrives as an error sets the error type to 1.
 */
package com.meltelin.douhui.controller;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.util.Logger;

import java.util.Map;

/**
 * 通讯的简单封装，可以设置param 和 header
 */
public class VolleryRequest extends StringRequest {

    /**
     * Both maps stay null until the setters run, and Volley gets them back unchanged.
     */
    private Map<String, String> header = null;
    private Map<String, String> params = null;

    public static final String KEY_ID = "external_id";


    @Override
    public Map<String, String> getHeaders() {
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Returns null rather than the form-encoded content type that StringRequest would report.
     */
    @Override
    public String getBodyContentType() {
        return null;
    }

    /**
     * Passes a null extra value, so KEY_ID is never added to paramMap.
     */
    public VolleryRequest(String url, final responseStringListener listener, final Map<String, String> paramMap, final int what) {
        this(url, listener, paramMap, null, what);
    }

    /**
     * Method 1 is Volley's POST. params is sent as the form body and is also returned to the
     * listener. If exterValue is not empty, params must be a non-null, mutable map, because
     * exterValue is put into it. This happens after the body was sent, so KEY_ID never goes to the
     * server.
     */
    public VolleryRequest(final String url, final responseStringListener listener, final Map<String, String> params, final String exterValue, final int what) {
        super(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.log("request url: " + url);
                Logger.log("request response\uff1a:" + response);

                if (listener != null) {
                    // This changes the caller's own map, so the caller also sees KEY_ID in it
                    // after the response.
                    if (!TextUtils.isEmpty(exterValue))
                        params.put(KEY_ID, exterValue);
                    listener.onSucess(params, response, what);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                boolean needToken = false;
                int type = 0;
                if (error != null && error.networkResponse != null) {
                    Logger.log("error response status\uff1a " + error.networkResponse.statusCode);
                    Logger.log("error response\uff1a " + error.getMessage());

                    if (error.networkResponse.statusCode == 401) {
                        // 401 发广播重新获取token
                        MyApplication.getInstance().sendBroadcast(new Intent("action_need_token_fetch"));
                        needToken = true;
                    } else if (error.networkResponse.statusCode == 204) {
                        // Type 1 marks a 204 status that Volley delivered as an error, while every
                        // other failure keeps type 0.
                        type = 1;
                    }
                }

                if (listener != null) {
                    if (!TextUtils.isEmpty(exterValue))
                        params.put(KEY_ID, exterValue);
                    // type goes to the listener as errorCode and the delay as time. For example, a
                    // 401 gives errorCode 0 and time 3000, and a 204 gives errorCode 1 and time 0.
                    listener.onError(params, error.getMessage(), type, needToken ? 3000 : 0, what);
                }
            }
        });

        // Set after super because getParams reads this field when Volley builds the body.
        setParams(params);
    }

    /**
     * companyId defaults to 0, so success messages carry 0 in arg2.
     */
    public VolleryRequest(int method, final String url, final Handler externalHandler, final int what) {
        this(method, url, externalHandler, what, 0);
    }

    /**
     * Method 1 is POST in both of these overloads.
     */
    public VolleryRequest(String url, final Handler externalHandler, final int what) {
        this(1, url, externalHandler, what);
    }

    public VolleryRequest(String url, final Handler externalHandler, final int what, final int companyId) {
        this(1, url, externalHandler, what, companyId);
    }


    public VolleryRequest(int method, final String url, final Handler handlder, final int what, final int companyId) {
        super(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.log("request url: " + url);
                Logger.log("request response\uff1a:" + response);

                if (handlder != null) {
                    // On success, arg1 is 1, arg2 is companyId and obj is the response string.
                    handlder.sendMessage(handlder.obtainMessage(what, 1, companyId, response));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                boolean needToken = false;
                int type = 0;
                Logger.log("request url: " + url);
                if (error != null && error.networkResponse != null) {

                    Logger.log("error response\uff1a " + error.networkResponse.statusCode);
                    Logger.log("error response\uff1a " + error.getMessage());

                    if (error.networkResponse.statusCode == 401) {
                        // 401 发广播重新获取token
                        MyApplication.getInstance().sendBroadcast(new Intent("action_need_token_fetch"));
                        needToken = true;
                    } else if (error.networkResponse.statusCode == 204) {
                        type = 1;
                    }
                }

                if (handlder != null) {
                    // For example, a 401 sends arg1 0 and arg2 0 after 3000 ms, and a 204 sends
                    // arg1 1 with no delay. obj is the error's message, which may be null.
                    handlder.sendMessageDelayed(handlder.obtainMessage(what, type, 0, error.getMessage()), needToken ? 3000 : 0);
                }
            }
        });

    }

    /**
     * time is a suggested delay in milliseconds: 3000 after a 401, otherwise 0. errorCode is 1 for
     * a 204 and 0 for anything else.
     */
    public interface responseStringListener {
        public void onSucess(Map<String, String> paramMap, String response, int what);

        public void onError(Map<String, String> paramMap, String response, int errorCode, int time, int what);
    }
}
