// Stand-in for the sign-in library com.luluyou.loginlib: a Volley request with a JSON body (see RequestModelArray)
// whose answer is parsed with Gson into clazz and handed to an ApiCallback (see ApiCallback for the status mapping). An HTTP 401 while
// signed in also ends the session (LoginLibrary.signOut(true)).
package com.luluyou.loginlib.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.annotation.RequestModelArray;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.request.RequestModel;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.util.JSONParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Map;

public class ApiRequest<T extends ResponseModel> extends Request<T> {
    private final RequestModel body;
    private final Class<T> clazz;
    private final ApiCallback<T> callback;
    private Map<String, String> responseHeaders;

    public ApiRequest(int method, String url, Object tag, RequestModel body, Class<T> clazz, ApiCallback<T> callback) {
        super(method, url, null);
        this.body = body;
        this.clazz = clazz;
        this.callback = callback;
        setTag(tag);
        // No retries: a POST must not be sent twice.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body == null ? null : JSONParser.toJson(payload(body)).getBytes(Charset.forName("UTF-8"));
    }

    /** A @RequestModelArray model is sent as the value of its one field (a JSON array), others as themselves. */
    private static Object payload(RequestModel body) {
        if (body.getClass().isAnnotationPresent(RequestModelArray.class)) {
            for (Field field : body.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        return field.get(body);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return body;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T model = JSONParser.fromJson(bodyOf(response), clazz);
            responseHeaders = response.headers;
            return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (callback != null) {
            callback.onSuccess(responseHeaders, response);
            callback.onFinish();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        int status = response == null ? 0 : response.statusCode;
        if (status == 401 && LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().signOut(true);
        }
        if (callback == null) {
            return;
        }
        String text = response == null ? null : bodyOf(response);
        JsonObject json = null;
        try {
            json = text == null ? null : JSONParser.fromJson(text, JsonObject.class);
        } catch (RuntimeException ignored) {
        }
        if (status / 100 != 2 && json != null && json.has("code") && json.get("code").isJsonPrimitive()) {
            String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null;
            callback.onApiStatusCode(json.get("code").getAsInt(), response.headers, message);
        } else {
            callback.onFailure(status, response == null ? null : response.headers, error, text);
        }
        callback.onFinish();
    }

    private static String bodyOf(NetworkResponse response) {
        if (response.data == null) {
            return null;
        }
        return new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
    }
}
