/*
 * Robolectric tests for the Promo activity. They check that each button starts the expected
 * intent, shows the dialog or finishes the activity. They check that Home, Back and Sleep finish
 * the activity only on a key press, and that the settings menu item is consumed. The banner ad
 * must follow pause, resume and destroy. Its AdView lives in the static Promo.AdFragment.adView,
 * so that field carries state from one activity to the next; the last test relies on this.
 */
package com.smile.InfographweaLiveWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;
import com.smile.promopack.PromoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoScreenTest {
    /**
     * The store URL is built from the running package name, so this constant has to match the
     * application's package.
     */
    private static final String PKG = "com.smile.InfographweaLiveWallpaper";
    private static final String STORE = "https://play.google.com/store/apps/details?id=" + PKG;

    private static Promo start() {
        // setup() runs create, start and resume, so views are laid out before the tests query
        // their visibility.
        return Robolectric.buildActivity(Promo.class).setup().get();
    }

    @Test
    public void buttonsStartWallpaperStoreShareAndPromoAndExitFinishes() {
        Promo activity = start();
        ShadowActivity shadow = shadowOf(activity);
        for (int id : new int[] {R.id.button7, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button6}) {
            // A true result means each button is laid out with some part on screen.
            assertTrue("button shown", activity.findViewById(id).getGlobalVisibleRect(new Rect()));
        }

        activity.findViewById(R.id.button7).performClick();
        // button7 uses startActivityForResult with request code 0. Its intent names this package's
        // MainActivity as the live wallpaper component to preview.
        IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(0, forResult.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, forResult.intent.getAction());
        assertEquals(new ComponentName(PKG, PKG + ".MainActivity"), forResult.intent
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The queue is emptied so that each later getNextStartedActivity pairs with the click just
        // before it.
        shadow.clearNextStartedActivities();

        activity.findViewById(R.id.button2).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        activity.findViewById(R.id.button1).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and the real ACTION_SEND intent is its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.button3).performClick();
        // button3 shows a PromoDialog instead of starting an activity, so it adds nothing to the
        // intent queue.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoDialog);
        assertTrue(dialog.isShowing());

        activity.findViewById(R.id.button4).performClick();
        Intent developer = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));
        // After the rate, share and developer intents have been taken, the queue must be empty. So
        // each of those clicks started exactly one activity, and the dialog button started none.
        assertNull(shadow.getNextStartedActivity());

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.button6).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeBackSleepDownFinishOthersDoNotAndSettingsItemIsConsumed() {
        // Each key gets a fresh activity, because once finish has run the activity cannot be
        // reused to test the next key.
        int[] keys = {KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_SLEEP};
        for (int key : keys) {
            Promo activity = start();
            // onKeyDown returns false whether or not it finishes, so the system still handles the
            // key. An ACTION_UP event must not finish the activity.
            assertFalse(activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
            assertFalse("up " + key, activity.isFinishing());
            assertFalse(activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertTrue("down " + key, activity.isFinishing());
        }
        Promo activity = start();
        int a = KeyEvent.KEYCODE_A;
        // A key outside Home, Back and Sleep is not consumed and leaves the activity running.
        assertFalse(activity.onKeyDown(a, new KeyEvent(KeyEvent.ACTION_DOWN, a)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        // The settings item reports it was handled. An id that is not a menu item is passed on as
        // unhandled.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.button1)));
    }

    @Test
    public void adFollowsPauseResumeDestroyAndALaterVisitWithoutNetworkReachesNoAd() {
        ActivityController<Promo> controller = Robolectric.buildActivity(Promo.class).setup();
        // The field is static, so it is read through the class rather than the activity and still
        // holds the view after that activity is gone.
        AdView ad = Promo.AdFragment.adView;
        assertNotNull(ad);
        assertSame(ad, controller.get().findViewById(R.id.adView1));
        // A non-null last request shows that the banner was loaded while the default shadow
        // network is connected.
        assertNotNull(ad.getLastRequest());
        assertFalse(ad.isPaused());
        controller.pause();
        assertTrue(ad.isPaused());
        controller.resume();
        assertFalse(ad.isPaused());
        // Destroy is reached through pause and stop, matching the real lifecycle order.
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AdChecker.shouldShowAds returns false for the next visit.
        shadowOf(cm).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(Promo.class).setup();
        // An offline visit clears the static field instead of keeping the previous, destroyed
        // view.
        assertNull(Promo.AdFragment.adView);
        // The old view stays paused. This shows the new activity's resume no longer reaches it
        // through the static field.
        assertTrue("the old ad is not resumed", ad.isPaused());
        controller.pause().stop().destroy();
    }
}
