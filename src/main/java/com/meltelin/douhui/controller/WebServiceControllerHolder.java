/*
 * Keeps the shared WebServiceController and the two-thread pool its SOAP calls run on, and its
 * private constructor stops the holder from being instantiated.
 */
package com.meltelin.douhui.controller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class WebServiceControllerHolder {

    static final ExecutorService executorService = Executors.newFixedThreadPool(2);
    static final WebServiceController webInstance = new WebServiceController();

    private WebServiceControllerHolder() {
    }
}
