/*
 * Tests how the product, novice and wallet pages route links clicked in their WebView. A ++chongbi
 * or ++tibi link opens the top-up or withdraw screen with the wallet and type ids taken from its
 * query, but only after the account has a payment password; before that, it opens the password
 * setup screen. A --login link opens the login screen and finishes the page, and any other link
 * loads in place. follow() plays one navigation and returns the intent it started.
 * setPaymentPassword changes server state partway through a test, so the same link routes
 * differently before and after it is called.
 */
package com.example.lgz.shangtian.h5interaction;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.anquan.Jymmsz0Activity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.example.lgz.shangtian.wallet.CbActivity;
import com.example.lgz.shangtian.wallet.TbActivity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletLinksTest {

    @Test
    public void productPagesTopUpThroughPasswordCheckAndSendLoginToDl() throws Exception {
        Screens.server();
        String phone = "13900000030";
        Screens.signIn(phone);
        // Built after signIn because the pages append the session's id and token when they load.
        String me = "id=" + ApiServer.idOf(phone) + "&user_token=" + ApiServer.tokenOf(phone);
        // The product_id extra is appended to the detail URL after the session parameters.
        XiangqActivity detail = Robolectric.buildActivity(XiangqActivity.class,
                new Intent().putExtra("product_id", "3")).setup().get();
        WebView web = detail.findViewById(R.id.xiangq_web);
        assertEquals("https://app.service.example/api/financing/productDetails.html?" + me + "&product_id=3",
                shadowOf(web).getLastLoadedUrl());
        // No payment password is set yet, so the top-up link leads to Jymmsz0Activity instead of
        // the top-up screen.
        assertEquals(Jymmsz0Activity.class.getName(), follow(detail, web, "https://h.example/++chongbi?wallet_id=12&type_id=4").getComponent().getClassName());
        // Only the server's record changes here and nothing on the device does. The different
        // routing that follows must therefore come from what the server answers.
        setPaymentPassword(phone);
        // Same link as before, now opening CbActivity with wallet 12 and type 4 from its query.
        topUp(follow(detail, web, "https://h.example/++chongbi?wallet_id=12&type_id=4"), CbActivity.class, "12", "4");
        // An ordinary link loads in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/other.html");
        assertEquals("https://h.example/other.html", shadowOf(web).getLastLoadedUrl());
        // The query of the login link does not affect routing. The page opens DlActivity with wode
        // set to caifu and finishes itself.
        Intent toLogin = follow(detail, web, "https://h.example/--login?from=detail");
        assertEquals(DlActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("caifu", toLogin.getStringExtra("wode"));
        assertTrue(detail.isFinishing());

        // The novice page takes its product from the id extra and adds new_user=1 after
        // product_id.
        XinShouActivity novice = Robolectric.buildActivity(XinShouActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        web = novice.findViewById(R.id.xinshou_web);
        assertEquals("https://app.service.example/api/financing/productDetails.html?" + me + "&product_id=7&new_user=1",
                shadowOf(web).getLastLoadedUrl());
        // This account's password was already set above, so the novice page goes straight to the
        // top-up screen.
        topUp(follow(novice, web, "https://h.example/++chongbi?wallet_id=3&type_id=15"), CbActivity.class, "3", "15");
        // A login link with an empty query routes the same way.
        assertEquals("caifu", follow(novice, web, "https://h.example/--login?").getStringExtra("wode"));
        assertTrue(novice.isFinishing());
    }

    @Test
    public void walletPageOpensTopUpOrWithdrawOrPasswordSetup() throws Exception {
        Screens.server();
        String phone = "13900000031";
        Screens.signIn(phone);
        // The wallet page appends its wallet_id extra after the session parameters.
        WdccActivity wallet = Robolectric.buildActivity(WdccActivity.class,
                new Intent().putExtra("wallet_id", "5")).setup().get();
        WebView web = wallet.findViewById(R.id.wdcc_web);
        assertEquals("https://app.walletsite.example/api/wallet/assetMine.html?id=" + ApiServer.idOf(phone)
                + "&user_token=" + ApiServer.tokenOf(phone) + "&wallet_id=5", shadowOf(web).getLastLoadedUrl());
        // Before the password is set, a withdraw link also leads to password setup.
        assertEquals(Jymmsz0Activity.class.getName(), follow(wallet, web, "https://h.example/++tibi?wallet_id=5&type_id=2").getComponent().getClassName());
        setPaymentPassword(phone);
        topUp(follow(wallet, web, "https://h.example/++chongbi?wallet_id=5&type_id=2"), CbActivity.class, "5", "2");
        // On a ++tibi link, the same ids go to the withdraw screen instead.
        topUp(follow(wallet, web, "https://h.example/++tibi?wallet_id=5&type_id=2"), TbActivity.class, "5", "2");
        // Ordinary links report that they were handled and load in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/bill.html"));
        assertEquals("https://h.example/bill.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Plays the page navigating to url and returns the screen this opens. */
    private static Intent follow(Activity page, WebView web, String url) {
        // The return value is not used, because what matters is the intent the link starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return Screens.next(page);
    }

    /**
     * The screen class and both ids are checked, and the ids are read as strings from the intent.
     */
    private static void topUp(Intent next, Class<?> screen, String walletId, String typeId) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(walletId, next.getStringExtra("wallet_id"));
        assertEquals(typeId, next.getStringExtra("type_id"));
    }

    /** Sets the account's payment password at the server, as the password setup screen does. */
    private static void setPaymentPassword(String phone) throws Exception {
        // Builds the signed form the app sends: the routing keys held in StringUtils.jk1, jk2 and
        // jk4, the account's id and token, and the password field.
        Map<String, Object> map = new HashMap<>();
        map.put(StringUtils.jk1, "routine");
        map.put(StringUtils.jk2, "setpaymentpsd");
        map.put(StringUtils.jk4, "api");
        map.put("id", ApiServer.idOf(phone));
        map.put("user_token", ApiServer.tokenOf(phone));
        map.put("payment_psd", "encrypted");
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Every value is sent as text, and concatenation turns each object into its string
            // form.
            form.add(e.getKey(), "" + e.getValue());
        }
        // The signature covers the map without itself. That is why it is added only to the form,
        // after the loop, and never to the map.
        form.add(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen));
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(StringUtils.jiekouqianzui + "api/routine/setpaymentpsd").post(form.build()).build()).execute().body().string();
        // The answer body serves as the failure message, so a refused call shows what the server
        // said.
        assertTrue(answer, answer.contains("\"code\":0"));
    }
}
