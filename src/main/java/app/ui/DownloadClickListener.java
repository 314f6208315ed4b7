/*
 * Dialog button handler that starts a photo download. It posts a toast through DownloadUtil, then
 * queues a DownloadTask of kind 6 with the stored URL and file name on DownloadUtil's single
 * background thread.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.tasks2.DownloadTask;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String url;
    public final String fileName;

    public DownloadClickListener(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The task is given the application context, so it doesn't hold a reference to the
        // dialog's activity.
        Context applicationContext = this.context.getApplicationContext();
        DownloadUtil.showToast(applicationContext, "Downloading photo…");
        DownloadUtil.EXECUTOR.execute(new DownloadTask(this.url, applicationContext, this.fileName, 6));
    }
}
