/*
 * Finishes WeChat's login hand-off: onCreate passes the incoming intent to the WeChat API, which
 * calls back onReq or onResp on this activity. Only a successful SendAuth answer goes on, and its
 * one-time code is posted with the app id and secret to the OAuth token endpoint. The answer comes
 * back through the StringCallback, and an openid in it opens ZcActivity in bind or register mode,
 * chosen by a flag in prefs. Every path ends in finish(), so the activity never stays on screen.
 */
package com.example.lgz.shangtian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.landing.ZcActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Receives WeChat's answer to the SendAuth request sent by DlActivity or AqZxActivity. A granted
 * code is traded for the openid, then ZcActivity registers (sjhbd "2") or binds (sjhbd "1", when
 * AqZxActivity left "weixinbd" in prefs "anhua") with it. Any other answer closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    // WeChat's OAuth host, a setting like StringUtils.jiekouqianzui (system property "wxapi").
    private String url = System.getProperty("wxapi", "https://api.weixin.qq.com/") + "sns/oauth2/access_token";
    /**
     * Created in onCreate; the true argument makes the SDK check the calling app's signature.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // False means the intent held nothing the SDK could pass to this handler, so there is no
        // callback to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat to the app are not served here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancel, a denial or an answer of another type ends here; this check also guards the
        // cast to SendAuth.Resp below.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // With grant_type authorization_code, the one-time code plus app id and secret is traded
        // for the account's token data, openid included.
        OkHttpUtils.post()
                .url(url)
                .addParams("appid", APP_ID)
                .addParams("secret", APP_SECRET)
                .addParams("code", ((SendAuth.Resp) baseResp).code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed exchange closes the screen without showing an error.
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An answer without openid starts nothing and only closes the screen.
                        JsonObject data = new Gson().fromJson(response, JsonObject.class);
                        if (data.has("openid")) {
                            SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(WXEntryActivity.this, "anhua");
                            Intent intent = new Intent(WXEntryActivity.this, ZcActivity.class);
                            intent.putExtra("openid", data.get("openid").getAsString());
                            // AqZxActivity stores "weixinbd" before asking WeChat: binding, not a new account.
                            intent.putExtra("sjhbd", sharedPreferencesHelper.contain("weixinbd") ? "1" : "2");
                            startActivity(intent);
                        }
                        // Also runs after startActivity, so the next screen replaces this one.
                        finish();
                    }
                });
    }
}
