/*
 * Tests the launch sequence. The splash screen asks the server, then opens the ad screen, or opens
 * the main screen on tab 0 when the server is down. The ad screen counts down from 2 seconds and
 * then opens the main screen, and a tap on its picture opens the ad's web page. Other tests back
 * out of screens while requests are still pending and check that nothing opens later. Holding the
 * ApiServer class lock makes the stub server keep its answers until the block ends, which fixes
 * the order in which screens are torn down and answers arrive.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;

import android.widget.TextView;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.Ggaoh5Activity;
import com.example.lgz.shangtian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsAdCountdownThenMainAndAdTapOpensItsPage() {
        Screens.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = Screens.next(splash);
        assertEquals(GuanggaoActivity.class.getName(), toAd.getComponent().getClassName());

        // Built from the intent the splash started, as a real launch would be.
        GuanggaoActivity ad = Robolectric.buildActivity(GuanggaoActivity.class, toAd).setup().get();
        TextView countdown = ad.findViewById(R.id.guanggao_timetv);
        assertEquals("广告剩余 2秒", countdown.getText().toString());
        // Screens.idle advances the clock, and after one second the label has dropped by one.
        Screens.idle(1000);
        assertEquals("广告剩余 1秒", countdown.getText().toString());
        // Two more seconds pass the end of the countdown, so by now the screen has moved on to
        // main.
        Screens.idle(2000);
        Intent toMain = Screens.next(ad);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("0", toMain.getStringExtra("tz"));

        // A second ad screen built from the same intent is used for the tap, because the first one
        // has already left.
        GuanggaoActivity again = Robolectric.buildActivity(GuanggaoActivity.class, toAd).setup().get();
        // The link arrives with the picture's answer; the picture is shown once loaded.
        Screens.waitFor(() -> again.findViewById(R.id.guanggao_img).getBackground() != null);
        Screens.click(again.findViewById(R.id.guanggao_img));
        Intent toPage = Screens.next(again);
        assertEquals(Ggaoh5Activity.class.getName(), toPage.getComponent().getClassName());
        assertEquals("https://www.example.com/activity", toPage.getStringExtra("url"));
    }

    @Test
    public void withoutServerSplashOpensMainOnFirstTab() {
        Screens.server();
        // Reset in finally so that a failing assertion cannot leave the server down for later
        // tests.
        ApiServer.down = true;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = Screens.next(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("0", next.getStringExtra("tz"));
        } finally {
            ApiServer.down = false;
        }
    }

    @Test
    public void splashLeftWithBackOpensNothingLater() {
        Screens.server();
        // Back during the 2 s wait after the answer.
        int answers = ShadowLog.getLogsForTag("resp").size();
        ActivityController<SplashActivity> waiting = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.waitFor(() -> ShadowLog.getLogsForTag("resp").size() > answers);
        waiting.get().onBackPressed();
        waiting.pause().stop().destroy();
        // Three seconds covers the two-second wait, so any start still pending would have happened
        // by now.
        Screens.idle(3000);
        assertNull(shadowOf(waiting.get()).getNextStartedActivity());
        // Back before the answer (the server holds it meanwhile).
        synchronized (ApiServer.class) {
            // The server cannot answer inside the block, so this splash is destroyed before its
            // request completes. Its answer only arrives after the block.
            ActivityController<SplashActivity> early = Robolectric.buildActivity(SplashActivity.class).setup();
            early.get().onBackPressed();
            early.pause().stop().destroy();
        }
        // A splash the user stays on goes on to the ad, and no other screen opens.
        SplashActivity stays = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash that stays opens the ad screen, and further idling shows no second start from
        // it.
        assertEquals(GuanggaoActivity.class.getName(), Screens.next(stays).getComponent().getClassName());
        Screens.idle(3000);
        assertNull(shadowOf(stays).getNextStartedActivity());
    }

    @Test
    public void adLeftWithBackOpensNothingLaterAndALateAnswerIsHarmless() {
        Screens.server();
        ActivityController<GuanggaoActivity> counted;
        // The server holds the ads' answers until both screens are gone.
        synchronized (ApiServer.class) {
            // While answers are held, the countdown still runs, so this screen's timer fires after
            // it has been left.
            ActivityController<GuanggaoActivity> left = Robolectric.buildActivity(GuanggaoActivity.class).setup();
            left.get().onBackPressed();
            left.pause().stop().destroy();
            Screens.idle(3000);
            assertNull(shadowOf(left.get()).getNextStartedActivity());
            // This screen stays and must reach main on its countdown alone, with no answer from
            // the server.
            counted = Robolectric.buildActivity(GuanggaoActivity.class).setup();
            Screens.idle(3000);
            assertEquals(MainActivity.class.getName(), Screens.next(counted.get()).getComponent().getClassName());
            // Destroyed while still inside the block. Once the lock is released, the held answers
            // reach both destroyed screens.
            counted.pause().stop().destroy();
        }
        // The answers reach the closed screens and are handled without a crash.
        Screens.waitFor(() -> counted.get().findViewById(R.id.guanggao_img).getBackground() != null);
    }
}
