/*
 * Runnable with two roles chosen by kind: 0 replays the Main_Screen list's layout animation, and
 * any other value downloads an app update. The download tries the URLs from
 * UpdateServers.updateUrls() in order, streaming each into one APK file in the app's external
 * downloads folder and posting attempt and percent progress to the UI thread. A file is kept only
 * if it is at least 1024 bytes, names this app's package and has matching signatures. The first
 * accepted file goes to TaskRunnable kind 19 on the UI thread; if every URL fails, the last
 * error's message goes to kind 20. The blocking OkHttp calls mean this branch must run off the
 * main thread.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.server.UpdateServers;
import app.tasks.UiTask;
import app.tasks2.TaskRunnable;

import com.zenvetec.bbazjannnat777sss.Main_Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UpdateDownloader implements Runnable {

    public final int kind;
    public final Main_Screen screen;

    public UpdateDownloader(Main_Screen screen, int i) {
        this.kind = i;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.screen.recyclerView.scheduleLayoutAnimation();
                break;
            default:
                int defaultFlag = Main_Screen.DEFAULT_FLAG;
                Main_Screen mainScreen = this.screen;
                Exception failure;
                try {
                    // getExternalFilesDir returns null when shared storage is unavailable, which
                    // ends the update before any server is tried.
                    File externalFilesDir = mainScreen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (externalFilesDir == null) {
                        throw new Exception("Update folder not available");
                    }
                    if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                        throw new Exception("Unable to create update folder");
                    }
                    File file = new File(externalFilesDir, "ExampleApp_Update.apk");

                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(15L, timeUnit);
                    // The read timeout bounds each wait between received bytes, not the whole
                    // transfer, so a slow but steady download can take longer than 120 seconds.
                    clientBuilder.readTimeout(120L, timeUnit);
                    clientBuilder.writeTimeout(30L, timeUnit);
                    clientBuilder.followRedirects(true);
                    clientBuilder.followSslRedirects(true);
                    OkHttpClient client = clientBuilder.build();
                    String[] urls = UpdateServers.updateUrls();
                    Exception cause = null;
                    int i = 0;
                    // Try each update server in turn until one delivers a valid signed APK
                    while (true) {
                        if (i >= urls.length) {
                            // The last server's exception is rethrown so its message reaches the
                            // user. An empty URL list gives the generic message instead.
                            throw cause == null ? new Exception("All update servers failed") : cause;
                        }
                        int attempt = i + 1;
                        try {
                            // Each attempt starts with no file, so bytes from a failed earlier
                            // server cannot mix into the new download.
                            if (file.exists() && !file.delete()) {
                                throw new Exception("Unable to replace old update file");
                            }

                            // Posts the 1-based attempt number, the screen and the URL list to
                            // UiTask on the UI thread before each request.
                            mainScreen.runOnUiThread(new UiTask(attempt, 3, mainScreen, urls));
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(urls[i]);
                            requestBuilder.method("GET", null);
                            requestBuilder.header("User-Agent", "ExampleApp-Android-Updater");
                            Request request = requestBuilder.build();

                            // try-with-resources closes the response and releases the connection
                            // whether the copy finishes or throws.
                            try (Response response = client.newCall(request).execute()) {
                                if (!response.isSuccessful()) {
                                    throw new Exception("Server HTTP " + response.code());
                                }
                                ResponseBody body = response.body();
                                if (body == null) {
                                    throw new Exception("Empty download response");
                                }
                                String contentType = response.header("Content-Type");
                                if (contentType == null) {
                                    contentType = "";
                                }
                                // A Content-Type containing text/html, in any letter case, is
                                // taken as an error page and rejected. A missing header is treated
                                // as empty and allowed.
                                if (contentType.toLowerCase(Locale.ROOT).contains("text/html")) {
                                    throw new Exception("Server returned a web page, not an APK");
                                }
                                long contentLength = body.contentLength();
                                try (InputStream inputStream = body.byteStream();
                                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[8192];
                                    int lastPercent = -1;
                                    long written = 0;
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                        written += (long) read;
                                        // OkHttp reports -1 for an unknown length, and any length
                                        // of zero or less skips progress. The percentage is
                                        // truncated: 2,500,000 of 10,000,000 bytes gives 25. A UI
                                        // update is posted only when that integer changes.
                                        if (contentLength > 0) {
                                            int percent = (int) ((written * 100) / contentLength);
                                            if (percent != lastPercent) {
                                                mainScreen.runOnUiThread(new DownloadProgressUpdater(mainScreen, attempt, urls, percent, written, contentLength));
                                                lastPercent = percent;
                                            }
                                        }
                                    }
                                    fileOutputStream.flush();
                                }
                            }

                            boolean valid = false;
                            // Files under 1024 bytes are rejected without parsing. The archive
                            // must name this app's package, and its signatures must pass
                            // Main_Screen.signaturesMatch against the installed package. Any
                            // exception while reading either package counts as invalid.
                            if (file.exists() && file.length() >= 1024) {
                                try {
                                    // GET_SIGNING_CERTIFICATES on API 28+, GET_SIGNATURES before
                                    int flags = Build.VERSION.SDK_INT >= 28 ? 134217728 : 64;
                                    PackageInfo packageArchiveInfo = mainScreen.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), flags);
                                    if (packageArchiveInfo != null && mainScreen.getPackageName().equals(packageArchiveInfo.packageName)) {
                                        PackageInfo packageInfo = mainScreen.getPackageManager().getPackageInfo(mainScreen.getPackageName(), flags);
                                        valid = Main_Screen.signaturesMatch(packageInfo, packageArchiveInfo);
                                    }
                                } catch (Exception ignored) {
                                    valid = false;
                                }
                            }
                            if (!valid) {
                                throw new Exception("Downloaded file is not a valid signed update for this app");
                            }
                        } catch (Exception exception) {
                            // Any failure in this attempt, including a rejected signature, deletes
                            // the partial file and moves on to the next URL. The exception is kept
                            // for the final report.
                            cause = exception;
                            if (file.exists()) {
                                file.delete();
                            }
                            i = attempt;
                            continue;
                        }
                        // Reached only with a valid file, which is handed to the UI thread before
                        // the runnable ends.
                        mainScreen.runOnUiThread(new TaskRunnable(19, mainScreen, file));
                        return;
                    }
                } catch (Exception exception) {
                    failure = exception;
                }
                // An exception with a null or empty message is reported as "Unknown error".
                String message = TextUtils.isEmpty(failure.getMessage()) ? "Unknown error" : failure.getMessage();
                mainScreen.runOnUiThread(new TaskRunnable(20, mainScreen, message));
                break;
        }
    }
}
