/*
 * Copies the document at the activity's mediaUrl into one cache file in 16 KB chunks. It then
 * hands that file to the activity and renders the page on the UI thread. A failed download shows a
 * status message instead and renders nothing.
 */
package support;

import com.zenvetec.bbazjannnat777sss.SupportDocumentPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Kind 0, on the preview's executor: downloads the document into the cache, then renders its
 * page on the UI thread.
 */
public final class PreviewRenderTask implements Runnable {
    public final SupportDocumentPreviewActivity activity;
    public final int kind;

    public PreviewRenderTask(SupportDocumentPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every preview reuses this one file name, so each download overwrites the last one.
        File file = new File(activity.getCacheDir(), "support_preview.pdf");
        try (InputStream in = new URL(activity.mediaUrl).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16384];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        } catch (Exception e) {
            activity.runOnUiThread(() -> activity.statusText.setText("Unable to download document"));
            return;
        }
        // The file is stored and rendered on the UI thread, and only after both streams were
        // closed by the try block.
        activity.runOnUiThread(() -> {
            activity.pdfFile = file;
            activity.renderPage();
        });
    }
}
