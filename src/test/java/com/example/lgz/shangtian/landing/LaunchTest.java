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

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsAdCountdownThenMainAndAdTapOpensItsPage() {
        Screens.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = Screens.next(splash);
        assertEquals(GuanggaoActivity.class.getName(), toAd.getComponent().getClassName());

        GuanggaoActivity ad = Robolectric.buildActivity(GuanggaoActivity.class, toAd).setup().get();
        TextView countdown = ad.findViewById(R.id.guanggao_timetv);
        assertEquals("广告剩余 2秒", countdown.getText().toString());
        Screens.idle(1000);
        assertEquals("广告剩余 1秒", countdown.getText().toString());
        Screens.idle(2000);
        Intent toMain = Screens.next(ad);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("0", toMain.getStringExtra("tz"));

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
}
