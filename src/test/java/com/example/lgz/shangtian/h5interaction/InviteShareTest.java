/*
 * Tests how the invite pages handle share links inside the page. URLs with special names are
 * intercepted, their query is turned into a WeChat web-page share request, and the request is sent
 * once a thumbnail has been fetched; any other URL is simply loaded. The WxApi shadow wraps the
 * SDK factory so that every request reaching sendReq is also stored in a static field. share()
 * clears that field, plays one navigation, waits for the request and checks its fields. Because
 * the field is static and shared by all tests, it is cleared before and after each use, and after
 * an ordinary link the tests expect it to be null.
 */
package com.example.lgz.shangtian.h5interaction;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InviteShareTest.WxApi.class)
public class InviteShareTest {

    /** Test shadow of the WeChat SDK's factory: the API it gives keeps each request passed to sendReq, then sends it as usual. */
    @Implements(WXAPIFactory.class)
    public static class WxApi {
        /**
         * Written by whichever thread calls sendReq and read by share() after its wait. Null means
         * no request has been sent since the last reset.
         */
        static SendMessageToWX.Req sent;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // The reflector calls the real factory method directly, skipping this shadow. Without
            // it the proxy would wrap a call back into itself.
            IWXAPI real = reflector(Factory.class).createWXAPI(context, appId, checkSignature);
            // Every interface call is forwarded unchanged to the real API. sendReq is additionally
            // recorded before it is forwarded.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, m, args) -> {
                if (m.getName().equals("sendReq")) {
                    sent = (SendMessageToWX.Req) args[0];
                }
                return m.invoke(real, args);
            });
        }
    }

    /**
     * Reflector interface that gives the shadow access to the static createWXAPI that is not
     * shadowed.
     */
    @ForType(WXAPIFactory.class)
    interface Factory {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId, boolean checkSignature);
    }

    private static final String IMAGE = "https://h.example/pic/invite.png";
    /**
     * The link holds an escaped space, and share() expects it back exactly as written. So the link
     * is passed on still encoded, while title and description are decoded.
     */
    private static final String LINK = "https://h.example/reg.html?code=A%20B";

    @Test
    public void invitePagesShareToWeChatFriendsAndInviteIconOpensYq() {
        Screens.server();
        String phone = "13900000032";
        Screens.signIn(phone);
        // Unlike the other tests in this package, this query starts with the question mark,
        // because it is appended straight to the page path.
        String me = "?id=" + ApiServer.idOf(phone) + "&user_token=" + ApiServer.tokenOf(phone);
        YqfyActivity yqfy = Robolectric.buildActivity(YqfyActivity.class).setup().get();
        WebView web = yqfy.findViewById(R.id.yqfy_web);
        assertEquals("https://app.invite-host.example/api/invitation/invite.html" + me, shadowOf(web).getLastLoadedUrl());
        // A friends share. The encoded title and description must arrive as the plain texts
        // share() checks. The image sits under StringUtils.jiekouqianzui, the prefix the test
        // server answers on, so the thumbnail can really be fetched.
        String friends = "https://h.example/+++getfriends?title=%E9%82%80%E8%AF%B7%E5%A5%BD%E5%8F%8B&describe=%E6%B3%A8%E5%86%8C%E5%8D%B3%E9%80%81&image="
                + StringUtils.jiekouqianzui + "pic/invite.png&link=" + LINK;
        // The session scene is the chat share. A non-null thumbData shows the image was downloaded
        // before the request was sent.
        assertNotNull(share(web, friends, "邀请好友", "注册即送", LINK, SendMessageToWX.Req.WXSceneSession).message.thumbData);
        // The invite icon must start YqActivity, which is then built from that intent and tested
        // the same way.
        Screens.click(yqfy.findViewById(R.id.yqfy_yqimg));
        YqActivity yq = Robolectric.buildActivity(YqActivity.class, Screens.next(yqfy)).setup().get();
        web = yq.findViewById(R.id.yq_web);
        assertEquals("https://app.h5portal.example/api/invitation/invitePage.html" + me, shadowOf(web).getLastLoadedUrl());
        assertNotNull(share(web, friends, "邀请好友", "注册即送", LINK, SendMessageToWX.Req.WXSceneSession).message.thumbData);
    }

    @Test
    public void shareLinksAreCutAndDecodedKeepingALonePercent() {
        Screens.server();
        Activity[] pages = {Robolectric.buildActivity(YqfyActivity.class).setup().get(),
                Robolectric.buildActivity(YqActivity.class).setup().get()};
        int[] webs = {R.id.yqfy_web, R.id.yq_web};
        for (int i = 0; i < 2; i++) {
            WebView web = pages[i].findViewById(webs[i]);
            // In the moments share the title uses a plus sign for a space and ends in a lone
            // percent sign. Both must come out as a space and a kept percent sign, while the
            // escaped percent in the description becomes one percent sign. The request goes to the
            // timeline scene.
            share(web, "https://h.example/+++getmoments?title=%E8%B5%9A+50%&describe=%E8%BF%94100%25&image=" + IMAGE + "&link=" + LINK,
                    "赚 50%", "返100%", LINK, SendMessageToWX.Req.WXSceneTimeline);
            // The sharewechat and sharefriends links carry only a poster link and an id. Both
            // screens supply the same title and description, and send to chat and to timeline
            // respectively.
            share(web, "https://h.example/sharewechat?link=https://h.example/poster.png&id=9",
                    "分享海报", "海报", "https://h.example/poster.png", SendMessageToWX.Req.WXSceneSession);
            share(web, "https://h.example/sharefriends?link=https://h.example/poster.png&id=9",
                    "分享海报", "海报", "https://h.example/poster.png", SendMessageToWX.Req.WXSceneTimeline);
            // An ordinary link is loaded in place and must not send anything, which the null check
            // below confirms.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h.example/rules.html");
            assertEquals("https://h.example/rules.html", shadowOf(web).getLastLoadedUrl());
            assertNull(WxApi.sent);
        }
    }

    /** Plays the page navigating to url and checks the share request the screen sends once its thumbnail is in. */
    private static SendMessageToWX.Req share(WebView web, String url, String title, String description, String link, int scene) {
        // Cleared first so that a request left over from an earlier share cannot satisfy the wait.
        WxApi.sent = null;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // The request is sent asynchronously after the thumbnail is fetched, so the test polls
        // instead of checking right away.
        Screens.waitFor(() -> WxApi.sent != null);
        SendMessageToWX.Req req = WxApi.sent;
        // Cleared again so that later ordinary links can assert that nothing was sent.
        WxApi.sent = null;
        assertEquals(title, req.message.title);
        assertEquals(description, req.message.description);
        // The media object must be a web-page object whose URL is the link parameter, unchanged.
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(scene, req.scene);
        return req;
    }
}
