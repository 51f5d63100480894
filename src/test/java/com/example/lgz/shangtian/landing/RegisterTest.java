/*
 * Tests registration by phone and by mail. The register screen checks the account's format
 * locally, asks the server whether it is taken, and if it is free has a six-character code sent
 * and opens the code check. A correct code opens the set-password screen. That screen enables
 * register only for a valid password that matches its confirmation with the agreement box ticked,
 * and then opens login. The helpers type into fields, tap, and read the intent that was started.
 * Each screen reads its fields in a polling loop, so the tests idle 300 or 400 ms after typing.
 * Further tests check that the loop stops on destroy, that a network failure can be retried, and
 * that the agreement tick does not outlive its screen.
 */
package com.example.lgz.shangtian.landing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.h5interaction.YhxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Types digits into a SecurityCodeView's hidden field. */
    static void type(View codeView, String digits) {
        ((EditText) ((ViewGroup) codeView).getChildAt(0)).setText(digits);
    }

    /** Types the account into a register screen, taps Next and returns the screen's next intent. */
    static Intent next(Activity screen, int edit, int button, String account) {
        ((EditText) screen.findViewById(edit)).setText(account);
        // Next is enabled by the screen's polling loop, so the tap only has an effect after the
        // wait.
        Screens.idle(400);
        Screens.click(screen.findViewById(button));
        // The intent returned is the one the screen started, whether that is the code check or
        // something else.
        return Screens.next(screen);
    }

    /** Next with the server down: a notice and Next usable again; the retry opens the code check. */
    private static void failsThenRetries(Activity screen, int edit, int button, String account) {
        ((EditText) screen.findViewById(edit)).setText(account);
        Screens.idle(400);
        // Cleared so that the wait cannot match a notice left by an earlier case.
        ShadowToast.reset();
        // The server is down only around the tap and is restored in finally, so the retry below
        // reaches it.
        ApiServer.down = true;
        try {
            Screens.click(screen.findViewById(button));
            Screens.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiServer.down = false;
        }
        // Gives the loop time to re-enable Next after the failure.
        Screens.idle(400);
        assertTrue(screen.findViewById(button).isEnabled());
        // The retry uses the same account and goes through next(), which waits again before
        // tapping.
        assertEquals(DxYzActivity.class.getName(), next(screen, edit, button, account).getComponent().getClassName());
    }

    /** A screen destroyed by a rotation: its loop no longer follows the field, Next stays off. */
    private static void stopsWhenDestroyed(ActivityController<? extends Activity> screen, int edit, int button, String text) {
        // Destroyed before typing, so any change to the button afterwards could only come from a
        // loop that outlived the screen.
        screen.pause().stop().destroy();
        ((EditText) screen.get().findViewById(edit)).setText(text);
        Screens.idle(400);
        assertFalse(screen.get().findViewById(button).isEnabled());
    }

    private static Activity zc() {
        // sjhbd 2 registers an account. wode1 is carried along until the set-password screen
        // passes it on to login.
        return Robolectric.buildActivity(ZcActivity.class, new Intent().putExtra("sjhbd", "2").putExtra("wode", "wode1")).setup().get();
    }

    /** Registration by phone up to the set-password screen's intent. */
    private static Intent codeChecked(String phone) {
        // Goes through the real request, so the server records a code for the phone, which
        // lastCode then reads.
        Intent dx = next(zc(), R.id.zc_sjh, R.id.zc_next_btn, phone);
        DxYzActivity code = Robolectric.buildActivity(DxYzActivity.class, dx).setup().get();
        // Typing the right code is enough for the screen to move on, with no extra tap.
        type(code.findViewById(R.id.edit_security_code), ApiServer.lastCode(phone));
        return Screens.next(code);
    }

    @Test
    public void registerByPhoneSendsCodeAndOpensCodeCheck() {
        Screens.server();
        Activity zc = zc();
        ((EditText) zc.findViewById(R.id.zc_sjh)).setText("1390000");
        // Seven digits fail the local format check. The result is a toast and no next screen, as
        // the two checks below show.
        Screens.idle(400);
        Screens.click(zc.findViewById(R.id.zc_next_btn));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(zc).getNextStartedActivity());

        // Registers the number first, so the server refuses it and the already-registered text
        // appears as a popup.
        ApiServer.signIn("13900000051");
        ((EditText) zc.findViewById(R.id.zc_sjh)).setText("13900000051");
        Screens.idle(400);
        Screens.click(zc.findViewById(R.id.zc_next_btn));
        Screens.waitFor(() -> "该手机号已注册".equals(Screens.popup()));

        // A new number passes both checks and gets a six-character code.
        Intent dx = next(zc, R.id.zc_sjh, R.id.zc_next_btn, "13900000052");
        assertEquals(DxYzActivity.class.getName(), dx.getComponent().getClassName());
        assertEquals("13900000052", dx.getStringExtra("sjh"));
        assertEquals(6, ApiServer.lastCode("13900000052").length());
    }

    @Test
    public void registerByMailSendsCodeAndOpensCodeCheck() {
        Screens.server();
        Activity yx = Robolectric.buildActivity(YxZcActivity.class, new Intent().putExtra("sjhbd", "2")).setup().get();
        ((EditText) yx.findViewById(R.id.yxzc_sjh)).setText("someone@");
        // The address has no domain, so the local mail check rejects it before any request.
        Screens.idle(400);
        Screens.click(yx.findViewById(R.id.yxzc_next_btn));
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(yx).getNextStartedActivity());

        // Registers the address first so that the server reports it as taken.
        ApiServer.signIn("taken@mail.example.com");
        ((EditText) yx.findViewById(R.id.yxzc_sjh)).setText("taken@mail.example.com");
        Screens.idle(400);
        Screens.click(yx.findViewById(R.id.yxzc_next_btn));
        Screens.waitFor(() -> "该邮箱已注册".equals(Screens.popup()));

        Intent dx = next(yx, R.id.yxzc_sjh, R.id.yxzc_next_btn, "new@mail.example.com");
        assertEquals(DxYzActivity.class.getName(), dx.getComponent().getClassName());
        assertEquals("new@mail.example.com", dx.getStringExtra("sjh"));
        assertEquals(6, ApiServer.lastCode("new@mail.example.com").length());
    }

    @Test
    public void codeCheckRejectsWrongCodeAndResendsAfterCountdown() {
        Screens.server();
        String phone = "13900000071";
        Intent dx = next(zc(), R.id.zc_sjh, R.id.zc_next_btn, phone);
        DxYzActivity code = Robolectric.buildActivity(DxYzActivity.class, dx).setup().get();
        View boxes = code.findViewById(R.id.edit_security_code);
        TextView hint = code.findViewById(R.id.dx_cxsrts_tv);
        String sent = ApiServer.lastCode(phone);
        // Only the first character changes, becoming 0 if it was 9 and 9 otherwise. The code
        // therefore keeps its length but is certainly wrong.
        type(boxes, sent.charAt(0) == '9' ? "0" + sent.substring(1) : "9" + sent.substring(1));
        // The check runs once all characters are in. The hint then shows the error text in the
        // error colour, and both the hidden field and the first display box are emptied.
        Screens.waitFor(() -> "验证码输入错误，请重试".equals(hint.getText().toString()));
        assertEquals(Color.parseColor("#EB4C2D"), hint.getCurrentTextColor());
        assertEquals("", ((SecurityCodeView) boxes).getEditContent());
        assertEquals("", ((TextView) ((ViewGroup) boxes).getChildAt(1)).getText().toString());

        TextView resend = code.findViewById(R.id.dx_time_tv);
        // Resend stays disabled while its countdown runs.
        assertFalse(resend.isEnabled());
        // 61 seconds is enough for the countdown to end and the label to turn into the resend
        // text.
        Screens.idle(61000);
        assertEquals("重新发送", resend.getText().toString());
        Screens.click(resend);
        // The test waits for the server's code for this phone to change, which shows the resend
        // request went through.
        Screens.waitFor(() -> !sent.equals(ApiServer.lastCode(phone)));
        type(boxes, ApiServer.lastCode(phone));
        // The new code opens SzMmActivity with the phone as user_name.
        Intent szmm = Screens.next(code);
        assertEquals(SzMmActivity.class.getName(), szmm.getComponent().getClassName());
        assertEquals(phone, szmm.getStringExtra("user_name"));
    }

    @Test
    public void setPasswordRegistersTheAccount() {
        Screens.server();
        String phone = "13900000081";
        SzMmActivity szmm = Robolectric.buildActivity(SzMmActivity.class, codeChecked(phone)).setup().get();
        EditText pwd = szmm.findViewById(R.id.szmm_szmm_edt);
        EditText again = szmm.findViewById(R.id.szmm_zcsr_edt);
        TextView hint1 = szmm.findViewById(R.id.szmm_cuowu1_tv);
        View button = szmm.findViewById(R.id.szmm_zc_btn);
        pwd.setText("12345678");
        again.setText("12345678");
        Screens.idle(300);
        // Eight digits only breaks the rule shown in the hint, and register stays disabled.
        assertEquals("8-20位字符，不可以是纯数字或者纯字母", hint1.getText().toString());
        assertFalse(button.isEnabled());
        pwd.setText("abc12345");
        Screens.idle(300);
        // A valid password that differs from its confirmation shows the mismatch text.
        assertTrue(Screens.shows(szmm.findViewById(android.R.id.content), "两次密码不一致"));
        assertFalse(button.isEnabled());
        again.setText("abc12345");
        Screens.idle(300);
        // Matching passwords alone still leave register disabled until the agreement box is
        // ticked.
        assertFalse(button.isEnabled());
        ((CheckBox) szmm.findViewById(R.id.szmm_tongyi_checkbox)).setChecked(true);
        Screens.idle(300);
        assertTrue(button.isEnabled());

        Screens.click(szmm.findViewById(R.id.szmm_yhxy_tv));
        // The agreement link opens YhxyActivity without leaving the screen.
        assertEquals(YhxyActivity.class.getName(), Screens.next(szmm).getComponent().getClassName());
        Screens.click(button);
        // Registering succeeds at the server and opens login, with wode passed on from the
        // register screen.
        Intent dl = Screens.next(szmm);
        assertEquals(DlActivity.class.getName(), dl.getComponent().getClassName());
        assertEquals("wode1", dl.getStringExtra("wode"));
        // The server now holds an id for the phone, so the account exists.
        assertNotNull(ApiServer.idOf(phone));

        DlActivity login = Robolectric.buildActivity(DlActivity.class, dl).setup().get();
        ((EditText) login.findViewById(R.id.dl_edt_zh)).setText(phone);
        ((EditText) login.findViewById(R.id.dl_edt_mm)).setText("abc12345");
        Screens.idle(400);
        Screens.click(login.findViewById(R.id.dl_dl_btn));
        // The password just set logs in to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.next(login).getComponent().getClassName());
    }

    @Test
    public void codeRequestNetworkErrorLetsTheUserRetry() {
        Screens.server();
        // sjhbd "1" binds an account, "2" registers one.
        for (String sjhbd : new String[] {"1", "2"}) {
            // Each account ends with the sjhbd value, so the four cases never share an account at
            // the server.
            Intent intent = new Intent().putExtra("sjhbd", sjhbd).putExtra("wode", "wode1");
            failsThenRetries(Robolectric.buildActivity(ZcActivity.class, intent).setup().get(),
                    R.id.zc_sjh, R.id.zc_next_btn, "1390000009" + sjhbd);
            failsThenRetries(Robolectric.buildActivity(YxZcActivity.class, intent).setup().get(),
                    R.id.yxzc_sjh, R.id.yxzc_next_btn, "retry" + sjhbd + "@mail.example.com");
        }
    }

    @Test
    public void destroyedScreensStopPolling() {
        Screens.server();
        Intent intent = new Intent().putExtra("sjhbd", "2").putExtra("user_name", "13900000093");
        // Both register screens are checked after being destroyed, each with an account that would
        // otherwise enable Next.
        stopsWhenDestroyed(Robolectric.buildActivity(ZcActivity.class, intent).setup(), R.id.zc_sjh, R.id.zc_next_btn, "13900000093");
        stopsWhenDestroyed(Robolectric.buildActivity(YxZcActivity.class, intent).setup(), R.id.yxzc_sjh, R.id.yxzc_next_btn, "a@mail.example.com");
        ActivityController<SzMmActivity> szmm = Robolectric.buildActivity(SzMmActivity.class, intent).setup();
        szmm.pause().stop().destroy();
        ((EditText) szmm.get().findViewById(R.id.szmm_szmm_edt)).setText("12345678");
        Screens.idle(300);
        // On the set-password screen, a stopped loop leaves the rule hint empty even for an
        // all-digit password.
        assertEquals("", ((TextView) szmm.get().findViewById(R.id.szmm_cuowu1_tv)).getText().toString());
    }

    @Test
    public void agreementTickEndsWithItsScreen() {
        Screens.server();
        Intent intent = new Intent().putExtra("user_name", "13900000094");
        SzMmActivity first = Robolectric.buildActivity(SzMmActivity.class, intent).setup().get();
        ((EditText) first.findViewById(R.id.szmm_szmm_edt)).setText("abc12345");
        ((EditText) first.findViewById(R.id.szmm_zcsr_edt)).setText("abc12345");
        Screens.idle(300);
        ((CheckBox) first.findViewById(R.id.szmm_tongyi_checkbox)).setChecked(true);
        Screens.idle(300);
        assertTrue(first.findViewById(R.id.szmm_zc_btn).isEnabled());
        // Leaving the screen must not carry the tick over to the next screen built from the same
        // intent.
        first.onBackPressed();
        // Opened again: the box is unticked, so register stays off.
        SzMmActivity again = Robolectric.buildActivity(SzMmActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.szmm_szmm_edt)).setText("abc12345");
        ((EditText) again.findViewById(R.id.szmm_zcsr_edt)).setText("abc12345");
        Screens.idle(300);
        // Both passwords match, but without the tick register stays disabled.
        assertFalse(again.findViewById(R.id.szmm_zc_btn).isEnabled());
    }
}
