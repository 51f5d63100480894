/*
 * Creates a WeChat API handle for the fixed app id and registers it, warning the user if WeChat is
 * missing.
 */
package com.example.lgz.shangtian.MyUtils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login preparation; the callers send the SendAuth request themselves.
 */
public class WxShareAndLoginUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Registers the app id with WeChat and says so in a toast when WeChat is not installed.
     */
    public static void WxLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        // Registration happens before the check, and the method returns normally either way; the
        // caller learns nothing of the result.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }
}
