// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): the scroll handle, a plain view that does nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

public class DefaultScrollHandle extends View {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
