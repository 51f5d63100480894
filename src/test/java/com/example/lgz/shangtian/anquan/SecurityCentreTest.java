/*
 * Runs the security centre flows end to end against the stub API server. These cover
 * AqZxActivity's four rows (phone, mail, WeChat and payment password), binding a phone or mail
 * through ZcActivity or YxZcActivity and then DxYzActivity, and setting or changing the payment
 * password in JymmszActivity. The helpers open each next screen from the intent the previous one
 * started, after checking its class, so a test follows the same path a user's taps would take.
 * Account names come from a shared counter, so every call gives a new account. Tests that set
 * ApiServer.down reset it in finally.
 */
package com.example.lgz.shangtian.anquan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.landing.DxYzActivity;
import com.example.lgz.shangtian.landing.YxZcActivity;
import com.example.lgz.shangtian.landing.ZcActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecurityCentreTest {

    /**
     * Starts from a time-based number below 5000, so separate runs pick different accounts; phone
     * and mail draw on the same counter.
     */
    private static int n = (int) (System.nanoTime() % 5000);

    private static String phone() {
        // Builds an 11-digit number: n = 42 gives 13766770042. Four digits always suffice because
        // n starts below 5000 and grows by one per call.
        return "1376677" + String.format("%04d", n++);
    }

    private static String mail() {
        return "aqzx" + n++ + "@example.com";
    }

    @Before
    public void setUp() {
        Screens.server();
    }

    /** Opens the security centre and waits for the bind state. */
    private static AqZxActivity centre() {
        AqZxActivity aq = Robolectric.buildActivity(AqZxActivity.class).setup().get();
        // Row 4 stays empty until the server has answered, so a filled row 4 is taken as the sign
        // that the bind state has arrived.
        Screens.waitFor(() -> text(aq, R.id.aqzx_bd4).length() > 0);
        return aq;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String states(AqZxActivity aq) {
        // Rows 1 to 4 are phone, mail, WeChat and payment password, joined without a separator.
        return text(aq, R.id.aqzx_bd1) + text(aq, R.id.aqzx_bd2) + text(aq, R.id.aqzx_bd3) + text(aq, R.id.aqzx_bd4);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails when the flow opened a different screen from the one the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The code box wraps its EditText as its first child, and the code is set there as if typed.
     */
    private static void typeCode(DxYzActivity dx, String code) {
        ((EditText) ((ViewGroup) dx.findViewById(R.id.edit_security_code)).getChildAt(0)).setText(code);
    }

    private static String wrong(String code) {
        // Gives a six-digit code that is sure to differ from the real one.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Types both entries and lets the screen's 300 ms check run. */
    private static View entries(JymmszActivity jy, String first, String second) {
        ((EditText) jy.findViewById(R.id.jymmsz_szmm_edt)).setText(first);
        ((EditText) jy.findViewById(R.id.jymmsz_szmm2_edt)).setText(second);
        // 400 ms covers the screen's 300 ms check, which enables the confirm button only when the
        // entries qualify.
        Screens.idle(400);
        return jy.findViewById(R.id.jymmsz_queren_btn);
    }

    /** Sets the payment password on the password screen as its type "1" does. */
    private static void setPayment(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JymmszActivity.class)
                .putExtra("sjh3", account).putExtra("type", "1");
        JymmszActivity jy = Robolectric.buildActivity(JymmszActivity.class, intent).setup().get();
        Screens.click(entries(jy, "135790", "135790"));
        // Type 1 goes back to the centre after a successful set.
        open(Screens.next(jy), AqZxActivity.class);
    }

    /** Row 4 with the payment password set: the password screen, two entries, and the code popup. */
    private static JymmszActivity changePayment(String account) {
        setPayment(account);
        AqZxActivity aq = centre();
        Screens.click(aq.findViewById(R.id.aqzx_rv4));
        Intent intent = Screens.next(aq);
        // With the password already set, row 4 goes straight to the password screen in change
        // mode, type 0, without code entry first.
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals(account, intent.getStringExtra("sjh3"));
        JymmszActivity jy = open(intent, JymmszActivity.class);
        // Confirming in type 0 opens the code popup instead of saving at once.
        Screens.click(entries(jy, "246810", "246810"));
        return jy;
    }

    private static View popupView() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Asserts the popup is still open, not just that one was shown.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void bindStateShowsWhatServerSays() {
        String phone = phone();
        Screens.signIn(phone);
        // A phone account reads: bound, not bound, not bound, not set.
        assertEquals("已绑定未绑定未绑定未设置", states(centre()));

        String mail = mail();
        // Registering the mail with a second value first makes the WeChat row read bound as well.
        ApiServer.signIn(mail, "oAqZx" + mail);
        Screens.signIn(mail);
        assertEquals("未绑定已绑定已绑定未设置", states(centre()));
    }

    @Test
    public void bindMailForPhoneAccount() {
        Screens.signIn(phone());
        AqZxActivity aq = centre();
        Screens.click(aq.findViewById(R.id.aqzx_rv2));
        Intent intent = Screens.next(aq);
        // sjhbd "1" puts the mail screen in bind mode instead of new registration.
        assertEquals("1", intent.getStringExtra("sjhbd"));
        YxZcActivity yx = open(intent, YxZcActivity.class);
        String mail = mail();
        ((EditText) yx.findViewById(R.id.yxzc_sjh)).setText(mail);
        Screens.idle(400);
        Screens.click(yx.findViewById(R.id.yxzc_next_btn));
        intent = Screens.next(yx);
        // At the next step, sjhbd carries the mail itself to the code screen.
        assertEquals(mail, intent.getStringExtra("sjhbd"));
        DxYzActivity dx = open(intent, DxYzActivity.class);
        // The stub server keeps the code it sent, so the test can type it.
        String code = ApiServer.lastCode(mail);

        typeCode(dx, wrong(code));
        // A wrong code keeps the screen open with an error line instead of moving on.
        Screens.waitFor(() -> Screens.shows(dx.getWindow().getDecorView(), "验证码输入错误，请重试"));
        typeCode(dx, code);
        AqZxActivity again = open(Screens.next(dx), AqZxActivity.class);
        assertEquals("账号绑定成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> text(again, R.id.aqzx_bd4).length() > 0);
        assertEquals("已绑定", text(again, R.id.aqzx_bd2));
        // The now-bound row opens BdActivity showing the mail.
        Screens.click(again.findViewById(R.id.aqzx_rv2));
        assertEquals(mail, text(open(Screens.next(again), BdActivity.class), R.id.bd_tv));
    }

    @Test
    public void bindPhoneForMailAccount() {
        Screens.signIn(mail());
        AqZxActivity aq = centre();
        Screens.click(aq.findViewById(R.id.aqzx_rv1));
        Intent intent = Screens.next(aq);
        assertEquals("1", intent.getStringExtra("sjhbd"));
        ZcActivity zc = open(intent, ZcActivity.class);
        String phone = phone();
        ((EditText) zc.findViewById(R.id.zc_sjh)).setText(phone);
        Screens.idle(400);
        Screens.click(zc.findViewById(R.id.zc_next_btn));
        intent = Screens.next(zc);
        assertEquals(phone, intent.getStringExtra("sjhbd"));
        DxYzActivity dx = open(intent, DxYzActivity.class);
        typeCode(dx, ApiServer.lastCode(phone));
        AqZxActivity again = open(Screens.next(dx), AqZxActivity.class);
        assertEquals("账号绑定成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> text(again, R.id.aqzx_bd4).length() > 0);
        assertEquals("已绑定", text(again, R.id.aqzx_bd1));
        Screens.click(again.findViewById(R.id.aqzx_rv1));
        // The bound phone appears masked, the same way StringUtils.phoneNoHide masks it.
        assertEquals(StringUtils.phoneNoHide(phone), text(open(Screens.next(again), BdActivity.class), R.id.bd_tv));
        // The payment password code now goes to the bound phone.
        Screens.click(again.findViewById(R.id.aqzx_rv4));
        Intent code = Screens.next(again);
        assertEquals(DxYzActivity.class.getName(), code.getComponent().getClassName());
        // sjh3 carries the phone, not the sign-in mail.
        assertEquals(phone, code.getStringExtra("sjh3"));
    }

    @Test
    public void boundRowOpensBdActivityAndCloseOrBackReturns() {
        String phone = phone();
        Screens.signIn(phone);
        AqZxActivity aq = centre();
        Screens.click(aq.findViewById(R.id.aqzx_rv1));
        Intent intent = Screens.next(aq);
        BdActivity bd = open(intent, BdActivity.class);
        // The screen labels the row as the phone number and shows that number masked.
        assertEquals("手机号码", text(bd, R.id.bd_panduan_tv));
        assertEquals(StringUtils.phoneNoHide(phone), text(bd, R.id.bd_tv));
        Screens.click(bd.findViewById(R.id.bd_quxiao_btn));
        open(Screens.next(bd), AqZxActivity.class);

        // The same intent opens a second copy so that the back key can be tested.
        BdActivity again = open(intent, BdActivity.class);
        again.onBackPressed();
        open(Screens.next(again), AqZxActivity.class);
        // Back both starts the centre and finishes the bound screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void firstPaymentPassword() {
        String phone = phone();
        Screens.signIn(phone);
        AqZxActivity aq = centre();
        // "Not set" routes row 4 through code entry before the password screen.
        assertEquals("未设置", text(aq, R.id.aqzx_bd4));
        Screens.click(aq.findViewById(R.id.aqzx_rv4));
        Intent intent = Screens.next(aq);
        assertEquals(phone, intent.getStringExtra("sjh3"));
        DxYzActivity dx = open(intent, DxYzActivity.class);
        typeCode(dx, ApiServer.lastCode(phone));
        intent = Screens.next(dx);
        // Type "1" marks a first-time set.
        assertEquals("1", intent.getStringExtra("type"));
        JymmszActivity jy = open(intent, JymmszActivity.class);

        // Five digits, or two entries that differ, both leave confirm disabled.
        assertFalse(entries(jy, "12345", "12345").isEnabled());
        assertFalse(entries(jy, "123456", "123457").isEnabled());
        Screens.click(entries(jy, "123456", "123456"));
        // A new centre reads "set" once the server holds the password.
        assertEquals("已设置", text(centre(), R.id.aqzx_bd4));
    }

    @Test
    public void changePaymentPasswordWithCodePopup() {
        String phone = phone();
        Screens.signIn(phone);
        JymmszActivity jy = changePayment(phone);
        View popup = popupView();
        assertEquals(StringUtils.phoneNoHide(phone), ((TextView) popup.findViewById(R.id.popup_sjh_tv)).getText().toString());
        // The resend countdown starts at 59 s as soon as the popup shows.
        assertEquals("59秒后重新获取验证码", ((TextView) popup.findViewById(R.id.popup_cxfs_btn)).getText().toString());
        // The code is sent after the popup appears, so the test waits until the server holds it.
        Screens.waitFor(() -> ApiServer.lastCode(phone) != null);
        String code = ApiServer.lastCode(phone);

        TextView edt = popup.findViewById(R.id.popup_edt);
        edt.setText(wrong(code));
        Screens.click(popup.findViewById(R.id.popup_queren_btn));
        // A wrong code leaves the popup up with a "verification failed" toast.
        Screens.waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        edt.setText(code);
        Screens.click(popup.findViewById(R.id.popup_queren_btn));
        // The right code returns to the centre with a success toast.
        open(Screens.next(jy), AqZxActivity.class);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codePopupMasksMailFromThirdCharToAt() {
        String mail = mail();
        Screens.signIn(mail);
        changePayment(mail);
        assertEquals("aq****@example.com", ((TextView) popupView().findViewById(R.id.popup_sjh_tv)).getText().toString());
    }

    @Test
    public void jyPasswordIsSixDigits() {
        // Exactly six digits are required; a leading zero is accepted, while letters and the empty
        // string fail.
        assertTrue(StringUtils.JYPassword("012345"));
        assertFalse(StringUtils.JYPassword("12345"));
        assertFalse(StringUtils.JYPassword("1234567"));
        assertFalse(StringUtils.JYPassword("12345a"));
        assertFalse(StringUtils.JYPassword(""));
    }

    @Test
    public void jymmsz0GiveUpClosesAndSetNowSendsCode() {
        String phone = phone();
        Screens.signIn(phone);
        Jymmsz0Activity jy0 = Robolectric.buildActivity(Jymmsz0Activity.class).setup().get();
        // Give up finishes the prompt.
        Screens.click(jy0.findViewById(R.id.jy0_fangqi));
        assertTrue(jy0.isFinishing());

        Jymmsz0Activity again = Robolectric.buildActivity(Jymmsz0Activity.class).setup().get();
        Screens.click(again.findViewById(R.id.jy0_lksz));
        // Set now asks the server for a code before opening code entry, so a code already exists
        // for the phone.
        Intent intent = Screens.next(again);
        assertEquals(DxYzActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(phone, intent.getStringExtra("sjh3"));
        assertNotNull(ApiServer.lastCode(phone));
    }

    @Test
    public void weChatRowWithOpenIdShowsNotOpenPopup() {
        String phone = phone();
        // The second value makes the WeChat row bound from the start.
        ApiServer.signIn(phone, "oAqZx" + phone);
        Screens.signIn(phone);
        AqZxActivity aq = centre();
        assertEquals("已绑定", text(aq, R.id.aqzx_bd3));
        Screens.click(aq.findViewById(R.id.aqzx_rv3));
        // A bound WeChat row shows a popup saying that changing WeChat is not open yet.
        assertEquals("暂未开放微信变更功能", Screens.popup());
    }

    @Test
    public void jymmsz0SetNowTellsOfNetworkFailureAndCanBeTappedAgain() {
        // Runs once for a phone account and once for a mail account.
        for (String account : new String[]{phone(), mail()}) {
            Screens.signIn(account);
            Jymmsz0Activity jy0 = Robolectric.buildActivity(Jymmsz0Activity.class).setup().get();
            View setNow = jy0.findViewById(R.id.jy0_lksz);
            // Reset so that the wait below sees only this click's toast.
            ShadowToast.reset();
            ApiServer.down = true;
            try {
                Screens.click(setNow);
                Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
                // The button stays enabled, so the user can tap again.
                assertTrue(setNow.isEnabled());
            } finally {
                // Restored even when an assertion fails, so later tests see a working server.
                ApiServer.down = false;
            }
        }
    }

    @Test
    public void centreAndPasswordScreenTellOfNetworkFailure() {
        String phone = phone();
        Screens.signIn(phone);
        ShadowToast.reset();
        ApiServer.down = true;
        try {
            // The centre's bind-state request fails and reports the network error.
            Robolectric.buildActivity(AqZxActivity.class).setup();
            Screens.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            for (String type : new String[]{"1", "0"}) {
                ShadowToast.reset();
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), JymmszActivity.class)
                        .putExtra("sjh3", phone).putExtra("type", type);
                JymmszActivity jy = Robolectric.buildActivity(JymmszActivity.class, intent).setup().get();
                Screens.click(entries(jy, "135790", "135790"));
                // Toasts are reset on each pass, so exactly one toast comes from this screen's
                // failed request.
                Screens.waitFor(() -> ShadowToast.shownToastCount() == 1);
                assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            }
            // Type "0" opened the code popup; checking the code fails the same way.
            Screens.click(popupView().findViewById(R.id.popup_queren_btn));
            // The count reaches 2 because toasts were last reset before the type 0 pass, whose
            // save already toasted once.
            Screens.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiServer.down = false;
        }
    }

    @Test
    public void closedPasswordScreenStopsCheckingItsEntries() {
        // No sign-in and no server call: only the screen's own entry check is under test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JymmszActivity.class)
                .putExtra("sjh3", phone()).putExtra("type", "1");
        ActivityController<JymmszActivity> controller = Robolectric.buildActivity(JymmszActivity.class, intent).setup();
        JymmszActivity jy = controller.get();
        Screens.click(jy.findViewById(R.id.jymmsz_quxiao_btn));
        // The screen is cancelled and then destroyed; the check that runs later must not enable
        // confirm.
        controller.pause().stop().destroy();
        assertFalse(entries(jy, "135790", "135790").isEnabled());
    }

    @Test
    public void codePopupMasksOneAndTwoLetterMailNames() {
        // Names of one or two letters are kept whole, and four stars are added before the @.
        String[][] cases = {{"b@aqzx.example.com", "b****@aqzx.example.com"}, {"ab@aqzx.example.com", "ab****@aqzx.example.com"}};
        for (String[] c : cases) {
            Screens.signIn(c[0]);
            changePayment(c[0]);
            assertEquals(c[1], ((TextView) popupView().findViewById(R.id.popup_sjh_tv)).getText().toString());
        }
    }
}
