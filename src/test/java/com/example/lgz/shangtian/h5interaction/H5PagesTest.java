/*
 * Robolectric tests for the screens that show a single WebView. Each screen is built, and its
 * first loaded URL is compared with the expected address, with the signed-in account's id and
 * token appended where the page is bound to an account. The page helper then drives the screen's
 * chrome client and view client through the shadow. The account is signed in before any screen is
 * built, because the expected URLs already carry its id and token.
 */
package com.example.lgz.shangtian.h5interaction;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    /**
     * The title is ten characters long, which shows which screens cut long titles. Screens
     * expected to show its first eight characters followed by three dots truncate it. The others
     * show it whole.
     */
    private static final String TITLE = "关于我们的平台介绍页";

    @Test
    public void plainPagesLoadTheirUrlShowTitlesAndCloseStepsBackThenCloses() {
        Screens.server();
        Screens.signIn("13900000029");
        // Built after signIn so that idOf and tokenOf return the session that the bound pages
        // append. The expected query is the id first, then the token.
        String me = "id=" + ApiServer.idOf("13900000029") + "&user_token=" + ApiServer.tokenOf("13900000029");
        page(Robolectric.buildActivity(GyActivity.class).setup().get(), R.id.web_gy, R.id.gy_title,
                R.id.gy_quxiao_btn, "https://debug.appvendor.example/api/about/abouts.html", TITLE);
        page(Robolectric.buildActivity(YhxyActivity.class).setup().get(), R.id.yhxy_web, R.id.yhxy_title,
                R.id.yhxy_quxiao_btn, "https://app.h5portal.example/api/agreement/agreements.html", TITLE);
        // For this screen and for Syh51 and Ggaoh5 the expected title is the first eight
        // characters of TITLE plus three dots. The remaining screens must show TITLE unchanged.
        page(Robolectric.buildActivity(MsgwdActivity.class).setup().get(), R.id.msg_web, R.id.msg_title,
                R.id.msg_quxiao_btn, "https://app.appvendor.example/api/notify/notice.html?" + me, "关于我们的平台介...");
        page(Robolectric.buildActivity(WdddActivity.class).setup().get(), R.id.wddd_web, R.id.wddd_title,
                R.id.wddd_quxiao_btn, "https://app.service.example/api/order/orders.html?" + me, TITLE);
        page(Robolectric.buildActivity(Syh51Activity.class).setup().get(), R.id.syh51_web, R.id.syh51_title,
                R.id.syh51_quxiao_btn, "https://app.walletsite.example/api/wealth/income.html?" + me + "&status=2", "关于我们的平台介...");
        page(Robolectric.buildActivity(Syh52Activity.class).setup().get(), R.id.syh52_web, R.id.syh52_title,
                R.id.syh52_quxiao_btn, "https://app.walletsite.example/api/wealth/index.html?" + me + "&status=1", TITLE);
        // The ad page takes its address from the url extra, so the URL it loads must be exactly
        // the one passed in.
        Ggaoh5Activity ad = Robolectric.buildActivity(Ggaoh5Activity.class,
                new Intent().putExtra("url", "https://h.example/ad.html")).setup().get();
        page(ad, R.id.ggao_web, R.id.ggao_title, R.id.ggao_quxiao_btn, "https://h.example/ad.html", "关于我们的平台介...");
        // Once page() has finished the ad screen, the screen it started must be the main screen on
        // tab 0.
        Intent toMain = Screens.next(ad);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("0", toMain.getStringExtra("tz"));
    }

    @Test
    public void wealthPageCloseStepsBackThroughEveryFollowedLink() {
        Screens.server();
        // No account is signed in here, because only going back through followed links is checked,
        // not the loaded URL.
        Syh52Activity page = Robolectric.buildActivity(Syh52Activity.class).setup().get();
        WebView web = page.findViewById(R.id.syh52_web);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/a.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/b.html");
        // Two links were followed and canGoBack stays true, so each tap on close must go back
        // rather than finish the screen.
        shadowOf(web).setCanGoBack(true);
        Screens.click(page.findViewById(R.id.syh52_quxiao_btn));
        Screens.click(page.findViewById(R.id.syh52_quxiao_btn));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void msgActivityShowsItsLayout() {
        Screens.server();
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // Only checks that the layout inflates and shows its heading text.
        assertTrue(Screens.shows(msg.getWindow().getDecorView(), "消息"));
    }

    /** Checks the loaded URL and shown title, then that close steps back from a followed link and then closes. */
    private static void page(Activity page, int webId, int titleId, int closeId, String url, String shownTitle) {
        WebView web = page.findViewById(webId);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The same ten-character title goes to every screen, so the text that appears tells
        // whether that screen truncates.
        shadow.getWebChromeClient().onReceivedTitle(web, TITLE);
        assertEquals(shownTitle, ((TextView) page.findViewById(titleId)).getText().toString());
        // A four-character title is short enough to show in full everywhere. It replacing the
        // previous text shows that each new title is applied.
        shadow.getWebChromeClient().onReceivedTitle(web, "我的订单");
        assertEquals("我的订单", ((TextView) page.findViewById(titleId)).getText().toString());
        // Returning true means the client took the link itself and loaded it into the same
        // WebView, which getLastLoadedUrl then reports.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/next.html"));
        assertEquals("https://h.example/next.html", shadow.getLastLoadedUrl());
        // The shadow keeps no history of its own, so canGoBack is set by hand to stand for the
        // followed link.
        shadow.setCanGoBack(true);
        Screens.click(page.findViewById(closeId));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With no history, the second tap must finish the screen without another goBack call, so
        // the count stays at 1.
        shadow.setCanGoBack(false);
        Screens.click(page.findViewById(closeId));
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }
}
