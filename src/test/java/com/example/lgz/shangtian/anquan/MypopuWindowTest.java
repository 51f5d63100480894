/*
 * Checks that a MypopuWindow shown over a screen becomes the latest popup, and that it carries the
 * code-sent text and the code entry field.
 */
package com.example.lgz.shangtian.anquan;

import android.view.Gravity;
import android.view.View;

import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.example.lgz.shangtian.h5interaction.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MypopuWindowTest {

    @Test
    public void popupShowsItsView() {
        // Starts the stub server before MsgActivity loads, as Screens.server requires.
        Screens.server();
        MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        MypopuWindow popup = new MypopuWindow(screen);
        popup.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Lets the posted show run before the popup is looked up.
        Screens.idle(100);
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertTrue(Screens.shows(content, "验证码已发送至"));
        assertNotNull(content.findViewById(R.id.popup_edt));
    }
}
