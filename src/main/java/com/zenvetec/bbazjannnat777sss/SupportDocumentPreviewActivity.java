/*
 * Previews a PDF support document inside the app. `onCreate` reads the `media_url`, `file_mime`
 * and `file_name` extras and builds a title, a status line, a scrolling page area and an "Open
 * with another app" button. When a URL is present, it queues a `PreviewRenderTask` on a
 * single-thread executor. `renderPage` reads the shared `pdfFile` and `pageIndex` fields and
 * redraws one page with Previous and Next buttons. Those buttons, like the external-app button,
 * use `PreviewClickListener` with codes 0 to 2. `onDestroy` shuts the executor down.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.RequestHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.PreviewClickListener;
import support.PreviewRenderTask;

public class SupportDocumentPreviewActivity extends AppCompatActivity {
    /**
     * A single thread means queued background tasks run one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * `renderPage` reads `pdfFile` and `pageIndex`, so `pdfFile` must be set before it is called.
     * `pageIndex` starts at the first page and is clamped on every render.
     */
    public LinearLayout pageContainer; public TextView statusText; public String mediaUrl, mimeType, fileName; public File pdfFile; public int pageIndex = 0;
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); mediaUrl = getIntent().getStringExtra("media_url"); mimeType = getIntent().getStringExtra("file_mime"); fileName = getIntent().getStringExtra("file_name");
        LinearLayout root = new LinearLayout(this); root.setOrientation(LinearLayout.VERTICAL); root.setBackgroundColor(Color.WHITE); root.setPadding(toDp(12),toDp(16),toDp(12),toDp(12));
        TextView title = new TextView(this); title.setText(TextUtils.isEmpty(fileName) ? "Document" : fileName); title.setTextSize(18); title.setTypeface(null, Typeface.BOLD); root.addView(title);
        statusText = new TextView(this); statusText.setText("Preparing secure preview…"); statusText.setPadding(0,toDp(8),0,toDp(8)); statusText.setTextColor(Color.parseColor("#667781")); root.addView(statusText);
        ScrollView scroll = new ScrollView(this); pageContainer = new LinearLayout(this); pageContainer.setOrientation(LinearLayout.VERTICAL); pageContainer.setGravity(Gravity.CENTER_HORIZONTAL); scroll.addView(pageContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1));
        Button external = new Button(this); external.setText("Open with another app"); root.addView(external, new LinearLayout.LayoutParams(-1,toDp(50))); external.setOnClickListener(new PreviewClickListener(this, 0));
        setContentView(root); RequestHelper.applyEdgeToEdge(this, root);
        // A missing or empty URL ends setup here, so no background task is ever queued.
        if (TextUtils.isEmpty(mediaUrl)) { statusText.setText("Document unavailable"); return; }
        executor.execute(new PreviewRenderTask(this, 0));
    }
    public final int toDp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
    /**
     * Clears the previous page and its buttons, then opens the file read-only and clamps
     * `pageIndex` to the valid range; for example, 7 with 5 pages becomes 4. A document with no
     * pages is closed and reported as empty. Bitmap width is kept between 640 and 1080, and height
     * keeps the page's aspect ratio: a 612×792 page becomes 640×828. The long multiplication
     * avoids int overflow, and `Math.max(1, …)` avoids division by zero. The bitmap is filled
     * white so transparent page areas show as white. Page, renderer and descriptor are closed
     * before any views are built. Because this method changes views, it must run on the main
     * thread.
     */
    public final void renderPage() { try { pageContainer.removeAllViews(); ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY); PdfRenderer renderer = new PdfRenderer(descriptor); int count = renderer.getPageCount(); if (count <= 0) { renderer.close(); descriptor.close(); statusText.setText("Empty PDF"); return; } pageIndex = Math.max(0, Math.min(pageIndex, count - 1)); PdfRenderer.Page page = renderer.openPage(pageIndex); int width = Math.min(1080, Math.max(640, page.getWidth())); int height = (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())); Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888); bitmap.eraseColor(Color.WHITE); page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY); page.close(); renderer.close(); descriptor.close(); ImageView image = new ImageView(this); image.setAdjustViewBounds(true); image.setImageBitmap(bitmap); pageContainer.addView(image, new LinearLayout.LayoutParams(-1,-2)); LinearLayout nav = new LinearLayout(this); nav.setOrientation(LinearLayout.HORIZONTAL); nav.setGravity(Gravity.CENTER); Button previous = new Button(this); previous.setText("Previous"); Button next = new Button(this); next.setText("Next"); nav.addView(previous,new LinearLayout.LayoutParams(0,toDp(48),1)); nav.addView(next,new LinearLayout.LayoutParams(0,toDp(48),1)); pageContainer.addView(nav,new LinearLayout.LayoutParams(-1,-2)); previous.setEnabled(pageIndex>0); next.setEnabled(pageIndex<count-1); previous.setOnClickListener(new PreviewClickListener(this, 1)); next.setOnClickListener(new PreviewClickListener(this, 2)); statusText.setText("PDF preview · page "+(pageIndex+1)+" of "+count); } catch (Exception e) { statusText.setText("Unable to render PDF"); } }
    /**
     * `shutdownNow` drops queued tasks and interrupts a running one, so no rendering work is kept
     * alive after the screen is destroyed.
     */
    @Override public final void onDestroy(){executor.shutdownNow(); super.onDestroy();}
}
