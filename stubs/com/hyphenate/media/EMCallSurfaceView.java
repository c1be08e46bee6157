// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Surface on which a video call shows the local or the remote picture (nothing is drawn). */
public class EMCallSurfaceView extends SurfaceView {

    /** Draws the frames of a call into the view; dispose() releases it. */
    public static class Renderer {
        private boolean disposed;

        public void dispose() {
            disposed = true;
        }
    }

    private final Renderer renderer = new Renderer();

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Renderer getRenderer() {
        return renderer;
    }
}
