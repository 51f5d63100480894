/*
 * Plays through the app's opening screens, at most three of them, stopping at MainActivity and
 * keeping a picture of each.
 */
package com.example.lgz.shangtian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.lgz.shangtian.landing.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example (README's start command; not part of the test run): plays the host, launching
 * SplashActivity against the stub API server and following each screen it opens, printing each
 * one and saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            System.out.println("screen: " + screen.getClass().getName());
            // Gives layout and the first network answers time to arrive before the picture is
            // taken.
            Screens.idle(1500);
            save(screen, i);
            if (screen instanceof MainActivity) {
                return;
            }
            // The extra time lets timed hand-offs, such as the splash delay, fire before the next
            // started intent is fetched.
            Screens.idle(2000);
            Intent next = Screens.next(screen);
            // The next screen is built from the intent that started it, so its extras arrive as
            // they would in the app.
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
    }

    private static void save(Activity screen, int i) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // Under the w360dp-h640dp-xhdpi qualifiers the scale factor is 2, so the decor is about
        // 720 by 1280 px; a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by step, as in 0-SplashActivity.png, so they sort in the order the
        // screens appeared.
        try (FileOutputStream out = new FileOutputStream(new File(dir, i + "-" + screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
