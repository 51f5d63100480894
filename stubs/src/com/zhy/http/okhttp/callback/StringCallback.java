// Working replacement (part of the OkHttpUtils helper, a library not available here):
// a callback that receives the response body as text.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Reads the whole body as one string.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
