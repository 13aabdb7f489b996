package com.teldatia.sahttp;

import com.teldatia.util.NameValuePair;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking POSTs through one shared OkHttp client; call them off the main thread. Any HTTP reply
 * gives its body, whatever the status, since the app reads errors from the body. A transport
 * failure gives null.
 */
public class Http {

    private static Http sInstance;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized Http getInstance() {
        if (sInstance == null) {
            sInstance = new Http();
        }
        return sInstance;
    }

    public String postJSON(String json, String url) {
        return post(url, RequestBody.create(json, SAHTTPRequest.JSON));
    }

    /**
     * Sends the pairs form-encoded. A null value is sent as an empty string.
     */
    public String postFormBody(String url, List<? extends NameValuePair> pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair pair : pairs) {
            form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        return post(url, form.build());
    }

    private String post(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = mClient.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
