/*
 * Posts form data on a two-thread background pool through one shared Apache HTTP client, then
 * returns the response body to the caller's Handler as a message whose what is the caller's
 * msgWhat. For msgWhat 160 it also saves the first cookie from the shared client's cookie store
 * through the application object. If any exception is thrown, it instead sends a message with a
 * null payload. Callers get the shared instance from getInstace, and the instance, pool and client
 * all live in CookieControllerHolder.
 */
package com.meltelin.douhui.controller;

import android.os.Handler;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.util.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class CookieController {
    /**
     * Returns the one instance that CookieControllerHolder creates, so every caller shares the
     * same pool and client.
     */
    public static CookieController getInstace(){
        return CookieControllerHolder.instance;
    }

    /**
     * Returns at once, and the request runs later on the pool. A null paramList, contentType or
     * token skips only the body or header it would set. With a null handler the result is read but
     * reported to no one.
     */
    public void post(final String url,final List<NameValuePair> paramList,final String contentType,final String token, final Handler handler,final int msgWhat) {
        CookieControllerHolder.executorService.submit(new Runnable() {

            @Override
            public void run() {
                int ii = 2;
                if(msgWhat == 7){
                    ii = 1;
                }
                try {
                    for (int i = 0; i < ii; i++) {
                        HttpPost post = new HttpPost(url);
                        if (paramList != null) {
                            // Form-encodes the pairs as UTF-8. For example, name=a and city=b
                            // become the body name=a&city=b.
                            post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
                        }
                        if (contentType != null) {
                            post.addHeader("Content-Type", contentType);
                        }
                        if(token != null){
                            // The token goes into a bearer header, so a token "abc" sends
                            // "Authorization: Bearer abc".
                            post.addHeader("Authorization", "Bearer "+token);
                        }
                        // These timeouts are set on the shared client, so they apply to every post
                        // made through it: 9000 ms to connect and 11000 ms to wait for data.
                        CookieControllerHolder.client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 9000);
                        CookieControllerHolder.client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 11000);
                        HttpResponse res = CookieControllerHolder.client.execute(post);

                        // Store the first cookie of the session for later use
                        if(msgWhat == 160){

                            // The cast works because the holder builds a DefaultHttpClient.
                            // Because that client is shared, its cookie store collects cookies
                            // from every earlier post, and index 0 is the first of them.
                            AbstractHttpClient dhcp = (AbstractHttpClient)CookieControllerHolder.client;
                            CookieStore cookieStore = dhcp.getCookieStore();
                            List<Cookie> cookies = cookieStore.getCookies();

                            if(cookies != null && !cookies.isEmpty()) {
                                Cookie cookie = cookies.get(0);
                                // For example, a cookie named SID with value x1 on domain
                                // example.org is saved as "SID=x1;domain=example.org".
                                String cookieString = cookie.getName() + "=" + cookie.getValue() + ";domain=" + cookie.getDomain();
                                Logger.log("CookieController cookie:" + cookie.getName() + ";domain=" + cookie.getDomain());

                                MyApplication.getInstance().saveGuiderInstallSp(cookieString);
                            }
                        }

                        // Reading the entity as a string consumes it, so this runs once per
                        // response, after the cookie step.
                        String response = EntityUtils.toString(res.getEntity());
                        if (handler != null) {
                            Logger.log("CookieController response:" + response);
                            handler.sendMessage(handler.obtainMessage(msgWhat, response));
                        }
                        // Leaves before the failure message below, so a successful post sends
                        // exactly one message.
                        return;
                    }
                } catch (IOException e) {
                    Logger.log("CookieController IOException :" + e.toString());
                } catch (Exception e) {
                    Logger.log("CookieController Exception:" + e.toString());
                }
                // Reached only after an exception. The message's obj is null, so handlers must
                // treat a null payload as a failure.
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(msgWhat, null));
                }

            }
        });
    }
}
