package pipeline;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to retries more times, when it fails with an IOException. Like
 * FailoverInterceptor, only side-effect-safe methods, or requests that carry
 * X-Allow-Failover-Retry: true, are repeated, so a POST is never sent twice.
 */
public final class RetryInterceptor implements Interceptor {
    public final int retries;

    public RetryInterceptor(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        boolean repeatable = "GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method)
                || "OPTIONS".equalsIgnoreCase(method)
                || "true".equalsIgnoreCase(request.header("X-Allow-Failover-Retry"));
        for (int attempt = 0; ; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (!repeatable || attempt >= retries) {
                    throw e;
                }
            }
        }
    }
}
