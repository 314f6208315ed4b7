/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a `kind` number
 * and a `target` object, and the method the caller invokes switches on `kind` to decide how to
 * cast and drive `target`. The callbacks cover activity results, Volley responses, Play Services
 * task completion, window insets, pull-to-refresh, Firebase component creation, SQLite critical
 * sections run under a synchronization guard, and rich content from a soft keyboard. There is no
 * shared mutable state: the two fields are final, and every effect lands on the target object or
 * on the stores it reaches. `onResponse`, `onErrorResponse`, `onApplyWindowInsets`, `create`,
 * `send` and `performReceiveContent` ignore `kind`, so they rely on the constructor having been
 * given the matching target type.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.EncodingException;

import app.tasks2.MetricsBatch;
import app.tasks2.IntentHandler;
import app.tasks2.CallbackHolder;
import app.tasks2.RowMapper;
import app.tasks2.BankUpdateCallback;
import app.tasks2.UiRunnable;

import logrequest.JsonReader;
import logrequest.LogEvent;

import upload.EventHolder;
import upload.EventWriter;

import viewcompat.ContentInfoBuilder;
import viewcompat.LegacyContentInfoBuilder;

import inputcompat.ContentInfoBuilderCompat;

import persistence.DatabaseStore;
import persistence.SqlStore;
import persistence.TransactionalStore;

import metrics.LogEventDroppedRecord;

import query.FilterSpec;

import app.ui.FlagListener;
import app.ui.StatusCallback;
import app.ui.LocalizedText;
import app.ui.WebChromeHandler;
import app.ui.SupportWebViewClient;
import app.ui.SupportCallBridge;
import app.ui.AvatarUploadTask;


import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.vision.ScreenRequestCallback;
import com.zenvetec.bbazjannnat777sss.GGameFinal;
import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Profile;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;
import com.zenvetec.bbazjannnat777sss.Starline;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;

import logging.Logging;


import session.SessionStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import jsonencoding.DataEncoder;
import jsonencoding.JsonEncoder;
import jsonencoding.EncoderConfig;

import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zenvetec.bbazjannnat777sss.R;

public final class MultiCallback implements OnCompleteListener, Continuation, SynchronizationGuard.CriticalSection, ComponentFactory, OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, StatusCallback, Response.Listener, ActivityResultCallback, Response.ErrorListener, FlagListener {

    // Selects which caller's behaviour each callback method runs.
    public final int kind;
    /**
     * The object each callback acts on. It is cast to a different class per branch, so a `kind`
     * paired with the wrong target fails with a `ClassCastException` when the callback fires.
     */
    public final Object target;

