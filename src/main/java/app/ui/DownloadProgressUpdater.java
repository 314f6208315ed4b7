/*
 * Runnable that rewrites Main_Screen's progress dialog message with one file's download progress,
 * and does nothing if the dialog is null or not showing. All captured values are final, so each
 * update needs a new instance.
 */
package app.ui;

import android.app.Dialog;

import com.zenvetec.bbazjannnat777sss.Main_Screen;

public final class DownloadProgressUpdater implements Runnable {
    public final Main_Screen activity;
    public final int index;
    public final String[] files;
    public final int percent;
    public final long downloaded;
    public final long total;

    public DownloadProgressUpdater(Main_Screen mainScreen, int index, String[] files, int percent, long downloaded, long total) {
        this.activity = mainScreen;
        this.index = index;
        this.files = files;
        this.percent = percent;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Main_Screen mainScreen = this.activity;
        Dialog dialog = mainScreen.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            // With index 2, five files and 40 percent, the first line reads "Downloading from
            // server 2/5... 40%" with its prefix translated. The second line holds both byte
            // counts formatted by Main_Screen.formatSize.
            mainScreen.progressDialog.setMessage(LocalizedText.translate("Downloading from server") + " " + this.index + "/" + this.files.length + "... " + this.percent + "%\n" + Main_Screen.formatSize(this.downloaded) + " / " + Main_Screen.formatSize(this.total));
        }
    }
}
