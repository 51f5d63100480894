// Working replacement (part of the OkHttpUtils helper, a library not available here):
// posts the form asynchronously and hands the answer to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

/**
 * Builds the POST form once in the constructor, then execute() enqueues it. A failure, a status
 * outside 200 to 299 or a parse error goes to onError, and a parsed body goes to onResponse; both
 * are posted to the main looper.
 */
public class RequestCall {

    private final OkHttpClient client;
    private final Request request;

    public RequestCall(OkHttpClient client, String url, Map<String, String> params) {
        this.client = client;
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is left out of the form, as the signer leaves it out.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        this.request = new Request.Builder().url(url).post(form.build()).build();
    }

    public <T> void execute(final Callback<T> callback) {
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                final T result;
                try {
                    result = callback.parseNetworkResponse(response);
                } catch (IOException e) {
                    deliverError(callback, response.request(), e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Request req, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(req, e);
            }
        });
    }
}
