/*
 * Opens a PDF from the local path in the launching intent's extra and renders it scrolling
 * vertically from the first page, with swipe, antialiasing and a scroll handle. An empty or
 * missing path closes the activity at once. Page changes, errors, load completion and rendering
 * are each reported to a listener object built around this activity.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.meltelin.douhui.util.Logger;

import java.io.File;

public class PdfViewerActivity extends BaseActivity{
	
	 PDFView pdfView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_viewer);
		final String file = getIntent().getStringExtra("extra_local_file");
		Logger.log("PdfViewerActivity file :"+file);
		// Without a path there is nothing to show, so the activity closes before the title or
		// viewer are set up.
		if(TextUtils.isEmpty(file)){
			finish();
			return;
		}
		setBackClickListener(new PdfViewerCloseListener(this));
		setTitleText(getIntent().getStringExtra("extra_title"));
		pdfView = (PDFView) findViewById(R.id.pdfView);
		File localFile = new File(file);
		pdfView.fromFile(localFile)
		        .enableAnnotationRendering(false)
		        .defaultPage(0)
		        .onPageChange(new PdfPageChangeListener(this))
		        .onError(new PdfErrorListener(this))
		        .enableAntialiasing(true)
		        .enableSwipe(true)
		        .swipeHorizontal(false)
		        .onLoad(new PdfLoadCompleteListener(this))
		        .scrollHandle(new DefaultScrollHandle(app))
		        .onRender(new PdfRenderListener(this))
		        .load();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
