package net.rentarex;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Request for retrieving a {@link JSONObject} response body at a given URL, allowing for an
 * optional {@link JSONObject} to be passed in as part of the request body.
 */
public abstract class JsonRequest extends Request {
  /**
   * A Request that parses the raw data to a {@link JSONObject} using utf8.
   *
   * @param method request method
   * @param url URL of the request to make
   * @param requestBody A {@link JSONObject} to post with the request. Null is allowed and
   *     indicates no parameters will be posted along with request.
   * @param listener Listener to receive the {@link JSONObject} response
   * @param errorListener Listener to receive errors
   */
  public JsonRequest(
      int method,
      String url,
      JSONObject requestBody,
      Response.Listener listener,
      Response.ErrorListener errorListener) {
    // The body is turned into a String once, here. Later changes to the passed JSONObject are not
    // sent. A null object means the request has no body.
    super(method, url, errorListener);
    this.listener = listener;
    this.requestBody = (requestBody == null) ? null : requestBody.toString();
  }

  public final String requestBody;
  public Response.Listener listener;

  public final Object lock = new Object();

  @Override
  public final void cancel() {
    super.cancel();
    // The listener is cleared under the lock. A deliverResponse that reads it afterwards finds
    // null and delivers nothing.
    synchronized (lock) {
      listener = null;
    }
  }

  @Override
  public final void deliverResponse(Object response) {
    // The listener is copied under the lock and called outside it, so the callback never runs
    // while holding the lock.
    Response.Listener listener;
    synchronized (lock) {
      listener = this.listener;
    }
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  @Override
  public final byte[] getBody() {
    String body = requestBody;
    // Null is returned both for a missing body and for an encoding failure.
    if (body == null) {
      return null;
    }
    try {
      return body.getBytes("utf-8");
    } catch (UnsupportedEncodingException e) {
      VolleyLog.e(
          "Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
      return null;
    }
  }

  @Override
  public final String getBodyContentType() {
    return "application/json; charset=utf-8";
  }

  @Override
  public final Response parseNetworkResponse(NetworkResponse response) {
    try {
      // The charset comes from the response headers, with utf-8 as the default. An encoding error
      // or malformed JSON becomes an error response rather than an exception.
      String jsonString =
          new String(
              response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
      return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new VolleyError(e));
    } catch (JSONException je) {
      return Response.error(new VolleyError(je));
    }
  }
}
