// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): a plain view; load() checks the file and counts its pages, draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Empty here; in the library it zooms the pages to fill the view's width.
     */
    public void fitToWidth() {
    }

    /** For tests: pages of the file last loaded, 0 before a load or after a failed one. */
    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;
        private OnRenderListener onRender;

        Configurator(File file) {
            this.file = file;
        }

        /**
         * Ignored here, as are antialiasing, swipe, horizontal swiping and the scroll handle; the
         * library applies them to rendering and scrolling.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        /** Reads the file now, on the calling thread, and calls the listeners that are set. */
        public void load() {
            // The library decodes in a background task through pdfium and calls these listeners
            // afterwards.
            pageCount = 0;
            String text;
            try {
                text = read(file);
            } catch (IOException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (!text.startsWith("%PDF")) {
                if (onError != null) {
                    onError.onError(new IOException("Not a PDF file: " + file));
                }
                return;
            }
            // Pages are counted from /Type /Page entries in the raw text, at least 1, instead of
            // from pdfium.
            int pages = 0;
            Matcher page = PAGE.matcher(text);
            while (page.find()) {
                pages++;
            }
            pages = Math.max(1, pages);
            pageCount = pages;

            // Size comes from the first /MediaBox: [0 0 595 842] gives 595 by 842; with none or an
            // unparsable one it stays 612 by 792.
            float width = 612f;
            float height = 792f;
            Matcher box = MEDIA_BOX.matcher(text);
            if (box.find()) {
                try {
                    width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
                    height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
                } catch (NumberFormatException e) {
                    width = 612f;
                    height = 792f;
                }
            }

            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onRender != null) {
                onRender.onInitiallyRendered(pages, width, height);
            }
            if (onPageChange != null) {
                int shown = Math.min(Math.max(defaultPage, 0), pages - 1);
                onPageChange.onPageChanged(shown, pages);
            }
        }
    }

    private static String read(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("No such file: " + file);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, Charset.forName("ISO-8859-1"));
        } finally {
            in.close();
        }
    }
}
