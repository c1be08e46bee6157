/*
 * Volley POST request that collects text and file parts for MultipartHttpStack. On success the
 * body is decoded to a String and posted to the handler under the code what. Errors reach the same
 * handler under the same code through HandlerErrorListener, so a receiver tells success from
 * failure by the message object: a String or a VolleyError.
 */
package com.meltelin.douhui.upload;

import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.meltelin.douhui.util.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartUploadRequest extends Request<String> implements MultipartParams {
	private Map<String, File> fileUploads = new HashMap<String, File>();
	private Map<String, String> stringUploads = new HashMap<String, String>();
	private Handler handler = null;
	private int what = 0;
	private Map<String, String> header = new HashMap<String, String>();

	public MultipartUploadRequest(String url, Handler handler, int what) {
		super(Method.POST, url, new HandlerErrorListener(handler, what));
		this.handler = handler;
		this.what = what;
	}

	/**
	 * Uses a HashMap, so adding the same param name again replaces the earlier file.
	 */
	public void addFileUpload(String param, File file) {
		fileUploads.put(param, file);
	}

	public void addStringUpload(String param, String content) {
		stringUploads.put(param, content);
	}

	@Override
	protected void deliverResponse(String response) {
		Logger.log("response :" + response);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, response));
		}
	}

	@Override
	public String getBodyContentType() {
		// A null type keeps the stack from setting Content-Type, which lets the multipart entity
		// set it.
		return null;
	}

	@Override
	public Map<String, File> getFileUploads() {
		return fileUploads;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Empty until setHeader is called; the stack copies these onto the HTTP request.
		return header;
	}

	@Override
	public Map<String, String> getStringUploads() {
		return stringUploads;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes with the charset given in the response headers; if that charset is
			// unsupported it falls back to the platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	/**
	 * Replaces the whole header map rather than merging into it.
	 */
	public void setHeader(Map<String, String> header) {
		this.header = header;
	}
}
