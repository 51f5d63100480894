/*
 * Tests the WeChat sign-in answer screen (WXEntryActivity) and the chain of screens it starts.
 * answer builds the intent that the WeChat SDK would deliver, carrying a SendAuth response. open
 * checks that an intent targets the expected class and then starts that class. smsCode walks the
 * number-entry screen and the code screen. A new openid leads to registration with a password,
 * marked by sjhbd "2". A bind started from the security centre, marked by sjhbd "1", returns
 * there. The openid must travel unchanged through every intent.
 */
package com.example.lgz.shangtian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.anquan.AqZxActivity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.example.lgz.shangtian.landing.DxYzActivity;
import com.example.lgz.shangtian.landing.SzMmActivity;
import com.example.lgz.shangtian.landing.ZcActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    /** The intent WeChat sends back to the app: the answer's bundle plus the SDK's sender extras and checksum. */
    private static Intent answer(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "app_wechat";
        Bundle extras = new Bundle();
        // toBundle writes the response's code, errCode and state into the extras the activity
        // reads.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // The SDK's own checksum of content, version and sender (its class name is obfuscated).
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The check guards the chain: each screen must be the one that the previous screen
        // actually started.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Asks for an SMS code on ZcActivity and types it into DxYzActivity; returns DxYzActivity. */
    private static DxYzActivity smsCode(Intent toZc, String phone) {
        ZcActivity zc = open(ZcActivity.class, toZc);
        ((EditText) zc.findViewById(R.id.zc_sjh)).setText(phone);
        Screens.idle(400);
        Screens.click(zc.findViewById(R.id.zc_next_btn));
        Intent toDx = Screens.next(zc);
        // The openid taken from WeChat's answer must ride along into the code screen.
        assertEquals(toZc.getStringExtra("openid"), toDx.getStringExtra("openid"));
        DxYzActivity dx = open(DxYzActivity.class, toDx);
        ViewGroup boxes = dx.findViewById(R.id.edit_security_code);
        ((EditText) boxes.getChildAt(0)).setText(ApiServer.lastCode(phone));
        return dx;
    }

    @Test
    public void weChatLoginRegistersNewAccountWithOpenId() {
        Screens.server();
        // A cancelled answer only closes the screen.
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                answer(null, BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        // On a cancelled answer the screen only finishes and starts no other screen.
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // The stub derives the openid from the code, so "wxcode-new" gives an openid that no
        // account holds yet, and the app goes on to register.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, answer("wxcode-new", 0)).setup().get();
        Intent toZc = Screens.next(wx);
        assertTrue(wx.isFinishing());
        // sjhbd "2" marks a registration through WeChat; the bind test below expects "1".
        assertEquals("2", toZc.getStringExtra("sjhbd"));
        assertNotNull(toZc.getStringExtra("openid"));

        DxYzActivity dx = smsCode(toZc, "13908080801");
        Intent toSz = Screens.next(dx);
        assertEquals(toZc.getStringExtra("openid"), toSz.getStringExtra("openid"));
        SzMmActivity sz = open(SzMmActivity.class, toSz);
        ((EditText) sz.findViewById(R.id.szmm_szmm_edt)).setText("abc12345");
        ((EditText) sz.findViewById(R.id.szmm_zcsr_edt)).setText("abc12345");
        ((CheckBox) sz.findViewById(R.id.szmm_tongyi_checkbox)).setChecked(true);
        Screens.idle(300);
        // Registration needs both matching passwords and the agreement box ticked before the
        // button is pressed.
        Screens.click(sz.findViewById(R.id.szmm_zc_btn));
        Intent toDl = Screens.next(sz);
        assertEquals(DlActivity.class.getName(), toDl.getComponent().getClassName());
        // The login screen is started with the extra "hua" set to "hua".
        assertEquals("hua", toDl.getStringExtra("hua"));

        // This account already exists from the flow above, so signIn only logs it in. "已绑定" proves
        // that registration stored the openid.
        Screens.signIn("13908080801");
        AqZxActivity aq = Robolectric.buildActivity(AqZxActivity.class).setup().get();
        Screens.waitFor(() -> Screens.shows(aq.findViewById(R.id.aqzx_bd3), "已绑定"));
    }

    @Test
    public void weChatRowOfSecurityCentreBindsOpenId() {
        Screens.server();
        Screens.signIn("13908080802");
        AqZxActivity aq = Robolectric.buildActivity(AqZxActivity.class).setup().get();
        Screens.waitFor(() -> Screens.shows(aq.findViewById(R.id.aqzx_bd3), "未绑定"));
        Screens.click(aq.findViewById(R.id.aqzx_rv3));
        // Tapping the WeChat row stores the signed-in phone number under "weixinbd" in the "anhua"
        // preferences before WeChat's answer comes back.
        assertEquals("13908080802", aq.getSharedPreferences("anhua", 0).getString("weixinbd", null));

        // A different code gives a different openid, so the bind does not clash with the account
        // registered in the other test.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, answer("wxcode-bind", 0)).setup().get();
        Intent toZc = Screens.next(wx);
        assertEquals("1", toZc.getStringExtra("sjhbd"));
        DxYzActivity dx = smsCode(toZc, "13908080802");
        Intent back = Screens.next(dx);
        // The bind ends with a success toast and a return to the security centre rather than the
        // login screen.
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AqZxActivity.class.getName(), back.getComponent().getClassName());
    }
}
