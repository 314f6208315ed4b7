package net.rentarex;

import helpers.AuthHelper;
import volley.ChallengeErrorListener;
import volley.NetworkResponse;
import volley.Request;
import volley.Response2;
import volley.ResultCallback;
import volley.VolleyError;
import volley.VolleyLog;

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
      ResultCallback listener,
      ChallengeErrorListener errorListener) {
    // The body is turned into a String once, here. Later changes to the passed JSONObject are not
    // sent. A null object means the request has no body.
    super(method, url, errorListener);
    this.listener = listener;
    this.requestBody = (requestBody == null) ? null : requestBody.toString();
  }

  public final String requestBody;
  public ResultCallback listener;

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
    ResultCallback listener;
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
      VolleyLog.error(
          "Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
      return null;
    }
  }

  @Override
  public final String getBodyContentType() {
    return "application/json; charset=utf-8";
  }

  @Override
  public final Response2 parseNetworkResponse(NetworkResponse response) {
    try {
      // The charset comes from the response headers, with utf-8 as the default. An encoding error
      // or malformed JSON becomes an error response rather than an exception.
      String jsonString =
          new String(
              response.data, AuthHelper.parseCharset("utf-8", response.headers));
      return new Response2(new JSONObject(jsonString), AuthHelper.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return new Response2(new VolleyError(e));
    } catch (JSONException je) {
      return new Response2(new VolleyError(je));
    }
  }
}
