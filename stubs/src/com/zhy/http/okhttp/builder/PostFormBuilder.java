// Working replacement (part of the OkHttpUtils helper, a library not available here):
// collects the url and the form fields of one POST.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields keep insertion order; a repeated key keeps its latest value.
 */
public class PostFormBuilder {

    private final OkHttpClient client;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    public PostFormBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(client, url, params);
    }
}
