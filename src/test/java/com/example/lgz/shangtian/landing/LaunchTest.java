package com.example.lgz.shangtian.landing;

import android.content.Intent;

import com.example.lgz.shangtian.MainActivity;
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
