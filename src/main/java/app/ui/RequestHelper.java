/*
 * Holds one shared Volley queue, two host-fallback request senders and assorted static helpers for
 * typefaces, drawables, argument checks, permissions, window insets, geometry and Okio streams,
 * beside instance hooks left to subclasses. sendRequest and sendFromHostIndex each send to the
 * host at a given index. Each hands the index, the host count and all of its inputs to its error
 * listener. Once the index reaches the host count, the caller's callback gets the failure instead.
 * Both use the lazily created queue with caching off and a 25000 ms timeout.
 */
package app.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.callbacks.MultiCallback;
import app.server.Config;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.json.JSONObject;

public abstract class RequestHelper {

    /**
     * Created at most once through getRequestQueue's double-checked locking. volatile makes the
     * finished queue visible to other threads, and the application context keeps it from holding
     * an activity.
     */
    public static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestHelper.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    /**
     * The caller's tag goes into sendRequest's url position and becomes the queue tag set with
     * setTag. manageLoader lands in enableHost, and a fresh random UUID fills the tag position
     * handed to HeaderedJsonRequest. Sending starts at index 0.
     */
    public static void sendRequestToPrimaryHost(Context context, int method,
                                                 String path,
                                                 JSONObject body,
                                                 HashMap headers,
                                                 String tag,
                                                 boolean manageLoader,
                                                 ResponseCallback callback) {
        sendRequest(context, 1, method, path, body, headers,
                tag, manageLoader, UUID.randomUUID().toString(), 0, callback);
    }

    /**
     * Same as the primary variant but with host type 2, which selects Config.hosts.
     */
    public static void sendRequestToSecondaryHost(Context context, int method, String path,
                                                   JSONObject body, HashMap headers,
                                                   String tag, boolean manageLoader,
                                                   ResponseCallback callback) {
        sendRequest(context, 2, method, path, body, headers,
                tag, manageLoader, UUID.randomUUID().toString(), 0, callback);
    }

    public static void sendRequest(Context context, int hostType, int volleyMethod,
                                   String path, JSONObject body,
                                   HashMap headers, String url,
                                   boolean enableHost, String tag,
                                   int retryCount, ResponseCallback responseCallback) {
        // hostType 1 uses the primary host list, any other value the secondary one
        int maxRetries = (hostType == 1) ? ConfigStrings.values.length : Config.hosts.length;

        // retryCount is the host index to try. Example: with three primary hosts, indexes 0 to 2
        // send a request, while index 3 calls onError with an empty VolleyError and sends nothing.
        if (retryCount >= maxRetries) {
            responseCallback.onError(new VolleyError());
            return;
        }

        String baseUrl;
        if (hostType == 1) {
            String[] primary = ConfigStrings.values;
            // Only a negative index reaches the fallback, since indexes past the end returned
            // above; e.g. -1 uses primary[0].
            baseUrl = (retryCount >= 0 && retryCount < primary.length) ? primary[retryCount] : primary[0];
        } else {
            baseUrl = Config.getHost(retryCount);
        }

        String fullUrl = joinUrl(baseUrl, path);

        ResultHandler listener = new ResultHandler(hostType, retryCount, responseCallback);

        // The error listener gets the method, the enableHost flag, the index and maximum, and
        // every original argument, so it holds all that is needed to send the same request to
        // another host.
        RetryCallback errorListener = new RetryCallback(volleyMethod, enableHost, retryCount, maxRetries, context, hostType, path, body, headers, url, tag, responseCallback);

        HeaderedJsonRequest request = new HeaderedJsonRequest(volleyMethod, fullUrl, body, listener, errorListener, headers, tag);
        // Volley's RequestQueue.cancelAll matches on this tag, so requests can be cancelled by the
        // tag the caller passed.
        request.setTag(url);
        request.setShouldCache(false);
        // 25000 ms timeout, zero Volley retries and a backoff multiplier of 1, so a slow host
        // fails once and the error listener decides what follows.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, 0, 1.0f));
        getRequestQueue(context).add(request);
    }

    /**
     * Starts at host index 0 with a new random UUID as the request's own tag; the url argument
     * becomes the queue tag.
     */
    public static void sendWithHostFallback(ContextWrapper context, String path, HashMap headers, String url, com.google.android.gms.internal.vision.ScreenRequestCallback callback) {
        String tag = UUID.randomUUID().toString();
        sendFromHostIndex(context, path, headers, url, tag, 0, callback);
    }

