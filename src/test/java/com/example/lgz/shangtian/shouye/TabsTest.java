/*
 * Checks the four tabs of MainActivity against the stub server: the home coin list and totals, the
 * wealth product list and novice card, the placeholder tab, and the mine tab's routing by login
 * state. Shared helpers build the activity on a tab, wait for a list row, click and check the
 * Intent started, let answers in flight arrive, and simulate a pull to refresh; SessionTest uses
 * row, settle and pull as well. Screens.signIn before main() decides whether a tab loads signed in
 * or signed out. The last test holds the server's lock so that tabs are left before their answers
 * arrive.
 */
package com.example.lgz.shangtian.shouye;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.anquan.AqZxActivity;
import com.example.lgz.shangtian.h5interaction.GyActivity;
import com.example.lgz.shangtian.h5interaction.MsgwdActivity;
import com.example.lgz.shangtian.h5interaction.Syh51Activity;
import com.example.lgz.shangtian.h5interaction.Syh52Activity;
import com.example.lgz.shangtian.h5interaction.WdccActivity;
import com.example.lgz.shangtian.h5interaction.WdddActivity;
import com.example.lgz.shangtian.h5interaction.XiangqActivity;
import com.example.lgz.shangtian.h5interaction.XinShouActivity;
import com.example.lgz.shangtian.h5interaction.YqfyActivity;
import com.example.lgz.shangtian.landing.DlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** MainActivity as a user reaches it, on the tab "tz". */
    static MainActivity main(String tz) {
        // Runs the full lifecycle, so the tab's first requests are already sent when this returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tz", tz)).setup().get();
    }

    /** The shown row of the list that holds this text, once the list has it; scrolls the list as a user does. */
    static View row(MainActivity main, int list, String text) {
        // Arrays let the waitFor lambda update values it can't reassign, since captured locals
        // must be effectively final.
        View[] found = new View[1];
        int[] scroll = {0};
        Screens.waitFor(() -> {
            RecyclerView rv = main.findViewById(list);
            // Checks only the rows currently attached; off-screen items have no child view.
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (Screens.shows(rv.getChildAt(i), text)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            // Each poll without a match scrolls to the next position, wrapping with the item
            // count: with 3 items the polls go to 0, 1, 2, 0, and so on, until the row is laid
            // out.
            if (found[0] == null && rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                rv.scrollToPosition(scroll[0]++ % rv.getAdapter().getItemCount());
            }
            return found[0] != null;
        });
        // The first matching row found is kept; a later poll with no match never resets it.
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A null wode asserts that the started Intent has no "wode" extra.
     */
    static void opens(MainActivity main, int id, Class<?> screen, String wode) {
        Screens.click(main.findViewById(id));
        Intent next = Screens.next(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(wode, next.getStringExtra("wode"));
    }

    @Test
    public void homeSignedOutShowsCoinListAndLoginOpensDl() {
        Screens.server();
        MainActivity main = main("0");
        View btc = row(main, R.id.sy_rv, "BTC");
        // Signed out, every coin balance shows as zero with eight decimals.
        assertEquals("0.00000000", text(btc, R.id.zhensy_key));
        assertTrue(Screens.shows(main.findViewById(R.id.sy_rv), "USDT"));
        // The signed-out panel shows and the signed-in totals panel is hidden.
        assertTrue(main.findViewById(R.id.fgsy_rv2).isShown());
        assertFalse(main.findViewById(R.id.fgsy_rv1).isShown());
        Screens.click(btc);
        // Clicking a coin row signed out starts nothing; only the login buttons lead anywhere.
        assertNull(shadowOf(main).getNextStartedActivity());
        opens(main, R.id.sy_weidldlkd_btn, DlActivity.class, "shouye");
        opens(main, R.id.tz_iconwdl, DlActivity.class, "shouye");
    }

    @Test
    public void homeSignedInShowsTotalsMasksThemOpensWalletAndRefreshes() {
        Screens.server();
        Screens.signIn("13722220001");
        MainActivity main = main("0");
        TextView btcTotal = main.findViewById(R.id.big_number);
        TextView cnyTotal = main.findViewById(R.id.ydy_tv);
        // seed balances 0.05 BTC, 1.5 ETH, 500 USDT at the seed prices
        Screens.waitFor(() -> "0.11025000".equals(btcTotal.getText().toString()));
        assertEquals("49675.00", cnyTotal.getText().toString());
        assertTrue(main.findViewById(R.id.fgsy_rv1).isShown());
        View btc = row(main, R.id.sy_rv, "BTC");
        assertEquals("0.05000000", text(btc, R.id.zhensy_key));
        assertEquals("1.50000000", text(row(main, R.id.sy_rv, "ETH"), R.id.zhensy_key));

        // The eye button switches the totals to a mask, and a second click brings back the exact
        // values.
        Screens.click(main.findViewById(R.id.kdui));
        assertEquals("*****", btcTotal.getText().toString());
        assertEquals("*****", cnyTotal.getText().toString());
        Screens.click(main.findViewById(R.id.kdui));
        assertEquals("0.11025000", btcTotal.getText().toString());
        assertEquals("49675.00", cnyTotal.getText().toString());

        opens(main, R.id.tz_icon, MsgwdActivity.class, null);
        Screens.click(btc);
        Intent wallet = Screens.next(main);
        assertEquals(WdccActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet id is a positive integer with no leading zero.
        assertTrue(wallet.getStringExtra("wallet_id").matches("[1-9]\\d*"));

        // The first settle lets the pending answers land, so clearing the list and total
        // afterwards can't be undone by a late answer.
        settle();
        ((RecyclerView) main.findViewById(R.id.sy_rv)).setAdapter(null);
        btcTotal.setText("");
        // The second settle shows that nothing fills the total again without a refresh.
        settle();
        assertEquals("", btcTotal.getText().toString());
        // Only the pull brings back both the total and the list rows.
        pull(main.findViewById(R.id.shouye_main_layout));
        Screens.waitFor(() -> "0.11025000".equals(btcTotal.getText().toString()));
        row(main, R.id.sy_rv, "BTC");
    }

    /** Lets every answer still on its way arrive (half a second of wall clock). */
    static void settle() {
        // Measured in wall-clock time, because server answers come from another thread rather than
        // from the looper's clock.
        long until = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > until);
    }

    /** A finger pulls the layout down from its top. */
    static void pull(View layout) {
        // All events share the down time t and are 20 ms apart: DOWN at y 5, MOVE at 100, 300 and
        // 500, then UP at 500 (the last y is reused), all at x 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {5, 100, 300, 500};
        for (int i = 0; i < ys.length + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    @Test
    public void wealthTabShowsProductsNoviceCardAndEarnings() {
        Screens.server();
        MainActivity main = main("1");
        // Each product row shows its state, rate values and coin; a product that hasn't started
        // shows a countdown.
        View running = row(main, R.id.caifu_rv, "以太90天");
        assertEquals("[进行中]", text(running, R.id.cfbofang_tv));
        assertEquals("10", text(running, R.id.cfyy_tv1));
        assertEquals("90", text(running, R.id.cfyy_tv2));
        assertEquals("1", text(running, R.id.cfyy_tv3));
        assertEquals("ETH", text(running, R.id.cf_bizhong));
        assertEquals("[收益中]", text(row(main, R.id.caifu_rv, "USDT180天"), R.id.cfbofang_tv));
        // The countdown has two spaces after the state text and an hour of 01.
        assertTrue(text(row(main, R.id.caifu_rv, "稳健30天"), R.id.cfbofang_tv).matches("\\[即将开始  01:\\d\\d:\\d\\d]"));
        // The novice card loads on its own, so it may arrive after the list.
        Screens.waitFor(() -> "0.01BTC起投".equals(text(main.getWindow().getDecorView(), R.id.cf_begin_ether_type_name)));
        assertEquals("8%+2%", text(main.getWindow().getDecorView(), R.id.interest_rate_novice));
        assertEquals("7日定期", text(main.getWindow().getDecorView(), R.id.cf_cycle));
        Screens.click(main.findViewById(R.id.cf_xinshouty_btn));
        Intent novice = Screens.next(main);
        assertEquals(XinShouActivity.class.getName(), novice.getComponent().getClassName());
        assertEquals("1", novice.getStringExtra("id"));
        Screens.click(row(main, R.id.caifu_rv, "以太90天"));
        Intent product = Screens.next(main);
        assertEquals(XiangqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("product_id"));
        // Signed out, both earnings rows open the login screen with "caifu".
        opens(main, R.id.ljsy_rl, DlActivity.class, "caifu");
        opens(main, R.id.ljsy_rl2, DlActivity.class, "caifu");

        Screens.signIn("13722220002");
        MainActivity signedIn = main("1");
        TextView pending = signedIn.findViewById(R.id.cf_dsy);
        // Signed in, the earnings start at zero, and the same rows open the earnings screens
        // instead.
        Screens.waitFor(() -> "0.00000000".equals(pending.getText().toString()));
        assertEquals("0.00000000", text(signedIn.getWindow().getDecorView(), R.id.cf_ljsy));
        opens(signedIn, R.id.ljsy_rl, Syh52Activity.class, null);
        opens(signedIn, R.id.ljsy_rl2, Syh51Activity.class, null);
    }

    @Test
    public void jdTabShowsItsLayout() {
        Screens.server();
        MainActivity main = main("2");
        // The third tab only shows its placeholder layout.
        assertTrue(Screens.shows(main.findViewById(R.id.main_fl), "敬请期待"));
    }

    @Test
    public void mineTabRoutesByLoginState() {
        Screens.server();
        MainActivity out = main("3");
        TextView label = out.findViewById(R.id.shouyedl_tv);
        for (int id : new int[]{R.id.wode_2tv, R.id.wode_3tv, R.id.wode_4tv}) {
            // Blanking the label first proves that the tab writes it again after each click, and
            // not just once on start.
            label.setText("");
            opens(out, id, DlActivity.class, "wode1");
            assertEquals("未登录", label.getText().toString());
        }
        opens(out, R.id.wode_5tv, GyActivity.class, null);

        Screens.signIn("13722220003");
        MainActivity in = main("3");
        TextView masked = in.findViewById(R.id.shouyedl_tv);
        // The signed-in label masks the phone number: 13722220003 becomes 137****0003.
        Screens.waitFor(() -> "137****0003".equals(masked.getText().toString()));
        opens(in, R.id.wode_2tv, WdddActivity.class, null);
        opens(in, R.id.wode_3tv, YqfyActivity.class, null);
        opens(in, R.id.wode_4tv, AqZxActivity.class, null);
    }

    @Test
    public void tabsLeftBeforeTheirAnswersArriveKeepTheAppRunning() throws InterruptedException {
        Screens.server();
        MainActivity main;
        // The server answers nothing while the test holds its lock: the tabs are left first.
        synchronized (ApiServer.class) {
            // The wealth and home tabs are each left before their requests are answered, signed
            // out and then signed in.
            main = main("1");
            Screens.click(main.findViewById(R.id.main_tab0));
            Screens.click(main.findViewById(R.id.main_tab2));
        }
        settle();
        Screens.signIn("13722220004");
        synchronized (ApiServer.class) {
            main = main("1");
            Screens.click(main.findViewById(R.id.main_tab2));
        }
        settle();
        // The home tab is built signed in, and its auto-login request is waiting on the lock.
        synchronized (ApiServer.class) {
            main = main("0");
        }
        // The home tab's auto-login answer arrives; its totals and list are held until the tab is left.
        for (long until = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
        }
        synchronized (ApiServer.class) {
            // Still holding the lock, the queued answer is run and the tab is left before the
            // follow-up requests it starts can be answered.
            Screens.idle(0);
            Screens.click(main.findViewById(R.id.main_tab2));
        }
        settle();
        // The app still switches tabs after all these late answers.
        assertTrue(Screens.shows(main.findViewById(R.id.main_fl), "敬请期待"));
    }
}
