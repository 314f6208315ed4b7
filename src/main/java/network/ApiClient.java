package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONObject;

import app.server.Config;
import app.server.GraphicsUtils;
import app.ui.RequestHelper;
import app.ui.ResponseCallback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session.SessionStore;

/**
 * The client of the app's API: Retrofit over the shared OkHttp client, whose FailoverInterceptor
 * moves each call onto the configured servers (Config), with JSON bodies; and post, an
 * authorised JSON POST of the support screens to the primary hosts through Volley.
 */
public final class ApiClient {
    private static volatile Retrofit retrofit;

    private ApiClient() {
    }

    public static Retrofit getClient() {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(Config.serverAt(0))
                            .client(GraphicsUtils.getSharedClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            // Replies reach the screens on the main thread, as Retrofit does on a device.
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .build();
                }
            }
        }
        return retrofit;
    }

    /** POSTs body to path on the primary hosts with the support session's Bearer token. */
    public static void post(Context context, String path, JSONObject body, ResponseCallback callback) {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionStore.getToken(context));
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        RequestHelper.sendRequestToPrimaryHost(context, 1, path, body, headers, "support", true, callback);
    }
}
