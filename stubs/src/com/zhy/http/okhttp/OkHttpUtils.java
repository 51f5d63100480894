// Working replacement for the OkHttpUtils form-post helper, a library not available here.
// Only the entry point the app calls: post().
package com.zhy.http.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Every post() builds on one shared client.
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder(client);
    }
}
