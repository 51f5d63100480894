/*
 * Tests the login screen. Its login button is enabled only after a polling loop sees both fields
 * filled, the eye icon toggles password masking, and a refusal from the server appears in a popup.
 * A successful login saves the session in the anhua preferences and opens the main screen on a tab
 * chosen from the wode extra: wode1 gives 3, and no extra gives 0. Cancel and back also lead to
 * main, with caifu giving tab 1 and shouye giving tab 0. The last test checks that destroying the
 * screen stops its loop.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresSessionAndOpensTheAskedTab() {
        Screens.server();
        // The account is created at the stub server only. Nothing is stored on the device until
        // the login below.
        ApiServer.signIn("13900000004");
        // With these extras the screen shows the registration-success text, and a successful login
        // opens tab 3.
        DlActivity dl = Robolectric.buildActivity(DlActivity.class,
                new Intent().putExtra("wode", "wode1").putExtra("hua", "hua")).setup().get();
        assertTrue(Screens.shows(dl.findViewById(android.R.id.content), "注册成功"));
        EditText zh = dl.findViewById(R.id.dl_edt_zh);
        EditText mm = dl.findViewById(R.id.dl_edt_mm);
        zh.setText("13900000005");
        // The button follows the fields through a polling loop, so 400 ms are allowed to pass
        // before its state is read.
        Screens.idle(400);
        // An account without a password leaves the button disabled.
        assertFalse(dl.findViewById(R.id.dl_dl_btn).isEnabled());
        mm.setText("abc12345");
        Screens.idle(400);
        assertTrue(dl.findViewById(R.id.dl_dl_btn).isEnabled());
        // The eye shows the password, a second tap hides it again.
        Screens.click(dl.findViewById(R.id.dl_mingmi1_img));
        assertFalse(mm.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.click(dl.findViewById(R.id.dl_mingmi1_img));
        assertTrue(mm.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Unknown account: the server's refusal in the popup.
        Screens.click(dl.findViewById(R.id.dl_dl_btn));
        // 13900000005 was never registered, so the server's refusal appears as the popup text.
        Screens.waitFor(() -> "该账号未注册".equals(Screens.popup()));

        zh.setText("13900000004");
        Screens.click(dl.findViewById(R.id.dl_dl_btn));
        Intent main = Screens.next(dl);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // wode1 maps to tab 3.
        assertEquals("3", main.getStringExtra("tz"));
        SharedPreferences anhua = dl.getSharedPreferences("anhua", 0);
        assertEquals(ApiServer.idOf("13900000004"), anhua.getString("id", null));
        assertEquals(ApiServer.tokenOf("13900000004"), anhua.getString("user_token", null));
        assertEquals("13900000004", anhua.getString("phone", null));
        // The account has no mail, which is stored as an empty string rather than left out.
        assertEquals("", anhua.getString("mail", null));
        assertEquals("0", anhua.getString("payment_psd", null));
        assertEquals("1", anhua.getString("login_type", null));
    }

    @Test
    public void clearIconsLinksCancelAndBack() {
        Screens.server();
        DlActivity dl = Robolectric.buildActivity(DlActivity.class, new Intent().putExtra("wode", "caifu")).setup().get();
        EditText zh = dl.findViewById(R.id.dl_edt_zh);
        zh.setText("13900000006");
        Screens.idle(400);
        // The clear icon empties the account field.
        Screens.click(dl.findViewById(R.id.dl_deletate1_img));
        assertEquals("", zh.getText().toString());
        Screens.click(dl.findViewById(R.id.dl_zc_btn));
        Intent zc = Screens.next(dl);
        assertEquals(ZcActivity.class.getName(), zc.getComponent().getClassName());
        // The register link opens ZcActivity in registering mode, sjhbd 2.
        assertEquals("2", zc.getStringExtra("sjhbd"));
        Screens.click(dl.findViewById(R.id.dl_wjmm_btn));
        assertEquals(ZhActivity.class.getName(), Screens.next(dl).getComponent().getClassName());
        Screens.click(dl.findViewById(R.id.dl_quxiao_btn));
        // With wode set to caifu, cancel opens the main screen on tab 1.
        assertEquals("1", Screens.next(dl).getStringExtra("tz"));
        dl = Robolectric.buildActivity(DlActivity.class, new Intent().putExtra("wode", "shouye")).setup().get();
        // With wode set to shouye, back opens the main screen on tab 0.
        dl.onBackPressed();
        Intent main = Screens.next(dl);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("tz"));
    }

    @Test
    public void loginOpenedWithoutWodeOpensFirstTab() {
        Screens.server();
        ApiServer.signIn("13900000007");
        // Cancel on XgmmActivity leads to login with no wode extra, which this test then reuses.
        XgmmActivity xgmm = Robolectric.buildActivity(XgmmActivity.class).setup().get();
        Screens.click(xgmm.findViewById(R.id.xgmm_quxiao_btn));
        Intent intent = Screens.next(xgmm);
        assertEquals(DlActivity.class.getName(), intent.getComponent().getClassName());
        DlActivity dl = Robolectric.buildActivity(DlActivity.class, intent).setup().get();
        ((EditText) dl.findViewById(R.id.dl_edt_zh)).setText("13900000007");
        ((EditText) dl.findViewById(R.id.dl_edt_mm)).setText("abc12345");
        Screens.idle(400);
        Screens.click(dl.findViewById(R.id.dl_dl_btn));
        Intent main = Screens.next(dl);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no wode extra, the login falls back to tab 0.
        assertEquals("0", main.getStringExtra("tz"));
    }

    @Test
    public void destroyedLoginScreenStopsPolling() {
        Screens.server();
        ActivityController<DlActivity> dl = Robolectric.buildActivity(DlActivity.class).setup();
        // Destroyed by a rotation: its loop no longer follows the fields.
        dl.pause().stop().destroy();
        ((EditText) dl.get().findViewById(R.id.dl_edt_zh)).setText("13900000008");
        ((EditText) dl.get().findViewById(R.id.dl_edt_mm)).setText("abc12345");
        // Even after the wait, the button stays disabled, because the loop that would enable it
        // ended with the screen.
        Screens.idle(400);
        assertFalse(dl.get().findViewById(R.id.dl_dl_btn).isEnabled());
    }
}
