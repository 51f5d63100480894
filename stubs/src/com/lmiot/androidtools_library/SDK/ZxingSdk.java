// Plain stand-in for the QR scanner, a library not available here (no camera here): it keeps
// the listener, and a caller hands it the decoded text through scanned(String).
package com.lmiot.androidtools_library.SDK;

import android.content.Context;

/**
 * startScan only stores the listener; scanned() delivers one result, then forgets the listener.
 */
public class ZxingSdk {

    public interface onResultLitener {
        void result(String data);
    }

    private static onResultLitener listener;

    public static void startScan(Context context, onResultLitener resultLitener) {
        listener = resultLitener;
    }

    public static void scanned(String data) {
        onResultLitener l = listener;
        listener = null;
        if (l != null) {
            l.result(data);
        }
    }
}
