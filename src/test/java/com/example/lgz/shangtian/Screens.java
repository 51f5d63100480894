/*
 * Drives app screens from tests. server() prepares the stub API server and the click listeners.
 * signIn writes the session that the screens read from prefs "anhua". waitFor, idle, click and
 * next advance Robolectric's main looper so the screens can move on, and shows and popup read what
 * is on screen. All shared state lives in the stub server, the app's prefs and that looper.
 */
package com.example.lgz.shangtian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the stub API server once and drives screens as a user would. */
public final class Screens {

    private Screens() {
    }

    /** Starts the server; call it before any app class is loaded (it sets "jiekouqianzui"). */
    public static void server() {
        ApiServer.start();
        // Cleared on every start, so a down flag left by an earlier test does not fail the next
        // one.
        ApiServer.down = false;
        // A click clears ButterKnife's debounce flag and only a later post sets it back.
        try {
            // The field is static and shared by every ButterKnife click listener, hence the null
            // target below. Setting it true makes the first click of each test count.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the account in (registering it when new) and stores the session the way DlActivity does. */
    public static void signIn(String account) {
        Map<String, Object> data = ApiServer.signIn(account);
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "anhua");
        // The id is turned into a string, so a numeric id is stored as its text; the other values
        // are stored as the server gave them.
        prefs.put("id", "" + data.get("id"));
        prefs.put("mail", data.get("mail"));
        prefs.put("phone", data.get("phone"));
        prefs.put("user_token", data.get("user_token"));
        prefs.put("payment_psd", data.get("payment_psd"));
        prefs.put("login_type", data.get("login_type"));
    }

    /**
     * Pumps the main looper until the condition holds (network answers arrive on it), for up to 10 s;
     * the screen's clock runs five times faster than the wall clock meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any idling, so one that already holds returns at once.
        // Each pass moves the looper 50 ms for at least 10 ms of wall time, so the 10 s limit
        // allows up to about 50 s of screen time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screen's posted and delayed tasks run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks and runs what the click posted, so that the next click is taken too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that the activity opens next. */
    public static Intent next(Activity activity) {
        Intent[] found = new Intent[1];
        // A lambda cannot assign a local, so a one-slot array carries the intent out. Robolectric
        // hands out each started intent only once, so repeated calls return successive screens.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Whether a shown TextView in the tree holds this text. */
    public static boolean shows(View root, String text) {
        // isShown also requires every parent to be visible, so text in a hidden branch does not
        // count. The search is depth-first and stops at the first match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The message of the showing message popup (my_popuptishi, ppts_title), or null. */
    public static String popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null when no popup was shown, when the latest one is closed, or when its view has
        // no ppts_title.
        TextView title = window == null || !window.isShowing() ? null : window.getContentView().findViewById(R.id.ppts_title);
        return title == null ? null : title.getText().toString();
    }
}
