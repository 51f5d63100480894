/*
 * Checks how the main screen handles a stored session: auto-login, logout, a session replaced by
 * another login, an expired token, and answers that arrive after the user has left a tab.
 * Screens.signIn sets up a logged-in session for the app, while a further ApiServer.signIn of the
 * same account makes the server issue a new token, which replaces the one the app holds. The tests
 * read the app's "anhua" preferences directly to see what was kept. Blocks synchronized on
 * ApiServer.class hold back the server's answers, so the test can leave a tab before its request
 * is answered.
 */
package com.example.lgz.shangtian.shouye;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.landing.DlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Reads the same preferences file the app writes its session to (mode 0 is MODE_PRIVATE).
     */
    private static SharedPreferences anhua() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("anhua", 0);
    }

    /**
     * "tz" picks the tab MainActivity opens on; these tests use "0" for home and "3" for mine.
     */
    private static MainActivity main(String tz) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tz", tz)).setup().get();
    }

    @Test
    public void autoLoginShowsAccountAndLogoutClearsSession() {
        Screens.server();
        Screens.signIn("13900000121");
        // A regId stored next to the session shows which keys logout keeps.
        anhua().edit().putString("regId", "reg-121").commit();
        MainActivity main = main("3");
        TextView label = main.findViewById(R.id.shouyedl_tv);
        // The label keeps the first three and last four digits: 13900000121 becomes 139****0121.
        Screens.waitFor(() -> "139****0121".equals(label.getText().toString()));

        Screens.click(label);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(popup.getContentView().findViewById(R.id.pptcdldl));
        Intent dl = Screens.next(main);
        assertEquals(DlActivity.class.getName(), dl.getComponent().getClassName());
        assertEquals("tui", dl.getStringExtra("hua"));
        // Logout removes every session key, leaving only regId.
        assertEquals(Collections.singletonMap("regId", "reg-121"), anhua().getAll());
        // The server's token for the account is gone as well as the local one.
        assertNull(ApiServer.tokenOf("13900000121"));
        DlActivity login = Robolectric.buildActivity(DlActivity.class, dl).setup().get();
        // The "hua" extra set to "tui" makes the login screen show the logout text.
        assertTrue(Screens.shows(login.findViewById(android.R.id.content), "退出登录"));
    }

    @Test
    public void replacedOrExpiredSessionIsCleared() {
        Screens.server();
        Screens.signIn("13900000122");
        anhua().edit().putString("regId", "reg-122").commit();
        // A second login of the same account elsewhere replaces the stored token.
        ApiServer.signIn("13900000122");
        main("0");
        // The home tab's check finds the token replaced, so it shows the popup.
        Screens.waitFor(() -> Screens.popup() != null);
        assertEquals("您的账户在另一台设备登录了尚币；如非本人操作，请及时修改密码", Screens.popup());
        // Being replaced clears the session but keeps regId.
        assertEquals(Collections.singletonMap("regId", "reg-122"), anhua().getAll());

        // A known id with a token the server doesn't accept tests the expired case apart from the
        // replaced one.
        anhua().edit().putString("id", ApiServer.idOf("13900000122")).putString("user_token", "expired").commit();
        TextView label = main("3").findViewById(R.id.shouyedl_tv);
        Screens.waitFor(() -> "请登录".equals(label.getText().toString()));
        // Unlike logout or a replaced session, an expired token clears every key, regId included.
        assertTrue(anhua().getAll().isEmpty());
    }

    @Test
    public void homeRefreshAfterAnExpiredSessionShowsTheSignedOutPanel() {
        Screens.server();
        Screens.signIn("13900000123");
        anhua().edit().putString("user_token", "expired").commit();
        MainActivity main = main("0");
        // Waits until the expired session has been cleared before pulling to refresh, so the
        // refresh runs signed out.
        Screens.waitFor(() -> !anhua().contains("id"));
        TabsTest.pull(main.findViewById(R.id.shouye_main_layout));
        TabsTest.settle();
        assertTrue(main.findViewById(R.id.fgsy_rv2).isShown());
        assertTrue(Screens.shows(main.findViewById(R.id.sy_rv), "BTC"));
    }

    @Test
    public void replacedSessionAnsweredAfterHomeIsLeftIsToldOnTheNextVisit() {
        Screens.server();
        Screens.signIn("13900000124");
        // The second server login means the app's token is already replaced when home first checks
        // it.
        ApiServer.signIn("13900000124");
        MainActivity main;
        // The server answers nothing while the test holds its lock: the tab is left first.
        synchronized (ApiServer.class) {
            main = main("0");
            Screens.click(main.findViewById(R.id.main_tab2));
        }
        TabsTest.settle();
        // The answer came in after home was left, so no popup appears on the other tab.
        assertNull(Screens.popup());
        Screens.click(main.findViewById(R.id.main_tab0));
        Screens.waitFor(() -> Screens.popup() != null);
    }

    @Test
    public void mineTabChecksTheSessionAgainOnReturnAndMasksAShortMail() {
        Screens.server();
        ActivityController<MainActivity> mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tz", "3")).setup();
        TextView label = mine.get().findViewById(R.id.shouyedl_tv);
        // The user signs in on the login screen, then comes back to this screen.
        Screens.signIn("a@qq.com");
        // Runs the real order of callbacks for a return from another screen, so the tab's check on
        // resume sees the new session.
        mine.pause().stop().restart().start().resume();
        Screens.waitFor(() -> "a****@qq.com".equals(label.getText().toString()));
    }

    @Test
    public void logoutAnsweredAfterMineIsLeftIsSeenOnTheNextVisit() {
        Screens.server();
        Screens.signIn("13900000125");
        MainActivity main = main("3");
        TextView label = main.findViewById(R.id.shouyedl_tv);
        Screens.waitFor(() -> "139****0125".equals(label.getText().toString()));
        Screens.click(label);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The server answers nothing while the test holds its lock: the popup is closed and the tab left first.
        synchronized (ApiServer.class) {
            Screens.click(popup.getContentView().findViewById(R.id.pptcdldl));
            popup.dismiss();
            Screens.click(main.findViewById(R.id.main_tab2));
        }
        TabsTest.settle();
        // The logout answer came in after the mine tab was left, so the login screen is not
        // opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        Screens.click(main.findViewById(R.id.main_tab3));
        TextView again = main.findViewById(R.id.shouyedl_tv);
        Screens.waitFor(() -> "请登录".equals(again.getText().toString()));
    }
}
