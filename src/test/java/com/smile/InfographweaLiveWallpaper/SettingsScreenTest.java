/*
 * Robolectric tests for the setting screen and its PreferenceFragment. Each test seeds the
 * "livewallpaperservicesettings" file, opens the activity with open(), then taps preferences and
 * dialog buttons through helpers. After each step it checks the stored values, started intents,
 * toasts and whether the activity is finishing. idle() drains the main looper after every click,
 * because dialogs and preference callbacks run from posted work. The colour-wheel helpers touch
 * the ring at a chosen angle and read back the colour of the centre disc, and blend() predicts the
 * expected colour.
 */
package com.smile.InfographweaLiveWallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smile.promopack.AdPreference;
import com.smile.promopack.PromoDialog;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * This is the same page that RatePreferenceClickListener and PromoHelper build from the
     * package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.smile.InfographweaLiveWallpaper";
    /**
     * Every key here must resolve to a preference on the screen. Order does not matter.
     */
    private static final String[] KEYS = {"tit", "shareit", "rateit", "chosescene", "chosedaytheme", "chosenighttheme",
            "chosewind", "synctime", "Setsunrise", "Setsunset", "synctap", "chosetime", "colorskyday", "colorskynight",
            "chosesun", "chosemoon", "chosestar", "chosecloud", "choseset", "chosedaycloud", "chosenightcloud",
            "chosehat", "fog", "bca", "bird", "santa", "firework", "reset"};
    /**
     * These are the night wheel's ring colours in order. A full turn covers the 7 steps from the
     * first to the last, so each step spans 1/7 of a turn.
     */
    private static final int[] NIGHT = {0xFF2B264A, 0xFF003399, 0xFF1F4E78, 0xFF375623, 0xFF5C2A08, 0xFF460046,
            0xFF000000, 0xFF4B4B4B};
    /**
     * The day wheel has 7 colours, so a full turn covers 6 steps.
     */
    private static final int[] DAY = {0xFF8EA9DB, 0xFF0070C0, 0xFFA9D08E, 0xFFFFCC00, 0xFFFF5050, 0xFFAE59DD, 0xFFFFFFFF};
    private static final int OK = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEGATIVE;

    private ActivityController<setting> controller;
    private setting activity;
    private PreferenceFragment fragment;

    private static SharedPreferences prefs() {
        // This is the file the screen reads and writes. The tests seed it before open() and
        // inspect it afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
    }

    private void open() {
        // setup() brings the activity to resumed, so the fragment's preferences and the banner
        // exist when the test starts.
        controller = Robolectric.buildActivity(setting.class).setup();
        activity = controller.get();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.preferenceFragment);
    }

    @SuppressWarnings("unchecked")
    private <T extends Preference> T pref(String key) {
        // The caller picks the type. Asking for the wrong subclass fails with a ClassCastException
        // where the result is used, not here.
        return (T) fragment.findPreference(key);
    }

    private void click(String key) {
        // The click goes through the preference screen like a tap in the list. The idle that
        // follows lets any dialog finish showing.
        pref(key).performClick(fragment.getPreferenceScreen());
        idle();
    }

    private static void idle() {
        // This runs every task queued on the main looper, so posted dialog shows, dismissals and
        // listener callbacks have happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // This assumes the most recently shown dialog is an AlertDialog, as the preference dialogs
        // here are.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static <T extends View> T inDialog(Class<T> type) {
        return find(dialog().getWindow().getDecorView(), type);
    }

    /**
     * The search is depth-first. The view itself is checked before its children, and children are
     * checked in index order. It returns the first match, or null if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The ViewGroup check sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View wheel() {
        // The wheel is taken as the first child of the dialog's custom content area.
        return ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    /** Touches the middle of the ring in direction (dx, dy) from the wheel's touch centre. */
    private static void touch(int action, double dx, double dy) {
        View wheel = wheel();
        // The centre x comes from the root view's width and the centre y from the wheel's measured
        // height.
        float cx = wheel.getRootView().getWidth() / 2f;
        float cy = wheel.getMeasuredHeight() / 2f;
        // Dividing by the length of (dx, dy) puts the touch cy − 64 from the centre whatever that
        // length is. For example, (1, 1) has length √2, so each offset is (cy − 64)/√2. Passing
        // (0, 0) would divide by zero.
        double ring = (cy - 64) / Math.hypot(dx, dy);
        // Both the down time and the event time are 0, and there are no meta keys.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) (cx + dx * ring), (float) (cy + dy * ring), 0));
    }

    private static void tap(double dx, double dy) {
        touch(MotionEvent.ACTION_DOWN, dx, dy);
        touch(MotionEvent.ACTION_UP, dx, dy);
    }

    /** The colour of the centre disc, as the wheel draws it. */
    private static int disc(View wheel) {
        int[] colour = new int[1];
        // Only drawCircle is overridden. Each call overwrites the stored colour, so the last
        // circle drawn wins, and 0 is returned if no circle is drawn.
        wheel.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                colour[0] = paint.getColor();
            }
        });
        return colour[0];
    }

    private static int blend(int from, int to, double t) {
        // Color.rgb forces alpha to 0xFF, matching the opaque ring colours.
        return Color.rgb(mix(Color.red(from), Color.red(to), t), mix(Color.green(from), Color.green(to), t),
                mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, double t) {
        // Each channel is interpolated linearly, and Math.round resolves halves upward. For
        // example, mix(10, 20, 0.375) is 13.75, which rounds to 14.
        return (int) Math.round(from + (to - from) * t);
    }

    private void assertTimeControls(boolean clock) {
        // When true, the manual sunrise and sunset pickers are enabled while tap sync and the
        // manual time are disabled. When false, it is the reverse.
        assertEquals(clock, pref("Setsunrise").isEnabled());
        assertEquals(clock, pref("Setsunset").isEnabled());
        assertEquals(!clock, pref("synctap").isEnabled());
        assertEquals(!clock, pref("chosetime").isEnabled());
    }

    private static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertStorePage(String url, Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // The store intent must also be browsable, which both click listeners add.
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void opensWithEveryPreferenceAndRunsBannerWhenOnline() {
        open();
        for (String key : KEYS) {
            assertNotNull(key, pref(key));
        }
        // The first entry on the screen is an AdPreference. Its view is built with a fresh
        // LinearLayout as parent so that its AdView can be inspected.
        Preference ad = fragment.getPreferenceScreen().getPreference(0);
        assertTrue(ad instanceof AdPreference);
        AdView listAd = find(ad.getView(null, new LinearLayout(activity)), AdView.class);
        assertEquals(activity.getString(R.string.banner_ad_unit_id), listAd.getAdUnitId());
        assertSame(AdSize.BANNER, listAd.getAdSize());
        assertNotNull(listAd.getLastRequest());

        AdView banner = activity.findViewById(R.id.adView);
        assertTrue("list shown", fragment.getView().getGlobalVisibleRect(new Rect()));
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        assertSame(AdSize.BANNER, banner.getAdSize());
        // The layout banner's request marks the emulator as a test device.
        assertEquals(Collections.singletonList(AdRequest.DEVICE_ID_EMULATOR), banner.getLastRequest().getTestDevices());
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        // The parent is kept so the test can check, after destroy, that the banner was removed
        // from it.
        ViewGroup holder = (ViewGroup) banner.getParent();
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
        assertNull(banner.getParent());
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void leavesBannerAloneWithoutConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Both a missing active network and a disconnected one count as offline. In either case
        // the banner gets no request and is never paused, destroyed or detached.
        for (NetworkInfo network : new NetworkInfo[] {null, down}) {
            shadowOf(manager).setActiveNetworkInfo(network);
            open();
            AdView banner = activity.findViewById(R.id.adView);
            ViewGroup holder = (ViewGroup) banner.getParent();
            controller.pause();
            assertNull(banner.getLastRequest());
            assertFalse(banner.isPaused());
            controller.stop().destroy();
            assertFalse(banner.isDestroyed());
            assertSame(holder, banner.getParent());
        }
    }

    @Test
    public void followingTheClockSwitchesTheTimeControls() {
        // synctap is seeded true so the test can show that turning clock sync on clears it.
        prefs().edit().putBoolean("synctime", false).putBoolean("synctap", true).commit();
        open();
        assertTimeControls(false);
        assertTrue(this.<CheckBoxPreference>pref("synctap").isChecked());
        click("synctime");
        assertTimeControls(true);
        assertFalse(this.<CheckBoxPreference>pref("synctap").isChecked());
        assertTrue(prefs().getBoolean("synctime", false));
        assertFalse(prefs().getBoolean("synctap", true));
        click("synctime");
        assertTimeControls(false);
        assertFalse(prefs().getBoolean("synctime", true));

        // With both keys true on open, the screen already clears synctap before any click.
        prefs().edit().putBoolean("synctime", true).putBoolean("synctap", true).commit();
        open();
        assertTimeControls(true);
        assertFalse(prefs().getBoolean("synctap", true));
    }

    @Test
    public void lightningPinsCloudsUntilTheSliderMoves() {
        // A cloud level of 30 shows that enabling lightning (choseset) raises the stored cloud
        // value to 100.
        prefs().edit().putInt("chosecloud", 30).commit();
        open();
        click("choseset");
        assertTrue(prefs().getBoolean("choseset", false));
        assertEquals(100, prefs().getInt("chosecloud", 0));
        click("chosecloud");
        SeekBar bar = inDialog(SeekBar.class);
        assertEquals(100, bar.getProgress());
        // Moving the bar saves the new value at once and unchecks lightning, both in the list and
        // in storage.
        bar.setProgress(40);
        assertFalse(this.<CheckBoxPreference>pref("choseset").isChecked());
        assertFalse(prefs().getBoolean("choseset", true));
        assertEquals(40, prefs().getInt("chosecloud", 0));

        // Reopening with lightning on and a lower cloud level raises it back to 100 when the
        // screen opens.
        prefs().edit().putBoolean("choseset", true).putInt("chosecloud", 30).commit();
        open();
        assertEquals(100, prefs().getInt("chosecloud", 0));
    }

    @Test
    public void choosingASceneSavesItAndClosesTheScreen() {
        open();
        click("chosescene");
        // The third list item maps to "SCENE_03". Choosing it shows a toast and closes the screen.
        shadowOf(dialog()).clickOnItem(2);
        idle();
        assertEquals("SCENE_03", prefs().getString("chosescene", null));
        assertEquals("Changing main theme...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetStoresDefaultsAndRestartsTheScreen() {
        // Non-default values are seeded. Reset writes defaults for some keys and removes others
        // entirely, such as chosecloud and colorskyday, then restarts the setting activity.
        prefs().edit().putBoolean("synctime", false).putString("chosescene", "SCENE_04").putInt("chosecloud", 30)
                .putInt("colorskyday", 0xFF0070C0).commit();
        open();
        click("reset");
        assertTrue(prefs().getBoolean("synctime", false));
        assertEquals("SCENE_01", prefs().getString("chosescene", null));
        assertEquals("05:00", prefs().getString("Setsunrise", null));
        assertFalse(prefs().contains("chosecloud"));
        assertFalse(prefs().contains("colorskyday"));
        assertTrue(activity.isFinishing());
        assertEquals(setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("All set by default.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRateAndAboutOpenTheStore() {
        open();
        // Share, rate and the two store buttons in the About dialog all start activities from this
        // one activity, so a single shadow queue records them in order.
        ShadowActivity started = shadowOf(activity);
        click("shareit");
        assertShare(started.getNextStartedActivity());
        click("rateit");
        assertStorePage(STORE, started.getNextStartedActivity());

        click("tit");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof PromoDialog);
        assertTrue(about.isShowing());
        about.findViewById(R.id.app).performClick();
        assertStorePage("https://play.google.com/store/apps/developer?id=GameSmileStudio", started.getNextStartedActivity());
        about.findViewById(R.id.sharepre).performClick();
        assertShare(started.getNextStartedActivity());
        // Sharing from the About dialog leaves it open. Only OKpre closes it, and that happens
        // once the looper has run.
        assertTrue(about.isShowing());
        about.findViewById(R.id.OKpre).performClick();
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void sliderOpensAtStoredValueAndSavesEveryStep() {
        // A stored 7 on a bar with maximum 10 shows the dialog opens at the stored value.
        prefs().edit().putInt("chosewind", 7).commit();
        open();
        click("chosewind");
        SeekBar bar = inDialog(SeekBar.class);
        assertEquals(10, bar.getMax());
        assertEquals(7, bar.getProgress());
        bar.setProgress(3);
        assertEquals(3, prefs().getInt("chosewind", 0));
        // A value above the maximum is clamped to 10 before it is stored. Each change is saved
        // straight away, so the Cancel that follows does not undo it.
        bar.setProgress(15);
        assertEquals(10, prefs().getInt("chosewind", 0));
        press(CANCEL);
        assertEquals(10, prefs().getInt("chosewind", 0));

        // With nothing stored, this slider opens at 100.
        click("chosedaytheme");
        assertEquals(100, inDialog(SeekBar.class).getProgress());
    }

    @Test
    public void colourWheelsOpenAtStoredColourAndSaveOnlyAPick() {
        open();
        String[] keys = {"colorskynight", "colorskyday"};
        // These are the colours each wheel shows when nothing is stored. Pressing OK without
        // touching the ring stores nothing.
        int[] defaults = {-13949366, -16733485};
        int[] first = {NIGHT[0], DAY[0]};
        for (int i = 0; i < keys.length; i++) {
            click(keys[i]);
            assertEquals(defaults[i], disc(wheel()));
            press(OK);
            assertFalse(prefs().contains(keys[i]));

            click(keys[i]);
            // A touch pointing right of the centre, angle 0, picks the first ring colour.
            tap(1, 0);
            assertEquals(first[i], disc(wheel()));
            press(OK);
            assertEquals(first[i], prefs().getInt(keys[i], 0));

            click(keys[i]);
            assertEquals(first[i], disc(wheel()));
            // A pick followed by Cancel is discarded. Reopening and pressing OK without a pick
            // leaves the earlier saved colour in place.
            tap(0, 1);
            press(CANCEL);
            click(keys[i]);
            press(OK);
            assertEquals(first[i], prefs().getInt(keys[i], 0));
        }
    }

    /**
     * The touch starts at angle 0 and is dragged to (dx, dy). The saved colour comes from the
     * target angle, so this also checks that a move overrides the starting point.
     */
    private int pick(String key, double dx, double dy) {
        click(key);
        touch(MotionEvent.ACTION_DOWN, 1, 0);
        touch(MotionEvent.ACTION_MOVE, dx, dy);
        touch(MotionEvent.ACTION_UP, dx, dy);
        press(OK);
        return prefs().getInt(key, 0);
    }

    @Test
    public void colourWheelBlendsNeighbouringRingColoursByAngle() {
        open();
        // 1/8 turn clockwise: 0.875 of the 7 steps between the 8 night colours.
        assertEquals(blend(NIGHT[0], NIGHT[1], 7 / 8.0), pick("colorskynight", 1, 1));
        // 5/8 turn: 4.375 steps.
        assertEquals(blend(NIGHT[4], NIGHT[5], 3 / 8.0), pick("colorskynight", -1, -1));
        // 5/8 turn on the 7 day colours: 3.75 of 6 steps.
        assertEquals(blend(DAY[3], DAY[4], 3 / 4.0), pick("colorskyday", -1, -1));
    }

    @Test
    public void timePickersOpenAtStoredTimeAndSaveHoursAndMinutes() {
        // "06:30" must open the picker at hour 6, minute 30. The value written back after picking
        // 7:05 is the zero-padded "07:05".
        prefs().edit().putString("Setsunrise", "06:30").commit();
        open();
        click("Setsunrise");
        TimePicker picker = inDialog(TimePicker.class);
        assertTrue(picker.is24HourView());
        assertEquals(6, picker.getHour());
        assertEquals(30, picker.getMinute());
        picker.setHour(7);
        picker.setMinute(5);
        press(OK);
        assertEquals("07:05", prefs().getString("Setsunrise", null));
        click("Setsunrise");
        picker = inDialog(TimePicker.class);
        assertEquals(7, picker.getHour());
        assertEquals(5, picker.getMinute());

        // With no stored value, the sunset picker opens at 17:00. Since "17:00" is still stored
        // after Cancel, the default was persisted when the screen opened.
        click("Setsunset");
        picker = inDialog(TimePicker.class);
        assertEquals(17, picker.getHour());
        assertEquals(0, picker.getMinute());
        picker.setHour(21);
        press(CANCEL);
        assertEquals("17:00", prefs().getString("Setsunset", null));
    }
}