    public static void sendFromHostIndex(ContextWrapper context, String path, HashMap headers, String TAG, String tag, int hostIndex, com.google.android.gms.internal.vision.ScreenRequestCallback callback) {
        int hostArraySize = Config.hosts.length;

        if (hostIndex >= hostArraySize) {
            // All hosts failed
            new VolleyError();
            callback.A();
            return;
        }
        String host = Config.getHost(hostIndex);

        String url = joinUrl(host, path);

        // Success goes through MultiCallback with the callback and host index. Failure goes to
        // NextStepCallback, which receives the index, the host count and every argument of this
        // method.
        TextRequest request = new TextRequest(url, new MultiCallback(callback, hostIndex), new NextStepCallback(hostIndex, hostArraySize, context, path, headers,
                TAG, tag, callback), headers, tag);

        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(25000, 0, 1.0f));

        RequestQueue queue = RequestHelper.getRequestQueue(context);
        queue.add(request);
    }

    /**
     * Methods 0, 4 and 5, or a true retry flag, allow a retry. An error without a response, or a null
     * error, is always retryable; otherwise only codes 502, 503 and 504 are.
     */
    public static boolean shouldRetry(int method, boolean retry, VolleyError error) {
        // Example: method 1 with retry false gives false for any error. Method 0 gives true after
        // a failure with no response, true for 503 and false for 500.
        if (method == 0 || method == 4 || method == 5 || retry) {
            if (error != null && error.networkResponse != null) {
                int code = error.networkResponse.statusCode;
                return code == 502 || code == 503 || code == 504;
            }
            return true;
        }
        return false;
    }

    /**
     * Joins with exactly one slash: ("h/", "/p") and ("h", "p") both give "h/p". A null path
     * counts as empty, so ("h", null) gives "h/"; base must not be null.
     */
    public static String joinUrl(String base, String path) {
        StringBuilder sb = new StringBuilder();
        if (path == null) {
            path = "";
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            sb.append(base).append(path.substring(1));
        } else if (base.endsWith("/") || path.startsWith("/")) {
            sb.append(base).append(path);
        } else {
            sb.append(base).append("/").append(path);
        }
        return sb.toString();
    }

    /**
     * From API 31, adds the user's font weight adjustment to the typeface's weight and clamps the
     * result to 1..1000; Integer.MAX_VALUE marks the adjustment undefined. Example: weight 400
     * with +300 gives 700, and 900 with +300 gives 1000. Null means no adjustment applies and the
     * caller keeps its typeface.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int weightAdjustment = configuration.fontWeightAdjustment;
            if (weightAdjustment != Integer.MAX_VALUE && weightAdjustment != 0 && typeface != null) {
                int weight = typeface.getWeight();
                int minimum = 1;
                int maximum = 1000;
                int newWeight = MathUtils.clamp(weightAdjustment + weight, minimum, maximum);

                return Typeface.create(typeface, newWeight, typeface.isItalic());
            }
        }
        return null;

    }

    /**
     * Reads one attribute from the platform Animation_Activity style; -1 means it is not set
     * there. The TypedArray is recycled before returning, as the platform requires.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[] { attr });
        int resId = array.getResourceId(0, -1);
        array.recycle();
        return resId;
    }

    /**
     * The instance members from here on are subclass hooks; those with bodies return false or
     * null, or do nothing, until overridden.
     */
    public abstract Context getThemeContext();

    public abstract int getThemeResId();

    public boolean hasBackHandler() {
        return false;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract void setHomeEnabled(boolean enabled);

    public abstract void setThemeResource(int resId);

    public abstract void setTitleText(CharSequence title);

    public abstract void setIndeterminate(boolean indeterminate);

    public abstract void setProgressVisible(boolean visible);

    public abstract void invalidateMenu();

    public abstract void setCallbackListener(j.f listener);

    public abstract void onStopped();

    public void onDetached() {
    }

    public abstract void onPostResumed();

    public boolean supportsHome() {
        return false;
    }

    public boolean isFloatingWindow() {
        return false;
    }

    public abstract boolean handleKeyShortcut(int keyCode, KeyEvent event);

    public ActionMode onWindowStartingActionMode(com.google.android.gms.internal.vision.ScreenRequestCallback callback) {
        return null;
    }

    public boolean hasOverlay() {
        return false;
    }

    public void onMenuChanged() {
    }

    public abstract void initLayout();

    public abstract boolean hasActionBar();

    /**
     * Gives a state list only for a ColorDrawable, wrapping its single color, or on API 29 and
     * later for a ColorStateListDrawable. Any other drawable, including null, gives null.
     */
    public static ColorStateList getBackgroundColorStateList(Drawable background) {
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            return ColorStateList.valueOf(color);
        } else if (Build.VERSION.SDK_INT >= 29 && background instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) background).getColorStateList();
        }
        return null;
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Plain int addition, so a large total wraps around silently; an empty array gives 0.
     */
    public static int sum(int[] arr) {
        int total = 0;
        for (int i : arr) {
            total += i;
        }
        return total;
    }

    // Escapes the bytes as a C-style string literal body (octal for non-printable bytes)
    public static String escapeBytes(com.google.android.gms.internal.measurement.Z1_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.k());
        for (int i = 0; i < bytes.k(); i++) {
            byte value = bytes.h(i);
            // Double quote, single quote and backslash are tested before the switch and get a
            // backslash prefix; the listed control bytes map to their letter escapes.
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (value >= 32 && value <= 126) {
                                    builder.append((char) value);
                                    break;
                                }
                                builder.append('\\');
                                // Three octal digits from bits 7-6, 5-3 and 2-0. The masks strip
                                // the sign extension of negative bytes: -1 gives \377 and 127
                                // gives \177.
                                builder.append((char) ((value >>> 6 & 3) + 48));
                                builder.append((char) ((value >>> 3 & 7) + 48));
                                builder.append((char) ((value & 7) + 48));
                                break;
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Each argument is first replaced in place by its string: null becomes "null", and a throwing
     * toString becomes a logged class@hash marker. The template "expected a non-null reference"
     * has 29 characters and no %s, so every argument ends up in a bracketed suffix. Example: ("x",
     * null) gives "expected a non-null reference [x, null]"; no arguments give the bare template.
     */
    public static String formatMessage(Object... errorMessageArgs) {
        int length = errorMessageArgs.length;
        for (int i = 0; i < length; i++) {
            Object obj = errorMessageArgs[i];
            String text;
            if (obj == null) {
                text = "null";
            } else {
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    String str = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), e);
                    text = "<" + str + " threw " + e.getClass().getName() + ">";
                }
            }
            errorMessageArgs[i] = text;
        }
        StringBuilder sb = new StringBuilder(length * 16 + 29);
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < errorMessageArgs.length) {
            int placeholder = "expected a non-null reference".indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            sb.append("expected a non-null reference", templateStart, placeholder);
            sb.append(errorMessageArgs[argIndex]);
            argIndex++;
            templateStart = placeholder + 2;
        }
        sb.append("expected a non-null reference", templateStart, 29);
        if (argIndex < errorMessageArgs.length) {
            sb.append(" [");
            sb.append(errorMessageArgs[argIndex]);
            for (int i = argIndex + 1; i < errorMessageArgs.length; i++) {
                sb.append(", ");
                sb.append(errorMessageArgs[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNonNegative(int arraySize) {
        if (arraySize < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns 0 when granted and -1 when the permission check fails or the uid has no package. It
     * returns -2 when the matching app op is not allowed. A permission with no app op is decided
     * by the first check alone.
     */
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid = android.os.Process.myUid();
        String ownPackageName = context.getPackageName();
        int mode;
        // For this app's own uid and package on API 29 and later, the op is checked without
        // noting: first for the calling uid and, if allowed, again for the op package. A missing
        // AppOpsManager counts as mode 1, giving -2. All other cases note a proxy op.
        if (myUid == uid && Objects.equals(ownPackageName, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                if (mode == 0) {
                    String opPackageName = context.getOpPackageName();
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(op, uid, opPackageName) : 1;
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        return mode == 0 ? 0 : -2;
    }

    /**
     * Passes this process's own pid, uid and package, so checkPermission takes its own-package
     * branch.
     */
    public static int checkSelfPermission(Context context, String str) {
        return checkPermission(context, str, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }

    /**
     * Turning off decor fitting lets content draw behind the system bars; with a null view only
     * that flag changes. The view's padding is read before the listener is attached, so the
     * listener gets the padding as it was at this call. requestApplyInsets asks for an insets pass
     * at once.
     */
    public static void applyEdgeToEdge(AppCompatActivity activity, View view) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        if (view == null) {
            return;
        }
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        PaddingInsetsListener listener = new PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        view.requestApplyInsets();
    }

    /**
     * Differences are taken in double and the result narrowed to float; swapping the two points
     * gives the same value.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public static float distanceInt(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively.
     */
    public static boolean isGetsockNameFailure(AssertionError e) {
        if (e.getCause() == null) {
            return false;
        }
        String message = e.getMessage();
        return message != null ? StringsKt.contains(message, "getsockname failed", false) : false;
    }

    /**
     * Rounds half away from zero: 2.5 gives 3, -2.5 gives -3 and -2.4 gives -2, since the cast
     * truncates toward zero.
     */
    public static int round(float value) {
        return (int) (value < 0.0f ? value - 0.5f : value + 0.5f);
    }

    public static final Sink openSink(Socket s) throws IOException {
        return Okio.sink(s);
    }

    public static final Source openSource(Socket s) throws IOException {
        return Okio.source(s);
    }

    /**
     * Kotlin's null check throws, naming "<this>", for a null argument before Okio wraps it in a
     * buffer; asBufferedSink does the same.
     */
    public static final BufferedSource asBufferedSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Okio.buffer(source);
    }

    public static final BufferedSink asBufferedSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return Okio.buffer(sink);
    }


}
