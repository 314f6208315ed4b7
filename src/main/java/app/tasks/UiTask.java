package app.tasks;

import com.zenvetec.bbazjannnat777sss.Main_Screen;

import app.ui.LocalizedText;

/** Posted by the update download before each server is tried: says which one, of how many. */
public final class UiTask implements Runnable {
    public final int attempt;
    public final int kind;
    public final Main_Screen screen;
    public final String[] urls;

    public UiTask(int attempt, int kind, Main_Screen screen, String[] urls) {
        this.attempt = attempt;
        this.kind = kind;
        this.screen = screen;
        this.urls = urls;
    }

    @Override
    public final void run() {
        if (screen.progressDialog != null && screen.progressDialog.isShowing()) {
            screen.progressDialog.setMessage(LocalizedText.translate("Connecting to update server") + " " + attempt + "/" + urls.length + "...");
        }
    }
}
