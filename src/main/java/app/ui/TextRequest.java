package app.ui;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.MultiCallback;

public final class TextRequest extends D0.m_2 {
        public final HashMap headers;
        public final String requestId;
        /**
         * Guards callback, which b() clears and c() reads.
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
        public void b() {
            super.b();
            synchronized (this.lock) {
                // After b() a late response is dropped, because c() finds no callback.
                this.callback = null;
            }
        }

        @Override
        public void c(Object obj) {
            String str = (String) obj;
            MultiCallback onResponseListener = null;
            // The listener is read under the lock but called outside it, so a slow listener never
            // holds up b().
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
        public Map h() {
            // These two headers are built fresh on every call. i() returns the caller's map
            // itself, not a copy.
            HashMap hashMap = new HashMap();
            hashMap.put("X-Request-Id", this.requestId);
            hashMap.put("X-Client", "android");
            return hashMap;
        }

        @Override
        public Map i() {
            return this.headers;
        }

        @Override
        public D0.q_2 o(D0.j_2 networkResponse) {
            String str;
            byte[] bArr = networkResponse.b;
            try {
                str = new String(bArr, k1.g_2.m(
                        "ISO-8859-1", networkResponse.c));
            } catch (UnsupportedEncodingException e) {
                // If the charset name cannot be used, the body is decoded with the platform
                // default charset.
                str = new String(bArr);
            }
            D0.b_2 cacheEntry =
                    k1.g_2.l(networkResponse);
            return new D0.q_2(str, cacheEntry);
        }
    }
