package app.server;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.Timeouts;

public final class FailoverInterceptor implements Interceptor {
    /**
     * Shared by every instance: the index of the server that last answered with a status that does
     * not trigger failover. It is read and set without compare-and-set, so concurrent requests can
     * overwrite each other's choice.
     */
    public static final AtomicInteger nextServerIndex = new AtomicInteger(0);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();

        // 1. Failover is only used for side-effect-safe methods, unless the request
        // explicitly allows it through the X-Allow-Failover-Retry header.
        boolean isIdempotent = "GET".equalsIgnoreCase(method) ||
                "HEAD".equalsIgnoreCase(method) ||
                "OPTIONS".equalsIgnoreCase(method);
        
        // A missing header gives null, and "true".equalsIgnoreCase(null) is false, so only a
        // present header with the value "true" (any case) enables failover.
        boolean explicitFailoverAllowed = "true".equalsIgnoreCase(request.header("X-Allow-Failover-Retry"));
        boolean shouldFailover = isIdempotent || explicitFailoverAllowed;

        // Non-idempotent requests get exactly one attempt on the preferred server. Errors and
        // every status code go straight back to the caller.
        if (!shouldFailover) {
            // State Keeping Mode: use currently preferred active server WITHOUT failover logic.
            int serversLength = Config.servers.length;
            int startIdx = 0;
            if (serversLength > 0) {
                int preferredIdx = nextServerIndex.get();
                // An index outside the current server list, for example after the list shrank, is
                // reset to 0 so later requests start from the first server.
                if (preferredIdx >= 0 && preferredIdx < serversLength) {
                    startIdx = preferredIdx;
                } else {
                    nextServerIndex.set(0);
                    startIdx = 0;
                }
            }
            Request activeRequest = withServerUrl(request, startIdx);
            return chain.proceed(activeRequest);
        }

        int totalServers = Config.servers.length;
        // This guard applies only to the failover path.
        if (totalServers <= 0) {
            throw new IOException("No servers configured");
        }

        // 2. Resolve primary server from the last successful server index (high-availability state).
        int startIdx = 0;
        int serversLength = Config.servers.length;
        if (serversLength > 0) {
            int preferredIdx = nextServerIndex.get();
            if (preferredIdx >= 0 && preferredIdx < serversLength) {
                startIdx = preferredIdx;
            } else {
                nextServerIndex.set(0);
                startIdx = 0;
            }
        }

        IOException lastException = null;

        // 3. Iterate across all servers in ring buffer until success or exhaustion.
        for (int offset = 0; offset < totalServers; offset++) {
            // Walks the ring from the preferred server. With 3 servers and startIdx 2, the order
            // is 2, 0, 1.
            int index = (startIdx + offset) % totalServers;
            Request activeRequest;
            try {
                // A server whose URL cannot be built is skipped without touching lastException. If
                // every URL fails, the final error has no cause.
                activeRequest = withServerUrl(request, index);
            } catch (Exception configErr) {
                // Malformed configured URL, silently skip this server
                continue;
            }

            try {
                Response response = chain.proceed(activeRequest);

                // 4. Inspect the response for failover-worthy HTTP status codes.
                // HTTP 4xx and 5xx that indicate server/proxy level failures warrant attempting the next server.
                // Note: other status codes (like 401, 403, 400) are returned immediately.
                int code = response.code();
                // A response with one of these codes is closed and discarded. If it came from the
                // last server tried, the caller gets an IOException instead of that response.
                if (code == 404 || code == 408 || code == 500 || code == 502 || 
                    code == 503 || code == 504 || code == 521 || code == 522 || 
                    code == 523 || code == 524) {
                    
                    // Release underlying connection prior to failover
                    response.close();
                    continue;
                }

                // Successful response! Save this working server index as preferred.
                nextServerIndex.set(index);
                // Any code outside the list, including other 4xx codes, counts as success and
                // moves the preferred index to this server.
                return response;
            } catch (IOException e) {
                // If network failure, store error and attempt next server in ring buffer.
                lastException = e;
            }
        }

        // 5. Exhausted all configured servers.
        if (lastException != null) {
            throw new IOException("All configured servers are unavailable", lastException);
        } else {
            throw new IOException("All configured servers are unavailable");
        }
    }

    /**
     * Rebuilds the request against the base URL of the server at serverIndex, keeping the path
     * after "/admin/api/" and the encoded query. Throws IOException when the base does not parse.
     */
    public static Request withServerUrl(Request request, int serverIndex) throws IOException {
        String base = Config.serverAt(serverIndex);
        Intrinsics.checkNotNullParameter(base, "$this$toHttpUrlOrNull");
        HttpUrl baseUrl = null;
        try {
            baseUrl = HttpUrl.parse(base);
        } catch (IllegalArgumentException malformed) {
            // An unparsable URL is reported below as invalid
        }
        if (baseUrl == null) {
            throw new IOException("Invalid Server URL: Server " + (serverIndex + 1));
        }

        // 1. Extract path from original request.
        HttpUrl originalUrl = request.url();
        String path = originalUrl.encodedPath();

        // 2. Strip original prefix up to and including "/admin/api/" if present.
        String apiMarker = "/admin/api/";
        // "/v1/admin/api/users/5" becomes "users/5". Without the marker, "/users/5" also becomes
        // "users/5".
        int markerIndex = path.indexOf(apiMarker);
        if (markerIndex >= 0) {
            path = path.substring(markerIndex + apiMarker.length());
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }

        // 3. Build new URL starting with the configured base URL.
        HttpUrl.Builder builder = baseUrl.newBuilder();

        // 4. Sequentially add stripped relative path segments.
        if (path != null && !path.isEmpty()) {
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            int start = 0;
            while (true) {
                // Splits on '/' or '\'. Each segment is already encoded, as it comes from the
                // encoded path. A trailing slash adds an empty last segment: "a/" yields "a" and "".
                int end = Timeouts.delimiterOffset(start, path.length(), path, "/\\");
                builder.addEncodedPathSegment(path.substring(start, end));
                start = end + 1;
                if (start > path.length()) {
                    break;
                }
            }
        }

        // 5. Append original query parameters exactly as encoded.
        String encodedQuery = originalUrl.encodedQuery();
        if (encodedQuery != null) {
            builder.encodedQuery(encodedQuery);
        }

        HttpUrl newUrl = builder.build();

        Request.Builder requestBuilder = request.newBuilder();
        // The opt-in header is removed so it is not sent with the outgoing request.
        requestBuilder.removeHeader("X-Allow-Failover-Retry");
        requestBuilder.url(newUrl);
        return requestBuilder.build();
    }
}