    /**
     * General constructor. The caller must pick a `kind` whose branch expects the class of
     * `target`.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes `kind` at 19 whatever `i` is. The only consumer of this pairing shown is `onResponse`,
     * which reads the `ScreenRequestCallback` target rather than `kind`.
     */
    public MultiCallback(ScreenRequestCallback source, int i) {
        this.kind = 19;
        this.target = source;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 20 handles a photo picked for the profile screen. Every other kind is treated as
        // the multi-permission result for a support call, where `obj` is the permission-to-granted
        // map.
        switch (kind) {
            case 20: {
                ActivityResult activityResult = (ActivityResult) obj;
                int initialState = Profile.INITIAL_STATE;
                Profile profile = (Profile) target;
                // -1 is `Activity.RESULT_OK`. A cancelled picker or a null result Intent returns
                // silently, with no toast.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data == null) {
                            Toast.makeText(profile, "Photo select nahi hui", 0).show();
                            return;
                        }
                        try {
                            // Masking with 3 keeps only the read (1) and write (2) URI grant
                            // flags. For example, flags 0x43 become 3, so the permission is
                            // persisted for both read and write.
                            int flags = intent.getFlags() & 3;
                            if (flags != 0) {
                                try {
                                    // Taking a persistable grant fails for URIs that were not
                                    // offered as persistable. The failure is swallowed so the
                                    // photo still loads for this session.
                                    profile.getContentResolver().takePersistableUriPermission(data, flags);
                                } catch (Exception ignored) {
                                }
                            }
                            Bitmap decodeScaledBitmap = profile.decodeScaledBitmap(data);
                            if (decodeScaledBitmap != null) {
                                profile.showAvatar(decodeScaledBitmap);
                            } else {
                                profile.avatarView.setImageURI(null);
                                profile.avatarView.setImageURI(data);
                                profile.resetAvatarLayers();
                            }
                            // The path and the URI are each written twice, through SavedValues.s and into
                            // the profile_screen preferences. Both stores must stay in step.
                            String storedPath = profile.saveProfilePhoto(data);
                            if (storedPath != null && !storedPath.trim().isEmpty()) {
                                SavedValues.put(profile, "PROFILE_PHOTO_PATH", storedPath);
                                profile.getSharedPreferences("profile_screen", 0).edit().putString("PROFILE_PHOTO_PATH", storedPath).apply();
                            }
                            SavedValues.put(profile, "PROFILE_PHOTO_URI", data.toString());
                            profile.getSharedPreferences("profile_screen", 0).edit().putString("PROFILE_PHOTO_URI", data.toString()).apply();
                            // Once a copy has been saved to a file, the avatar is redrawn from
                            // that file, so the view shows what is stored rather than the
                            // transient picker URI. An empty or missing file keeps the bitmap
                            // already shown.
                            if (storedPath != null && !storedPath.trim().isEmpty() && profile.avatarView != null) {
                                try {
                                    File imageFile = new File(storedPath);
                                    if (imageFile.exists() && imageFile.length() != 0) {
                                        Bitmap fileBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                        if (fileBitmap != null) {
                                            profile.showAvatar(fileBitmap);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            Profile.pressBounce(profile.avatarView);
                            Toast.makeText(profile, "Profile photo updated", 0).show();
                        } catch (Exception e) {
                            Toast.makeText(profile, "Photo upload error: " + e.getMessage(), 0).show();
                        }
                    }
                }
                return;
            }
            default: {
                Map grants = (Map) obj;
                int init = SupportCallActivity.INITIAL_SERVER;
                SupportCallActivity this_ = (SupportCallActivity) target;
                // Audio permission is required for every call. `Boolean.TRUE.equals` treats an
                // absent entry the same as a denial.
                if (!Boolean.TRUE.equals(grants.get("android.permission.RECORD_AUDIO"))) {
                    this_.statusText.setText(LocalizedText.translate("Microphone permission required"));
                    return;
                }
                // The camera is only demanded when `callType` is exactly "video". Audio-only calls
                // proceed without it.
                if ("video".equals(this_.callType) && !Boolean.TRUE.equals(grants.get("android.permission.CAMERA"))) {
                    this_.statusText.setText(LocalizedText.translate("Camera permission required"));
                    return;
                }
                // The audio session is started before the page loads. Its argument is true only
                // for video calls.
                this_.startAudioSession("video".equals(this_.callType));
                WebSettings settings = this_.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                settings.setAllowFileAccess(false);
                settings.setAllowContentAccess(false);
                // The JavaScript interface and the WebView clients are installed before
                // `loadServer`, so the page can reach "AndroidCall" from its first script.
                this_.webView.addJavascriptInterface(new SupportCallBridge(this_), "AndroidCall");
                this_.webView.setWebChromeClient(new WebChromeHandler(this_, 0));
                this_.webView.setWebViewClient(new SupportWebViewClient(this_));
                try {
                    // Builds a form-encoded body from the session token, call id and call type.
                    // For a token "a b", call id 42 and type "video", this gives
                    // `role=user&token=a+b&call_id=42&call_type=video`.
                    StringBuilder body = new StringBuilder();
                    body.append("role=user&token=");
                    body.append(URLEncoder.encode(SessionStore.getToken(this_), "UTF-8"));
                    body.append("&call_id=");
                    body.append(this_.callId);
                    body.append("&call_type=");
                    body.append(URLEncoder.encode(this_.callType, "UTF-8"));
                    this_.postData = body.toString().getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // If encoding fails, an empty body is still assigned, so `loadServer` never
                    // sees a stale or null `postData`.
                    this_.postData = new byte[0];
                }
                this_.loadServer(this_.requestedServer);
                return;
            }
        }
    }

    /**
     * Any Volley error while fetching the chat avatar falls back to the bundled default image. The
     * target must be a `SocialDirectMessageActivity`.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((SocialDirectMessageActivity) this.target).avatarView.setImageResource(R.drawable.default_avatar);
    }

    @Override
    public void onResponse(Object obj) {
        // The Volley body is expected to be a JSON string. The branch taken comes from the request
        // object held in `target`, not from `kind`.
        String body = (String) obj;
        ScreenRequestCallback request = (ScreenRequestCallback) this.target;
        switch (request.j) {
            case 24: {
                StatusCallback callback = (StatusCallback) request.l;
                try {
                    JSONObject response = new JSONObject(body);
                    // Success needs both `ok` true and a non-empty `token`. A missing token with
                    // `ok` true is still reported as a failure, with the server's `error` text or
                    // "Token failed".
                    if (response.optBoolean("ok") && !response.optString("token").isEmpty()) {
                        ContextWrapper contextWrapper = (ContextWrapper) request.k;
                        String token = response.optString("token");
                        // The token is written to the "ratan_v17_social" preferences before the
                        // callback is told of success, so a listener that reads it at once finds
                        // it stored.
                        contextWrapper.getSharedPreferences("ratan_v17_social", 0).edit().putString("token", token == null ? "" : token).apply();
                        callback.onResult(null, true);
                        return;
                    }
                    callback.onResult(response.optString("error", "Token failed"), false);
                    return;
                } catch (Exception e) {
                    callback.onResult("Bad server response", false);
                    return;
                }
            }
            default: {
                FlagListener callback2 = (FlagListener) request.l;
                try {
                    JSONObject response = new JSONObject(body);
                    if (response.optBoolean("ok")) {
                        ((ContextWrapper) request.k).getSharedPreferences("central_support", 0).edit().putString("token", response.getString("support_token")).apply();
                        callback2.onResult(null, true);
                        return;
                    } else {
                        callback2.onResult(response.optString("error", "Token failed"), false);
                        return;
                    }
                } catch (Exception e) {
                    callback2.onResult("Bad server response", false);
                    return;
                }
            }
        }
    }

    @Override
    public void onResult(String message, boolean success) {
        // Kind 16 follows a leaderboard login attempt. Any other kind forwards the result to the
        // Support screen.
        switch (kind) {
            case 16: {
                LeaderboardActivity this_ = (LeaderboardActivity) target;
                if (success) {
                    int init = LeaderboardActivity.UNUSED_ZERO;
                    String photoPath = SavedValues.get(this_, "PROFILE_PHOTO_PATH");
                    if (!TextUtils.isEmpty(photoPath)) {
                        File file = new File(photoPath);
                        if (file.isFile()) {
                            // The sync key combines file size and modification time. For example,
                            // a 20480-byte file modified at 5000 ms gives "20480:5000", and an
                            // upload starts only when this differs from the stored
                            // `avatar_sync_key`.
                            String key = file.length() + ":" + file.lastModified();
                            String syncedKey = this_.getSharedPreferences("support_realtime_v6", 0).getString("avatar_sync_key", "");
                            if (!key.equals(syncedKey)) {
                                AvatarUploadTask uploadTask = new AvatarUploadTask(this_, photoPath, key, 1);
                                // The upload runs on the activity's executor, off the callback
                                // thread. The leaderboard loads without waiting for it.
                                this_.executor.execute(uploadTask);
                            }
                        }
                    }
                    this_.loadLeaderboard();
                    return;
                }
                // 8 is `View.GONE`. On failure, the spinner is hidden and the server message is
                // shown, or a default text when the message is null.
                this_.progressBar.setVisibility(8);
                Toast.makeText(this_, message == null ? "Unable to open leaderboard" : message, 0).show();
                return;
            }
            default: {
                boolean init2 = Support.isForeground;
                Support this_2 = (Support) target;
                this_2.getClass();
                // The result may arrive off the main thread, so the UI update is posted with
                // `runOnUiThread`.
                this_2.runOnUiThread(new UiRunnable(this_2, success, message, 1));
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        GGameFinal this_ = (GGameFinal) target;
        Insets insets = windowInsets.getInsets(2);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round(this_.getResources().getDisplayMetrics().density * 10.0f) + insets.bottom);
        return windowInsets;
    }

    @Override
    public void onRefresh() {
        // Kind 22 turns the spinner on itself before loading. The other branches leave the spinner
        // to the methods they call.
        switch (kind) {
            case 14: {
                GaliDesawar this_ = (GaliDesawar) target;
                this_.refreshData();
                break;
            }
            case 22: {
                Starline this_2 = (Starline) target;
                this_2.refreshLayout.setRefreshing(true);
                this_2.loadDashboard();
                break;
            }
            default: {
                WithdrawPoint this_3 = (WithdrawPoint) target;
                this_3.loadDashboard();
                break;
            }
        }
    }

    @Override
    public void onComplete(Task token) {
        Object obj = target;
        switch (kind) {
            case 2: {
                IntentHandler.handle((Intent) obj);
                break;
            }
            case 3: {
                ((CallbackHolder) obj).completion.setResult(null);
                break;
            }
            case 4: {
                ((ScheduledFuture) obj).cancel(false);
                break;
            }
            case 17: {
                Login this_ = (Login) obj;
                this_.getClass();
                if (token.isSuccessful()) {
                    String result = (String) token.getResult();
                } else {
                    token.getException();
                }
                break;
            }
            // In the default branch, a successful Task stores its String result on
            // `MainActivity.token`. On failure the previous value is kept.
            default: {
                int flag = MainActivity.DEFAULT_FLAG;
                MainActivity this_2 = (MainActivity) obj;
                this_2.getClass();
                if (token.isSuccessful()) {
                    this_2.token = (String) token.getResult();
                } else {
                    token.getException();
                }
                break;
            }
        }
    }

    @Override
    public Object then(Task taskCompletionSource) throws IOException {
        ((BankUpdateCallback) target).getClass();
        Object result;
        synchronized (taskCompletionSource) {
            // This continuation must only run on a completed Task. Otherwise `checkState` throws
            // `IllegalStateException`.
            Preconditions.checkState(taskCompletionSource.isComplete(), "Task is not yet complete");
            if (taskCompletionSource.isCanceled()) {
                throw new CancellationException("Task is already canceled.");
            }
            // An IOException from the Task is rethrown unchanged so callers can tell I/O failures
            // apart. Any other exception is wrapped in `RuntimeExecutionException`.
            if (IOException.class.isInstance(taskCompletionSource.getException())) {
                throw IOException.class.cast(taskCompletionSource.getException());
            }
            Exception exception = taskCompletionSource.getException();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            result = taskCompletionSource.getResult();
        }
        Bundle response = (Bundle) result;
        if (response != null) {
            // The keys are checked in a fixed order: `registration_id`, then `unregistered`, then
            // `error`. A bundle holding both a registration id and an error therefore still
            // returns the id.
            String string = response.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = response.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = response.getString("error");
            // An `error` of "RST" is reported as "INSTANCE_ID_RESET". Any other error text becomes
            // the IOException message as-is.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            response.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // A null result bundle, or one with none of the three keys, reports
        // "SERVICE_NOT_AVAILABLE".
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public Object create(ComponentContainer container) {
        // Ignores the container and hands back the instance given at construction, so every lookup
        // through this factory shares that one object.
        return target;
    }

    /**
     * Posts one gzip-compressed JSON batch of log events to the request URL. Connection and
     * encoding failures are mapped to synthetic status codes instead of being thrown.
     */
    public com.google.android.gms.internal.clearcut.l_2 send(SendRequest sendRequest) throws IOException {
        TransportConfig cctTransportBackend = (TransportConfig) target;
        boolean loggable = Log.isLoggable(Logging.tag("CctTransportBackend"), 4);
        URL url = (URL) sendRequest.url;
        if (loggable) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend
        // configuration.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically. A 301, 302 or 307 is returned to the caller
        // with the Location URL so it can retry against the new address.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) sendRequest.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            DataEncoder responseDispatcher = cctTransportBackend.dataEncoder;
            LogEvent logEvent = (LogEvent) sendRequest.body;
            EncoderConfig encoderConfig = (EncoderConfig) responseDispatcher.config;
            JsonEncoder jsonEncoder = new JsonEncoder(new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)), encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            jsonEncoder.encode(logEvent);
            jsonEncoder.finish();
            // Flushing the buffered writer pushes the encoded JSON into the gzip stream before the
            // resources close. Without it, part of the body could stay in the buffer.
            jsonEncoder.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(Logging.tag("CctTransportBackend"), 6);
            return new com.google.android.gms.internal.clearcut.l_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(Logging.tag("CctTransportBackend"), 6);
            return new com.google.android.gms.internal.clearcut.l_2(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        Logging.debug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        Logging.debug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new com.google.android.gms.internal.clearcut.l_2(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status is returned as-is, with no next-request delay.
        if (responseCode != 200) {
            return new com.google.android.gms.internal.clearcut.l_2(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The parsed `nextRequestMillis` is passed back so the caller knows when the next
            // upload is allowed.
            long nextRequestMillis = JsonReader.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
            return new com.google.android.gms.internal.clearcut.l_2(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public Object execute() {
        Object obj = target;
        // Each branch runs inside a database critical section. The SQL branches open their own
        // transaction and commit only after every statement succeeds.
        switch (kind) {
            case 5: {
                SqlStore sqlStore = (SqlStore) ((TransactionalStore) obj);
                sqlStore.getClass();
                int defaultCount = LogEventDroppedRecord.DEFAULT_COUNT;
                // The batch starts with an empty source list and an empty namespace, and
                // `RowMapper` fills it from the dropped-event rows.
                MetricsBatch metricsBatchBuilder = new MetricsBatch();
                metricsBatchBuilder.timeWindow = null;
                metricsBatchBuilder.sourceMetrics = new ArrayList();
                metricsBatchBuilder.globalMetrics = null;
                metricsBatchBuilder.appNamespace = "";
                HashMap map = new HashMap();
                SQLiteDatabase database = sqlStore.getDatabase();
                database.beginTransaction();
                try {
                    // `withCursor` applies the mapper to the query cursor. The record it builds is
                    // returned only after the transaction is marked successful.
                    LogEventDroppedRecord logEventDroppedRecord = (LogEventDroppedRecord) SqlStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(sqlStore, map, metricsBatchBuilder, 4));
                    database.setTransactionSuccessful();
                    return logEventDroppedRecord;
                } finally {
                    database.endTransaction();
                }
            }
            case 6: {
                SqlStore sqlStore2 = (SqlStore) ((DatabaseStore) obj);
                // The cutoff is the current time minus the maximum event age. With a clock at
                // 1,000,000 ms and a maximum age of 600,000 ms, events stamped before 400,000 ms
                // are purged.
                long cutoff = sqlStore2.clock.getTime() - sqlStore2.config.maxEventAgeMillis;
                SQLiteDatabase database2 = sqlStore2.getDatabase();
                database2.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        // Expired events are counted per transport and recorded as
                        // `MESSAGE_TOO_OLD` drops before they are deleted, so the drop metrics
                        // include them.
                        while (cursor.moveToNext()) {
                            sqlStore2.recordDroppedEvents(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        cursor.close();
                    }
                    // The delete uses the same cutoff argument as the count, inside the same
                    // transaction, so the recorded drop counts match the rows removed.
                    int deleted = database2.delete("events", "timestamp_ms < ?", args);
                    database2.setTransactionSuccessful();
                    return Integer.valueOf(deleted);
                } finally {
                    database2.endTransaction();
                }
            }
            case 7: {
                EventHolder eventHolder = (EventHolder) obj;
                SqlStore sqlStore3 = (SqlStore) eventHolder.store;
                SQLiteDatabase database3 = sqlStore3.getDatabase();
                database3.beginTransaction();
                try {
                    // Clears every dropped-event count and stamps the upload time in one
                    // transaction, so the counts and the timestamp cannot get out of step.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sqlStore3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    return null;
                } finally {
                    database3.endTransaction();
                }
            }
            default: {
                EventWriter eventWriter = (EventWriter) obj;
                // Runs the FilterSpec(13) query in its own transaction and schedules each returned
                // transport context with attempt number 1.
                for (TransportContext item : (Iterable<TransportContext>) ((SqlStore) eventWriter.store).runInTransaction(new FilterSpec(13))) {
                    eventWriter.scheduler.schedule(item, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Forwards keyboard-inserted content, such as an image, to the target `AppCompatEditText` as a
     * `ContentInfo` whose source is 2 (input method). Returns true only when the view consumes all
     * of it.
     */
    public boolean performReceiveContent(ContentInfoBuilderCompat contentInfoBuilderCompat, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 1 asks for a temporary read grant on the content URI. This is only done on API 25
        // and above, and a failed request rejects the content.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoCompat) contentInfoBuilderCompat.content).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((InputContentInfoCompat) contentInfoBuilderCompat.content).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied rather than changed before the content info is
                // added to it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentInfoCompat holder = (InputContentInfoCompat) contentInfoBuilderCompat.content;
        ClipData clipData = new ClipData(holder.getDescription(), new ClipData.Item(holder.getContentUri()));
        ContentInfoBuilder contentInfoBuilder;
        // API 31 and above use the platform-backed builder. Older versions fill the legacy
        // builder's clip and source fields directly.
        if (sdkInt >= 31) {
            contentInfoBuilder = new ContentInfoBuilderCompat(clipData, 2);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            contentInfoBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        contentInfoBuilder.setLinkUri(holder.getLinkUri());
        contentInfoBuilder.setExtras(bundle);
        // `performReceiveContent` returns whatever the view left unconsumed, so null means
        // everything was accepted.
        return ViewCompat.performReceiveContent((AppCompatEditText) target, contentInfoBuilder.build()) == null;
    }
}
