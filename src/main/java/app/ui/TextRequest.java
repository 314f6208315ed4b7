package app.ui;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.MultiCallback;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public final class TextRequest extends Request {
        public final HashMap headers;
        public final String requestId;
        /**
         * Guards callback, which cancel() clears and deliverResponse() reads.
         */
        public final Object lock = new Object();
        public MultiCallback callback;

        public TextRequest(String str, MultiCallback onResponseListener, NextStepCallback onErrorListener, HashMap headers, String requestId) {
            super(1, str, onErrorListener);
            this.headers = headers;
            this.requestId = requestId;
            this.callback = onResponseListener;
        }

        @Override
        public void cancel() {
            super.cancel();
            synchronized (this.lock) {
                // After cancel() a late response is dropped, because c() finds no callback.
                this.callback = null;
            }
        }

        @Override
        public void deliverResponse(Object obj) {
            String str = (String) obj;
            MultiCallback onResponseListener = null;
            // The listener is read under the lock but called outside it, so a slow listener never
            // holds up cancel().
            synchronized (this.lock) {
                MultiCallback onResponseListener2 = this.callback;
                if (onResponseListener2 != null) {
                    onResponseListener = onResponseListener2;
                }
            }
            if (onResponseListener != null) {
                onResponseListener.onResponse(str);
            }
        }

        @Override
        public Map getHeaders() {
            // These two headers are built fresh on every call. getParams() returns the caller's map
            // itself, not a copy.
            HashMap hashMap = new HashMap();
            hashMap.put("X-Request-Id", this.requestId);
            hashMap.put("X-Client", "android");
            return hashMap;
        }

        @Override
        public Map getParams() {
            return this.headers;
        }

        @Override
        public Response parseNetworkResponse(NetworkResponse networkResponse) {
            String str;
            byte[] bArr = networkResponse.data;
            try {
                str = new String(bArr, HttpHeaderParser.parseCharset(
                        networkResponse.headers, "ISO-8859-1"));
            } catch (UnsupportedEncodingException e) {
                // If the charset name cannot be used, the body is decoded with the platform
                // default charset.
                str = new String(bArr);
            }
            Cache.Entry cacheEntry =
                    HttpHeaderParser.parseCacheHeaders(networkResponse);
            return Response.success(str, cacheEntry);
        }
    }
