// Stand-in for the Baidu map SDK (not served by any registry): there is nothing to initialize.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
