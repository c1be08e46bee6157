/*
 * Holds the shared CookieController, a two-thread pool that runs its posts, and one
 * DefaultHttpClient whose cookies and parameters every post shares. Java creates all three when
 * the class is first used.
 */
package com.meltelin.douhui.controller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

class CookieControllerHolder {
    static CookieController instance = new CookieController();
    static ExecutorService executorService = Executors.newFixedThreadPool(2);
    static HttpClient client = new DefaultHttpClient();
}
