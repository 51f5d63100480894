/*
 * Robolectric tests that drive the wallet's deposit screen (CbActivity) and withdrawal screen
 * (TbActivity) against the stub API server. btcWallet signs a phone number in, opens the home tab
 * and taps its first coin row, then reads the wallet_id from the intent that tap starts. to()
 * turns that id into the intent for either screen. The tests then read views, toasts, the
 * clipboard, popups and the stub's stored SMS codes. Accounts live in ApiServer's static lists for
 * the whole JVM, so each test signs in with its own number, and a withdrawal in one test cannot
 * change the balance that another test expects.
 */
package com.example.lgz.shangtian.wallet;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.lmiot.androidtools_library.SDK.ZxingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Signs in and opens the BTC wallet's screen from the home tab; answers its wallet_id. */
    static String btcWallet(String phone) {
        Screens.server();
        Screens.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tz", "0")).setup().get();
        // The home list fills in asynchronously, so the test waits until "BTC" appears somewhere
        // in it; child 0 is then taken to be that row.
        Screens.waitFor(() -> Screens.shows(main.findViewById(R.id.sy_rv), "BTC"));
        Screens.click(((android.view.ViewGroup) main.findViewById(R.id.sy_rv)).getChildAt(0));
        // Screens.next gives the intent the row click started; its wallet_id extra identifies the
        // user's BTC wallet on the stub server.
        return Screens.next(main).getStringExtra("wallet_id");
    }

    static Intent to(Class<?> screen, String walletId) {
        // type_id "1" goes with every screen. The stub's chargemoney falls back to the wallet with
        // this type_id when wallet_id matches none of the user's wallets.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("wallet_id", walletId).putExtra("type_id", "1");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Native graphics: MediaStore's insertImage decodes the saved file with ImageDecoder, which the legacy mode lacks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositShowsAddressNoteAndQrThenCopiesAndSaves() throws Exception {
        CbActivity cb = Robolectric.buildActivity(CbActivity.class, to(CbActivity.class, btcWallet("13722220011"))).setup().get();
        TextView address = cb.findViewById(R.id.cb_walletdz);
        // The stub builds a BTC address as "1" followed by the first 33 hex characters of
        // SHA-256("BTC:" + user id), so a loaded address matches this pattern exactly: 34
        // characters in all.
        Screens.waitFor(() -> text(address).matches("1[0-9a-f]{33}"));
        assertTrue(text(cb.findViewById(R.id.cb_lotsof_tv)).startsWith("请勿向该地址充值任何非BTC资产"));
        ImageView qr = cb.findViewById(R.id.cb_erweima);
        // The QR picture is fetched separately from the stub's /qr/<address>.png, so it arrives
        // after the address text.
        Screens.waitFor(() -> qr.getDrawable() != null);

        Screens.click(cb.findViewById(R.id.cb_bcwallet));
        ClipboardManager clipboard = (ClipboardManager) cb.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the displayed address on the clipboard as the first
        // clip item.
        assertEquals(text(address), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制地址成功", ShadowToast.getTextOfLatestToast());

        // The test creates DCIM itself and later lists only names of 14 digits plus ".JPEG", so
        // any other files in the folder do not affect the count.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Screens.click(cb.findViewById(R.id.cb_bcerweima));
        File[] saved = dcim.listFiles((dir, name) -> name.matches("\\d{14}\\.JPEG"));
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The saved JPEG is expected to have the on-screen QR view's width, not the width of the
        // downloaded PNG.
        assertEquals(qr.getWidth(), jpeg.getWidth());
        int dark = 0;
        // This samples every fourth pixel in both directions; a 400×400 picture gives 100×100
        // samples. A sample counts as dark when its red channel is below 64, which proves the
        // saved picture is not blank.
        for (int x = 0; x < jpeg.getWidth(); x += 4) {
            for (int y = 0; y < jpeg.getHeight(); y += 4) {
                dark += Color.red(jpeg.getPixel(x, y)) < 64 ? 1 : 0;
            }
        }
        assertTrue("the saved picture shows the QR's dark modules", dark > 0);
        assertEquals("保存二维码到本地成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawLoadsScansSendsCodeAndPaysOutWithinBalance() {
        String phone = "13722220012";
        String walletId = btcWallet(phone);
        TbActivity tb = Robolectric.buildActivity(TbActivity.class, to(TbActivity.class, walletId)).setup().get();
        TextView balance = tb.findViewById(R.id.tb_kymoney);
        EditText amount = tb.findViewById(R.id.tb_edt2);
        EditText address = tb.findViewById(R.id.tb_edt1);
        // The stub formats amounts with eight decimals, rounding down, so the starting balance
        // shows as "0.05000000".
        Screens.waitFor(() -> "0.05000000".equals(text(balance)));
        assertEquals("BTC", text(tb.findViewById(R.id.tb_kymoneydw)));
        assertEquals("最小提币数量0.001", amount.getHint().toString());
        assertTrue(text(tb.findViewById(R.id.tb_tishi)).startsWith("最小提币数量为0.001 BTC"));
        // The "all" button copies the available balance into the amount field unchanged.
        Screens.click(tb.findViewById(R.id.tb_all_btn));
        assertEquals("0.05000000", text(amount));

        Screens.click(tb.findViewById(R.id.tb_saomiao_img));
        // This hands the scanned text back as the result of the scan that the previous click
        // started; the screen must write it into the address field.
        ZxingSdk.scanned("1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", text(address));
        // Copy, clear, then paste proves that the context menu's copy and paste go through the
        // clipboard and restore the same address.
        menu(address, "复制");
        address.setText("");
        menu(address, "粘贴");
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", text(address));
        menu(address, "全选");
        // After "select all", the selection must span the whole text.
        assertEquals(text(address).length(), address.getSelectionEnd() - address.getSelectionStart());

        // The amount 1 is larger than the 0.05 balance, yet the popup still opens: the balance
        // check happens on the server when the withdrawal is confirmed.
        amount.setText("1");
        Screens.click(tb.findViewById(R.id.tb_tbbtn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView countdown = popup.getContentView().findViewById(R.id.pptb_cxfstv);
        Screens.idle(100);
        assertEquals("59秒后重新获取验证码", text(countdown));
        // The popup masks the phone number, keeping the first 3 and last 4 digits: 13722220012
        // becomes 137****0012.
        assertEquals("137****0012", text(popup.getContentView().findViewById(R.id.pptb_sjh)));
        // Opening the popup asks the stub to send a code, and the stub stores it under the phone
        // number; the test waits for it before typing.
        Screens.waitFor(() -> ApiServer.lastCode(phone) != null);
        EditText code = popup.getContentView().findViewById(R.id.pptb_yzm_edt);
        ((EditText) popup.getContentView().findViewById(R.id.ptb_jymm_edt)).setText("123456");
        // This picks a code that surely differs from the real one: 000000, or 111111 if the real
        // code happens to be 000000.
        code.setText("000000".equals(ApiServer.lastCode(phone)) ? "111111" : "000000");
        // The stub checks the code before the amount. So a wrong code gives 验证码错误, and only the
        // right code reaches the balance check, which refuses 1 > 0.05.
        confirm(popup, "验证码错误");
        code.setText(ApiServer.lastCode(phone));
        confirm(popup, "可用余额不足");
        // 0.01 lies between the 0.001 minimum and the 0.05 balance, so the stub accepts it and the
        // screen finishes with its success message.
        amount.setText("0.01");
        Screens.click(popup.getContentView().findViewById(R.id.pptb_btn));
        Screens.waitFor(tb::isFinishing);
        assertTrue(Screens.shows(tb.getWindow().getDecorView(), "提币成功 请耐心等候"));

        TbActivity again = Robolectric.buildActivity(TbActivity.class, to(TbActivity.class, walletId)).setup().get();
        // A new screen must show 0.05 − 0.01 = 0.04, because the stub moves the withdrawn amount
        // from the balance into the frozen amount.
        Screens.waitFor(() -> "0.04000000".equals(text(again.findViewById(R.id.tb_kymoney))));
    }

    static void confirm(PopupWindow popup, String message) {
        // Clearing the toasts first makes the wait below end only on the toast caused by this
        // click, not on an earlier one.
        ShadowToast.reset();
        Screens.click(popup.getContentView().findViewById(R.id.pptb_btn));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(message));
    }

    /** Long-presses the field and picks the context menu entry with this title. */
    static void menu(EditText field, String title) {
        field.performLongClick();
        // The long press shows its menu through the looper, so the test idles before reading the
        // latest dialog. If no dialog appeared, the next line fails on null.
        Screens.idle(10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No loop break: every entry with this title is clicked, so duplicate titles would be
        // clicked more than once.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (title.equals(dialog.getListView().getAdapter().getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        Screens.idle(10);
    }

    @Test
    public void amountFieldKeepsEightDecimalsAndNoLeadingZero() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // setPricePoint fixes the field's input rules; each case sets raw text and expects the
        // filtered result.
        TbActivity.setPricePoint(field);
        // The cases are: more than eight decimals are cut, not rounded ("1.123456789" →
        // "1.12345678"); a lone "." becomes "0."; and a digit typed after a leading 0 is dropped
        // ("05" → "0").
        String[][] cases = {{"1.123456789", "1.12345678"}, {"0.123456789", "0.12345678"}, {".", "0."}, {"05", "0"},
                {"0.5", "0.5"}, {"12", "12"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            // The input string serves as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], text(field));
        }
    }

    @Test
    public void withdrawCodePopupMasksOneAndTwoLetterMailNames() {
        // Mail names of one or two letters are kept whole and followed by four stars before the
        // "@" part.
        String[][] cases = {{"w@wallet.example.com", "w****@wallet.example.com"}, {"wx@wallet.example.com", "wx****@wallet.example.com"}};
        for (String[] c : cases) {
            // btcWallet works with a mail address as the account, because the stub registers mail
            // accounts as well as phone numbers.
            TbActivity tb = Robolectric.buildActivity(TbActivity.class, to(TbActivity.class, btcWallet(c[0]))).setup().get();
            Screens.click(tb.findViewById(R.id.tb_tbbtn));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(c[1], text(popup.getContentView().findViewById(R.id.pptb_sjh)));
        }
    }

    @Test
    public void withdrawTellsOfNetworkFailure() {
        Screens.server();
        Screens.signIn("13722220013");
        ShadowToast.reset();
        // Every request now gets HTTP 503 with no JSON. The finally block clears the static flag
        // so later tests in the same JVM reach the server again.
        ApiServer.down = true;
        try {
            // Wallet id "1" is fixed here because nothing can be loaded while the server is down.
            TbActivity tb = Robolectric.buildActivity(TbActivity.class, to(TbActivity.class, "1")).setup().get();
            // The test counts toasts: the first comes from the failed load, the second from the
            // click that opens the popup, and the third from confirming. Each must be the
            // network-failure message.
            Screens.waitFor(() -> ShadowToast.shownToastCount() == 1);
            Screens.click(tb.findViewById(R.id.tb_tbbtn));
            Screens.waitFor(() -> ShadowToast.shownToastCount() == 2);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Screens.click(popup.getContentView().findViewById(R.id.pptb_btn));
            Screens.waitFor(() -> ShadowToast.shownToastCount() == 3);
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiServer.down = false;
        }
    }

    @Test
    public void closedWithdrawScreenStopsRefreshingTheSummary() {
        Screens.server();
        Screens.signIn("13722220014");
        ActivityController<TbActivity> controller = Robolectric.buildActivity(TbActivity.class, to(TbActivity.class, "1")).setup();
        TbActivity tb = controller.get();
        // The cancel button inside the screen is clicked, and then the activity is taken through
        // pause, stop and destroy.
        Screens.click(tb.findViewById(R.id.b_quxiao_btn));
        controller.pause().stop().destroy();
        ((EditText) tb.findViewById(R.id.tb_edt2)).setText("1");
        // After typing into the amount field of the destroyed screen, 1.5 seconds pass; the
        // summary must keep its initial zero value.
        Screens.idle(1500);
        assertEquals("0.00000000", text(tb.findViewById(R.id.tb_slnumber)));
    }
}
