/*
 * Volley HTTP stack that passes ordinary requests to HttpClientStack and builds multipart uploads
 * itself. For requests that implement MultipartParams, createRequest maps the Volley method to an
 * HttpClient request, and POST or PUT gets a multipart entity made of the file parts and text
 * parts. performMultipartRequest then copies the headers, sets the socket timeout and runs the
 * request on a new DefaultHttpClient that follows the system proxy.
 */
package com.meltelin.douhui.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpClientStack;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MultipartHttpStack extends HttpClientStack {
	private static final String TAG = MultipartHttpStack.class.getSimpleName();

	/**
	 * Plain requests go through the parent stack with its own client; multipart ones build a
	 * client per request in performMultipartRequest.
	 */
	public MultipartHttpStack() {
		super(new DefaultHttpClient());
	}

	private static void addMultipartBody(HttpEntityEnclosingRequestBase request,
			Request<?> originalRequest) {

		// A request that is not MultipartParams leaves POST or PUT with no entity.
		if (originalRequest instanceof MultipartParams) {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// Browser-compatible mode writes only the minimal headers for each part.
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

			Map<String, String> strUploads = ((MultipartParams) originalRequest)
					.getStringUploads();

			Map<String, File> fileUploads = ((MultipartParams)originalRequest).getFileUploads();
			
			// Files may be null and are then skipped; getStringUploads must not return null,
			// because its entries are iterated without a check.
			if (fileUploads != null) {

				for (Map.Entry<String, File> entry : fileUploads.entrySet()) {

					String key = entry.getKey();

					File file = entry.getValue();

					FileBody fileBody = new FileBody(file);

					builder.addPart(key, fileBody);

				}
			}

			// Text parts are sent as UTF-8 text/plain, so non-ASCII values keep their encoding.
			ContentType contentType = ContentType.create("text/plain","UTF-8");

			for (Map.Entry<String, String> entry : strUploads.entrySet()) {

				try {

					String key = entry.getKey();

					String value = entry.getValue();

					StringBody stringBody = new StringBody(value,contentType);

					builder.addPart(key, stringBody);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			request.setEntity(builder.build());

		}

	}

	private static void addHeaders(HttpUriRequest httpRequest,
			Map<String, String> headers) {
		// setHeader replaces any existing header with the same name, so the map applied later
		// wins.
		for (String key : headers.keySet()) {

			httpRequest.setHeader(key, headers.get(key));

		}
	}

	static HttpUriRequest createRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {

		HttpUriRequest httpRequest = null;

		switch (request.getMethod()) {

		// Sent as POST with the raw body when getBody returns bytes, and as GET otherwise.
		case Request.Method.DEPRECATED_GET_OR_POST:

			byte[] postBody = request.getBody();

			if (postBody != null) {

				HttpPost post = new HttpPost(request.getUrl());
				httpRequest = post;

				if (request.getBodyContentType() != null) {

					post.addHeader("Content-Type", request.getBodyContentType());

				}

				post.setEntity(new ByteArrayEntity(postBody));

			} else {

				httpRequest = new HttpGet(request.getUrl());

			}

			break;

		case Request.Method.GET:

			httpRequest = new HttpGet(request.getUrl());

			break;

		case Request.Method.DELETE:

			httpRequest = new HttpDelete(request.getUrl());

			break;

		// MultipartUploadRequest returns a null body content type, so no Content-Type is added
		// here and the multipart entity supplies its own type with the boundary.
		case Request.Method.POST: {

			HttpPost postRequest = new HttpPost(request.getUrl());

			if (request.getBodyContentType() != null) {

				postRequest.addHeader("Content-Type",

						request.getBodyContentType());

			}

			addMultipartBody(postRequest, request);

			httpRequest = postRequest;

			break;

		}

		case Request.Method.PUT: {
			HttpPut putRequest = new HttpPut(request.getUrl());

			if (request.getBodyContentType() != null) {

				putRequest.addHeader("Content-Type",

				request.getBodyContentType());

			}

			addMultipartBody(putRequest, request);

			httpRequest = putRequest;

			break;

		}

		// HEAD, OPTIONS and any other method are rejected.
		default:

			throw new IllegalStateException("Unknown request method.");

		}

		return httpRequest;
	}

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

		// Only requests that implement MultipartParams take the multipart path.
		if (!(request instanceof MultipartParams)) {

			return super.performRequest(request, additionalHeaders);
		}

		return performMultipartRequest(request, additionalHeaders);

	}

	/**
	 * Creates and executes a new HTTP request from a request object
	 * 
	 * @param request
	 * @param additionalHeaders
	 * @return
	 */
	public HttpResponse performMultipartRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

		HttpUriRequest httpRequest = createRequest(request, additionalHeaders);

		// The additional headers go first and the request's own headers second, so the request's
		// own headers override any with the same name.
		addHeaders(httpRequest, additionalHeaders);

		// Headers
		addHeaders(httpRequest, request.getHeaders());

		HttpParams httpParams = httpRequest.getParams();

		int timeoutMs = request.getTimeoutMs();

		// A timeout of -1 leaves the socket timeout unset; no connection timeout is set here.
		if (timeoutMs != -1) {
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
		}

		// The client is created from the request's params, so the timeout above applies to this
		// call only.
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		// The system's proxy settings apply to uploads as they do to the app's other requests.
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));

		return httpClient.execute(httpRequest);

	}

}
