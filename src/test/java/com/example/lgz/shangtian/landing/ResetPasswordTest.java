/*
 * Checks the account-recovery flow: the account entry screen, the SMS and mail code screens, the
 * new-password screen and the login that follows. Each test starts the stub server with
 * Screens.server() and builds each screen from the Intent the previous screen started, so a test
 * follows the same path a user takes. ApiServer is static state shared by all tests, and its down
 * flag is always restored in a finally block. The 400 ms idles give the screens' field checks time
 * to update the buttons before the test reads or clicks them.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Builds ZhActivity through the full create, start and resume lifecycle, with the "wode" extra
     * that every test here reaches it with.
     */
    private static ZhActivity zh() {
        return Robolectric.buildActivity(ZhActivity.class, new Intent().putExtra("wode", "wode1")).setup().get();
    }

    @Test
    public void forgotPasswordSendsResetCode() {
        Screens.server();
        ZhActivity zh = zh();
        ((EditText) zh.findViewById(R.id.zh_edt)).setText("139abc");
        // Lets the screen's input check run before the click; without it the button state could
        // still reflect the field as it was before.
        Screens.idle(400);
        Screens.click(zh.findViewById(R.id.zh_next));
        assertEquals("账号输入格式不正确", ShadowToast.getTextOfLatestToast());
        // A badly formatted account only raises the toast and never starts the next screen.
        assertNull(shadowOf(zh).getNextStartedActivity());
        // The phone branch shows the refusal as Gson quotes it.
        ((EditText) zh.findViewById(R.id.zh_edt)).setText("13900000091");
        Screens.click(zh.findViewById(R.id.zh_next));
        Screens.waitFor(() -> "\"该手机号未注册\"".equals(Screens.popup()));

        // The server knows the account only after signIn, so the code request for it succeeds and
        // a code is recorded for lastCode.
        ApiServer.signIn("13900000092");
        Intent dx = RegisterTest.next(zh, R.id.zh_edt, R.id.zh_next, "13900000092");
        assertEquals(DxYzActivity.class.getName(), dx.getComponent().getClassName());
        assertEquals("13900000092", dx.getStringExtra("sjh1"));
        // The server stores one code per account, and the code screen expects six digits.
        assertEquals(6, ApiServer.lastCode("13900000092").length());
    }

    @Test
    public void resetPasswordThenLogsIn() {
        Screens.server();
        String mail = "reset@mail.example.com";
        ApiServer.signIn(mail);
        // The Intent the account screen starts, with the mail as its account, becomes the code
        // screen's starting Intent, just as it would on a device.
        DxYzActivity code = Robolectric.buildActivity(DxYzActivity.class,
                RegisterTest.next(zh(), R.id.zh_edt, R.id.zh_next, mail)).setup().get();
        // Typing the code the server last issued passes the check, and the screen then starts the
        // password screen.
        RegisterTest.type(code.findViewById(R.id.edit_security_code), ApiServer.lastCode(mail));
        Intent next = Screens.next(code);
        assertEquals(mail, next.getStringExtra("user_name"));
        XgmmActivity xgmm = Robolectric.buildActivity(XgmmActivity.class, next).setup().get();
        EditText pwd = xgmm.findViewById(R.id.xgmm_sgmm_edt);
        EditText again = xgmm.findViewById(R.id.xgmm_qrmm_edt);
        View button = xgmm.findViewById(R.id.xgmm_queren_btn);
        // Eight digits with no letters fail the first rule, so the first hint shows and the button
        // stays disabled even though both fields match.
        pwd.setText("12345678");
        again.setText("12345678");
        Screens.idle(400);
        assertEquals("8-20位字符，不可以是纯数字", ((TextView) xgmm.findViewById(R.id.xgmm_cuowu1_tv)).getText().toString());
        assertFalse(button.isEnabled());
        // A valid password that differs from the confirmation moves the error to the second hint,
        // shown in red, and the button stays disabled.
        pwd.setText("new12345");
        Screens.idle(400);
        TextView hint2 = xgmm.findViewById(R.id.xgmm_cuowu2_tv);
        assertEquals("两次密码不一致", hint2.getText().toString());
        assertEquals(Color.RED, hint2.getCurrentTextColor());
        assertFalse(button.isEnabled());
        again.setText("new12345");
        Screens.idle(400);
        assertTrue(button.isEnabled());
        Screens.click(button);

        // The login screen receives the Intent the password screen started and shows the success
        // text from it.
        DlActivity dl = Robolectric.buildActivity(DlActivity.class, Screens.next(xgmm)).setup().get();
        assertTrue(Screens.shows(dl.findViewById(android.R.id.content), "修改密码成功"));
        ((EditText) dl.findViewById(R.id.dl_edt_zh)).setText(mail);
        ((EditText) dl.findViewById(R.id.dl_edt_mm)).setText("new12345");
        Screens.idle(400);
        Screens.click(dl.findViewById(R.id.dl_dl_btn));
        Intent main = Screens.next(dl);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After a mail login the app stores the login type as "2" in the shared "anhua"
        // preferences.
        assertEquals("2", dl.getSharedPreferences("anhua", 0).getString("login_type", null));
    }

    @Test
    public void mailCodeScreenChecksTheMailedCode() {
        Screens.server();
        String mail = "yxyz@mail.example.com";
        // The mail registration screen with "sjhbd" set to "2" sends a code to the mail, and its
        // next Intent carries the address under "sjh".
        Intent sent = RegisterTest.next(Robolectric.buildActivity(YxZcActivity.class, new Intent().putExtra("sjhbd", "2")).setup().get(),
                R.id.yxzc_sjh, R.id.yxzc_next_btn, mail);
        // Only "sjh" is carried over, so the code screen depends on nothing else from the sending
        // screen.
        Intent intent = new Intent().putExtra("sjh", sent.getStringExtra("sjh"));
        YxYzActivity yz = Robolectric.buildActivity(YxYzActivity.class, intent).setup().get();
        View boxes = yz.findViewById(R.id.yxzz_edit_security_code);
        TextView hint = yz.findViewById(R.id.yxzz_cxsrts_tv);
        // A code other than the issued one is refused: the boxes are cleared and no screen starts.
        RegisterTest.type(boxes, "123456");
        Screens.waitFor(() -> "验证码输入错误，请重新输入".equals(hint.getText().toString()));
        assertNull(shadowOf(yz).getNextStartedActivity());
        assertEquals(Color.RED, hint.getCurrentTextColor());
        assertEquals("", ((SecurityCodeView) boxes).getEditContent());
        TextView again = yz.findViewById(R.id.yxzz_time_tv);
        // Running 61000 ms of looper time lets the resend countdown finish, so the label offers a
        // resend.
        Screens.idle(61000);
        assertEquals("重新发送", again.getText().toString());
        Screens.click(again);
        // A resend click starts the countdown again, and its first tick shows at once.
        assertEquals("59秒后重新获取验证码", again.getText().toString());
        RegisterTest.type(boxes, ApiServer.lastCode(mail));
        assertEquals(SzMmActivity.class.getName(), Screens.next(yz).getComponent().getClassName());

        // Cancel leaves the screen without passing the check.
        YxYzActivity cancelled = Robolectric.buildActivity(YxYzActivity.class, intent).setup().get();
        // A second screen built from the same Intent checks that cancel only finishes the screen.
        Screens.click(cancelled.findViewById(R.id.yxzz_quxiao_btn));
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void networkFailureShowsMessageAndAllowsRetry() {
        Screens.server();
        ZhActivity zh = zh();
        View next = zh.findViewById(R.id.zh_next);
        XgmmActivity xgmm = Robolectric.buildActivity(XgmmActivity.class, new Intent().putExtra("user_name", "13900000093")).setup().get();
        // down is static and shared with every other test, so the finally block resets it even
        // when an assertion fails.
        ApiServer.down = true;
        try {
            // Covers both the phone and the mail branch, because each one makes its own request.
            for (String account : new String[]{"13900000093", "down@mail.example.com"}) {
                ((EditText) zh.findViewById(R.id.zh_edt)).setText(account);
                Screens.idle(400);
                // Clearing old toasts makes sure waitFor matches the toast from this click and not
                // one from the previous loop pass.
                ShadowToast.reset();
                Screens.click(next);
                Screens.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
                // After the failure the button is enabled again, so the user can retry without
                // editing the field.
                assertTrue(next.isEnabled());
            }
            ((EditText) zh.findViewById(R.id.zh_edt)).setText("");
            Screens.idle(400);
            // An empty field still disables the button while the server is down.
            assertFalse(next.isEnabled());

            ((EditText) xgmm.findViewById(R.id.xgmm_sgmm_edt)).setText("new12345");
            ((EditText) xgmm.findViewById(R.id.xgmm_qrmm_edt)).setText("new12345");
            Screens.idle(400);
            ShadowToast.reset();
            Screens.click(xgmm.findViewById(R.id.xgmm_queren_btn));
            Screens.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiServer.down = false;
        }
    }

    @Test
    public void destroyedScreensStopPolling() {
        Screens.server();
        ActivityController<ZhActivity> zh = Robolectric.buildActivity(ZhActivity.class, new Intent().putExtra("wode", "wode1")).setup();
        // Built without extras, because this test only checks the button state.
        ActivityController<XgmmActivity> xgmm = Robolectric.buildActivity(XgmmActivity.class).setup();
        Screens.idle(400);
        // The screens are destroyed before any text is typed, so any button change afterwards
        // could only come from a check still running.
        zh.pause().stop().destroy();
        xgmm.pause().stop().destroy();
        ((EditText) zh.get().findViewById(R.id.zh_edt)).setText("13900000094");
        ((EditText) xgmm.get().findViewById(R.id.xgmm_sgmm_edt)).setText("new12345");
        ((EditText) xgmm.get().findViewById(R.id.xgmm_qrmm_edt)).setText("new12345");
        Screens.idle(400);
        assertFalse(zh.get().findViewById(R.id.zh_next).isEnabled());
        // Both buttons stay disabled although both screens now hold valid input.
        assertFalse(xgmm.get().findViewById(R.id.xgmm_queren_btn).isEnabled());
    }
}
