/*
 * Runs the wallpaper service through the lifecycle a host uses and checks the scene it builds
 * against stored settings. store writes settings to the shared preferences and start creates the
 * service, its engine and a shown surface. runFor advances the main looper's fake clock, and the
 * finder helpers locate sprites by the asset their texture came from, searching children and live
 * particles alike. Each wallpaper test stores settings before start; later store calls change the
 * running wallpaper, whose reaction is checked either straight after commit or after runFor. The
 * last test checks DateUtils' time-of-day rules on their own.
 */
package com.smile.InfographweaLiveWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.smile.InfographweaLiveWallpaper.util.DateUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallpaper service as the host runs it: created, given its wallpaper engine, a surface that
 * is created, sized and shown, with the settings read from "livewallpaperservicesettings".
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    /**
     * Sky colour the day checks expect, compared channel by channel in assertSky.
     */
    private static final int DAY_SKY = -16733485;
    /**
     * store always writes this as colorskynight, so every night check compares against it.
     */
    private static final int NIGHT_SKY = 0xFF102030;

    /**
     * Set by start; every test that reads these calls start first.
     */
    private MainActivity service;
    private BaseLiveWallpaperService.LiveWallpaperEngine wallpaper;
    private Scene scene;

    /**
     * The same preferences file the service reads, taken from the Robolectric application.
     */
    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
    }

    /** Stores the given key/value pairs, with the clock sync off unless a pair says otherwise. */
    private void store(Object... pairs) {
        // The defaults go in first, so a pair with the same key overrides them. store() with no
        // pairs still writes these two. Keys from earlier calls are never cleared and stay in
        // effect. Pairs alternate key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        SharedPreferences.Editor editor = settings().edit();
        editor.putBoolean("synctime", false).putInt("colorskynight", NIGHT_SKY);
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                // Any value that is neither Boolean nor Integer is cast to String, so a Float here
                // throws ClassCastException.
                editor.putString(key, (String) value);
            }
        }
        // commit is synchronous; the checks made without runFor rely on the running wallpaper
        // having reacted by the time it returns.
        editor.commit();
    }

    /**
     * Same host order as the example runner. The Scene is read once here, and the tests keep
     * querying this same object after scene switches.
     */
    private void start(int width, int height) {
        service = Robolectric.setupService(MainActivity.class);
        wallpaper = service.onCreateEngine();
        wallpaper.onCreate(null);
        wallpaper.onSurfaceCreated(null);
        wallpaper.onSurfaceChanged(null, 0, width, height);
        wallpaper.onVisibilityChanged(true);
        scene = service.getEngine().getScene();
    }

    private static void runFor(Duration duration) {
        // idleFor moves the fake clock forward, running each task as it falls due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private Camera camera() {
        return service.getEngine().getCamera();
    }

    /** Every sprite under root (children and live particles) drawn from the given asset. */
    private static List<Sprite> using(Entity root, String asset) {
        // Sprites are listed in depth-first order, each entity before its particles and children.
        List<Sprite> found = new ArrayList<>();
        collect(root, asset, found);
        return found;
    }

    /**
     * A sprite matches when any of its texture's asset paths equals asset exactly. Particles are
     * reached through getParticles as well as through the child list.
     */
    private static void collect(Entity entity, String asset, List<Sprite> found) {
        if (entity instanceof Sprite && assetsOf(((Sprite) entity).getTextureRegion().getTexture()).contains(asset)) {
            found.add((Sprite) entity);
        }
        if (entity instanceof ParticleSystem) {
            for (Object particle : ((ParticleSystem<?>) entity).getParticles()) {
                collect((Entity) ((Particle<?>) particle).getEntity(), asset, found);
            }
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            collect((Entity) entity.getChildByIndex(i), asset, found);
        }
    }

    /**
     * A texture of any other kind yields an empty list and so never matches.
     */
    private static List<String> assetsOf(ITexture texture) {
        List<String> paths = new ArrayList<>();
        if (texture instanceof AssetBitmapTexture) {
            paths.add(((AssetBitmapTexture) texture).getAssetPath());
        } else if (texture instanceof BitmapTextureAtlas) {
            for (IBitmapTextureAtlasSource source : ((BitmapTextureAtlas) texture).getTextureAtlasSources()) {
                paths.add(((AssetBitmapTextureAtlasSource) source).getAssetPath());
            }
        }
        return paths;
    }

    /**
     * Only visible sprites count, while size() on the same list counts hidden ones too; that lets
     * the tests check, say, 100 stars built with 30 shown.
     */
    private static int visible(List<Sprite> sprites) {
        int count = 0;
        for (Sprite sprite : sprites) {
            count += sprite.isVisible() ? 1 : 0;
        }
        return count;
    }

    private static ParticleSystem<?> systemOf(Sprite particle) {
        // Assumes a particle sprite's parent is its ParticleSystem.
        return (ParticleSystem<?>) particle.getParent();
    }

    /** The rates and the particle limit of the weather system drawn from the given asset. */
    private float[] amounts(String asset) {
        // Takes the first matching particle, so the system must have a live particle; the callers
        // run the clock first for that reason. A result such as {50, 80, 500} is minimum rate,
        // maximum rate and particle limit.
        ParticleSystem<?> system = systemOf(using(scene, asset).get(0));
        return new float[] {system.getRateMinimum(), system.getRateMaximum(), system.getParticlesMaximum()};
    }

    private void assertSky(int color) {
        Background sky = scene.getBackground();
        // Expected channels are divided by 256, not 255: a channel of 128 expects 0.5.
        assertEquals(Color.red(color) / 256f, sky.getRed(), 1e-6);
        assertEquals(Color.green(color) / 256f, sky.getGreen(), 1e-6);
        assertEquals(Color.blue(color) / 256f, sky.getBlue(), 1e-6);
    }

    /** A tap (down then up) at a point of the scene, sent as surface pixels like the host does. */
    private void tapScene(float x, float y, int surfaceWidth, int surfaceHeight) {
        // Maps the scene point to surface pixels, flipping y because touch y grows downward. With
        // a camera at x 0 of width 1280 and y 0 of height 720, the point (600, 360) on a 1920x1080
        // surface becomes pixel (900, 540).
        float px = (x - camera().getXMin()) / camera().getWidth() * surfaceWidth;
        float py = (1 - (y - camera().getYMin()) / camera().getHeight()) * surfaceHeight;
        // Both events share time 0; a down followed by an up is one tap, and the tests send two
        // taps for a double tap.
        wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
    }

    /** Taps the centre of the scene's only touch area, the scene's button. */
    private Sprite tapButton() {
        // convertSceneToLocalCoordinates(0, 0) gives the scene origin in the button's local space;
        // subtracting it from the half size gives the button's centre in scene coordinates.
        // Because the surface size is fixed at 1920x1080, this helper only fits tests started at
        // that size.
        Sprite button = (Sprite) scene.getTouchAreas().get(0);
        float[] origin = button.convertSceneToLocalCoordinates(0, 0);
        tapScene(button.getWidth() / 2 - origin[0], button.getHeight() / 2 - origin[1], 1920, 1080);
        return button;
    }

    private static String clockIn(int minutes) {
        // The shift uses the local clock and keeps only hours and minutes, dropping the seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("HH:mm").format(calendar.getTime());
    }

    @Test
    public void startBuildsTheChosenSceneWithItsOverlays() {
        store("chosescene", "SCENE_03", "chosetime", "dem", "bca", true, "santa", true, "firework", true,
                "bird", true, "choseset", true, "chosehat", "S6", "fog", true, "chosestar", 30,
                "chosecloud", 35, "chosemoon", "3", "chosesun", "0");
        start(1920, 1080);
        // Two seconds give the particle systems time to emit, so the searches below can find live
        // particles.
        runFor(Duration.ofSeconds(2));

        // The waterfront's main atlas feeds its 16 sprites.
        assertEquals(16, using(scene, "gfx/04/lh.png").size());
        assertTrue(using(scene, "gfx/01/01.png").isEmpty());
        assertFalse(using(scene, "gfx/sub/bca.png").isEmpty());
        assertEquals(1, using(scene, "gfx/sub/santa.png").size());
        assertFalse(using(scene, "gfx/fw.png").isEmpty());
        assertEquals(1, using(scene, "gfx/sub/bird.png").size());
        assertFalse(using(scene, "gfx/hattuyet.png").isEmpty());
        assertEquals(6, using(scene, "gfx/set/set1.png").size());
        // Fog sprites hang off the camera's HUD, not the scene.
        assertEquals(3, using(camera().getHUD(), "gfx/fog/fog1.png").size());
        // Night: 30 of the 100 stars show; 35 * 0.2 = 7 of the 20 clouds show.
        assertEquals(100, using(scene, "gfx/star.png").size());
        assertEquals(30, visible(using(scene, "gfx/star.png")));
        int clouds = 0;
        int shown = 0;
        // Each of the 20 clouds has its own asset, so they are counted one file at a time.
        for (int i = 1; i <= 20; i++) {
            List<Sprite> cloud = using(scene, "gfx/cloud/" + i + ".png");
            clouds += cloud.size();
            shown += visible(cloud);
        }
        assertEquals(20, clouds);
        assertEquals(7, shown);
        // chosemoon "3" shows tile index 2, and chosesun "0" leaves the sun hidden at night.
        TiledSprite moon = (TiledSprite) using(scene, "gfx/newmoon.png").get(0);
        assertEquals(2, moon.getCurrentTileIndex());
        assertTrue(moon.isVisible());
        assertFalse(using(scene, "gfx/newsun.png").get(0).isVisible());
        assertSky(NIGHT_SKY);
    }

    @Test
    public void changingSettingsWhileRunningSwitchesSceneAndOverlays() {
        store("chosescene", "SCENE_01", "chosetime", "ngay", "bca", false, "bird", true, "chosehat", "R");
        start(1920, 1080);
        // Kept to check after the switch that the old scene's sprites were disposed.
        Sprite city = using(scene, "gfx/01/01.png").get(0);
        assertSky(DAY_SKY);

        store("chosescene", "SCENE_02", "chosetime", "dem", "santa", true, "bird", false, "fog", true,
                "chosehat", "S8", "choseset", true, "firework", true);
        runFor(Duration.ofSeconds(1));

        assertTrue(city.isDisposed());
        assertTrue(using(scene, "gfx/01/01.png").isEmpty());
        assertEquals(3, using(scene, "gfx/03/town.png").size());
        assertEquals(1, using(scene, "gfx/sub/santa.png").size());
        assertTrue(using(scene, "gfx/sub/bird.png").isEmpty());
        assertFalse(using(scene, "gfx/fw.png").isEmpty());
        assertEquals(3, using(camera().getHUD(), "gfx/fog/fog2.png").size());
        assertEquals(6, using(scene, "gfx/set/set6.png").size());
        // Every change rebuilds the weather, so exactly one rain system is left.
        assertEquals(1, using(scene, "gfx/hattuyet.png").stream().map(WallpaperServiceTest::systemOf).distinct().count());
        assertSky(NIGHT_SKY);

        // Checked without runFor: removal of these overlays is seen as soon as commit returns.
        store("santa", false, "fog", false, "chosehat", "R", "choseset", false, "firework", false);
        assertTrue(using(scene, "gfx/sub/santa.png").isEmpty());
        assertTrue(using(camera().getHUD(), "gfx/fog/fog2.png").isEmpty());
        assertTrue(using(scene, "gfx/hattuyet.png").isEmpty());
        assertTrue(using(scene, "gfx/set/set6.png").isEmpty());
        assertTrue(using(scene, "gfx/fw.png").isEmpty());
    }

    @Test
    public void sceneChoiceAndSceneFiveSharingTheCity() {
        store("chosescene", "SCENE_05", "bca", false, "bird", false);
        start(1920, 1080);
        Sprite city = using(scene, "gfx/01/01.png").get(0);

        // SCENE_01 builds the same city as SCENE_05: nothing is rebuilt.
        store("chosescene", "SCENE_01", "chosewind", 6);
        assertSame(city, using(scene, "gfx/01/01.png").get(0));
        assertFalse(city.isDisposed());

        // Each scene's sprites share one atlas: 4 for the pyramid, 16 for the waterfront, 3 for the
        // town and 9 for the city.
        Object[][] scenes = {{"SCENE_04", "gfx/05/pyramid.png", 4}, {"SCENE_03", "gfx/04/lh.png", 16},
                {"SCENE_02", "gfx/03/town.png", 3}, {"SCENE_05", "gfx/01/01.png", 9}};
        // Each store switches the running wallpaper, and the count is checked for that scene's
        // atlas. The loop ends on SCENE_05, so the checks after it see a newly built city and no
        // sprites from the other three scenes.
        for (Object[] choice : scenes) {
            store("chosescene", choice[0]);
            assertEquals((String) choice[0], choice[2], using(scene, (String) choice[1]).size());
        }
        assertNotSame(city, using(scene, "gfx/01/01.png").get(0));
        assertTrue(using(scene, "gfx/05/pyramid.png").isEmpty());
        assertTrue(using(scene, "gfx/04/lh.png").isEmpty());
        assertTrue(using(scene, "gfx/03/town.png").isEmpty());
    }

    @Test
    public void weatherPresetsPickTheirParticlesAndRates() {
        store("chosehat", "R3", "bca", false, "bird", false);
        start(1920, 1080);
        runFor(Duration.ofSeconds(1));
        // Preset R3 gives rates 50 to 80 with a 500-particle limit.
        assertArrayEquals(new float[] {50, 80, 500}, amounts("gfx/hatmualon.png"), 0);

        // An unrelated change rebuilds the weather with the amounts the preset had at start.
        store("chosestar", 20);
        runFor(Duration.ofSeconds(1));
        assertArrayEquals(new float[] {50, 80, 500}, amounts("gfx/hatmualon.png"), 0);

        store("chosehat", "S7");
        runFor(Duration.ofSeconds(1));
        // Preset S7 swaps the particle asset as well as the rates.
        assertTrue(using(scene, "gfx/hatmualon.png").isEmpty());
        assertArrayEquals(new float[] {45, 50, 500}, amounts("gfx/hattuyet.png"), 0);

        // Preset R builds neither of the particle assets checked here.
        store("chosehat", "R");
        runFor(Duration.ofSeconds(1));
        assertTrue(using(scene, "gfx/hattuyet.png").isEmpty());
        assertTrue(using(scene, "gfx/hatmualon.png").isEmpty());
    }

    @Test
    public void dayAndNightBrightnessFollowTheirSliders() {
        store("chosetime", "ngay", "chosedaytheme", 50, "chosenighttheme", 50, "chosedaycloud", 50,
                "chosenightcloud", 25, "chosestar", 40);
        start(1920, 1080);
        List<Sprite> city = using(scene, "gfx/01/01.png");
        Sprite cloud = using(scene, "gfx/cloud/1.png").get(0);
        // Day: 0.7 + 50 * 0.003 for seven of the city's sprites (not the car and the button), 0.6 +
        // (int) (50 * 0.4) * 0.01 for the clouds.
        assertEquals(7, city.stream().filter(sprite -> Math.abs(sprite.getRed() - 0.85f) < 1e-5).count());
        // With the sliders at 50 these are 0.7 + 0.15 = 0.85 for the city and 0.6 + 20 * 0.01 =
        // 0.8 for the cloud.
        assertEquals(0.8f, cloud.getRed(), 1e-5);
        // Stars stay hidden by day even with chosestar at 40.
        assertEquals(0, visible(using(scene, "gfx/star.png")));

        store("chosetime", "dem");
        // Night: 0.2 + 50 * 0.002 for the scene, 0.3 + (int) (25 * 0.4) * 0.01 for the clouds.
        assertEquals(7, city.stream().filter(sprite -> Math.abs(sprite.getRed() - 0.3f) < 1e-5).count());
        // Night values work out to 0.2 + 0.1 = 0.3 and 0.3 + 10 * 0.01 = 0.4.
        assertEquals(0.4f, cloud.getRed(), 1e-5);
        assertEquals(40, visible(using(scene, "gfx/star.png")));
    }

    @Test
    public void clockSyncPicksTheThemeAndTimersSwitchIt() {
        // Sunrise two hours ago and sunset in two minutes put the current time inside the day
        // span.
        store("synctime", true, "Setsunrise", clockIn(-120), "Setsunset", clockIn(2), "bca", false, "bird", false);
        start(1920, 1080);
        assertSky(DAY_SKY);
        assertEquals(0, visible(using(scene, "gfx/star.png")));

        // Three minutes of fake clock pass the sunset time, so the timer switches to night; with
        // chosestar unset, 50 stars show.
        runFor(Duration.ofMinutes(3));
        assertSky(NIGHT_SKY);
        assertEquals(50, visible(using(scene, "gfx/star.png")));

        // Pause removes the two timers; the next resume registers a fresh pair.
        int handlers = scene.getUpdateHandlerCount();
        wallpaper.onVisibilityChanged(false);
        assertEquals(handlers - 2, scene.getUpdateHandlerCount());

        // Written directly rather than through store, so synctime stays true. Sunrise is now two
        // minutes ahead and sunset four hours ahead, which puts the present outside the day span
        // and resumes at night until the sunrise timer fires.
        settings().edit().putString("Setsunrise", clockIn(2)).putString("Setsunset", clockIn(240)).commit();
        wallpaper.onVisibilityChanged(true);
        assertEquals(handlers, scene.getUpdateHandlerCount());
        assertSky(NIGHT_SKY);
        runFor(Duration.ofMinutes(3));
        assertSky(DAY_SKY);
    }

    @Test
    public void doubleTapTogglesDayAndNightAndButtonsBlink() {
        // With synctap on, two taps toggle between day and night.
        store("synctap", true, "chosetime", "ngay", "bca", false, "bird", false);
        start(1920, 1080);

        tapScene(600, 360, 1920, 1080);
        tapScene(600, 360, 1920, 1080);
        assertSky(NIGHT_SKY);
        tapScene(600, 360, 1920, 1080);
        tapScene(600, 360, 1920, 1080);
        assertSky(DAY_SKY);

        // Scrolled to the last page, the city's button is in view; a tap on it blinks it only.
        wallpaper.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
        Sprite button = tapButton();
        assertEquals(1, button.getEntityModifierCount());
        // The blink is the one modifier, and the sky is unchanged: a tap on the button does not
        // count toward the toggle.
        assertSky(DAY_SKY);

        store("chosescene", "SCENE_02");
        // Switching scene puts a different button first among the touch areas.
        Sprite townButton = tapButton();
        assertNotSame(button, townButton);
        assertEquals(1, townButton.getEntityModifierCount());
    }

    @Test
    public void scrollingPansTheCamera() {
        store();
        start(1920, 1080);
        // An x offset of 0.5 on the landscape surface centres the camera at 400.
        wallpaper.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
        assertEquals(400, camera().getCenterX(), 1e-4);

        wallpaper.onSurfaceChanged(null, 0, 1080, 1920);
        // On the portrait surface, whose camera is narrower, an offset of 1 centres it at 600.
        wallpaper.onOffsetsChanged(1, 0, 0.25f, 0, -1080, 0);
        assertEquals(600, camera().getCenterX(), 1e-4);
    }

    @Test
    public void surfaceSizeResizesTheCameraAndMovesTheSky() {
        store();
        start(1080, 1920);
        // The camera is the surface scaled by two thirds: 1080x1920 pixels give 720x1280, and
        // 1920x1080 give 1280x720.
        assertEquals(720, camera().getWidth(), 0);
        assertEquals(1280, camera().getHeight(), 0);
        for (Sprite cloud : using(scene, "gfx/cloud/4.png")) {
            assertTrue(cloud.getY() >= 850);
        }
        // The sky's heights depend on the orientation: clouds at 850 or above and the sun at 950
        // in portrait, but clouds between 580 and 850 and the sun at 640 in landscape.
        assertEquals(950, using(scene, "gfx/newsun.png").get(0).getY(), 0);

        wallpaper.onSurfaceChanged(null, 0, 1920, 1080);
        assertEquals(1280, camera().getWidth(), 0);
        assertEquals(720, camera().getHeight(), 0);
        for (int i = 1; i <= 20; i++) {
            float y = using(scene, "gfx/cloud/" + i + ".png").get(0).getY();
            assertTrue(y >= 580 && y < 850);
        }
        assertEquals(640, using(scene, "gfx/newsun.png").get(0).getY(), 0);
        assertEquals(-300, using(scene, "gfx/newmoon.png").get(0).getY(), 0);
        // A setting change, another sun frame here, keeps the day's sun at the wide surface's height.
        store("chosesun", "2");
        assertEquals(640, using(scene, "gfx/newsun.png").get(0).getY(), 0);
        assertEquals(-300, using(scene, "gfx/newmoon.png").get(0).getY(), 0);
    }

    @Test
    public void pauseResumeAndConfigurationChange() {
        store("choseset", true, "fog", true, "bca", false, "bird", false);
        start(1920, 1080);
        Sprite flash = using(scene, "gfx/set/set1.png").get(0);
        // Eleven seconds let the flash effect start, seen as one modifier on the sprite.
        runFor(Duration.ofSeconds(11));
        assertEquals(1, flash.getEntityModifierCount());

        int handlers = scene.getUpdateHandlerCount();
        wallpaper.onVisibilityChanged(false);
        // Pausing strips the flash's modifier and removes one update handler, and resuming brings
        // both back.
        assertEquals(0, flash.getEntityModifierCount());
        assertEquals(handlers - 1, scene.getUpdateHandlerCount());
        wallpaper.onVisibilityChanged(true);
        runFor(Duration.ofSeconds(11));
        assertEquals(1, flash.getEntityModifierCount());

        Sprite fog = using(camera().getHUD(), "gfx/fog/fog3.png").get(0);
        service.onConfigurationChanged(new Configuration());
        // A configuration change turns the HUD background on and hides the fog for about a second.
        assertTrue(camera().getHUD().isBackgroundEnabled());
        assertFalse(fog.isVisible());
        runFor(Duration.ofMillis(1100));
        assertFalse(camera().getHUD().isBackgroundEnabled());
        assertTrue(fog.isVisible());

        // A pause and resume during that second turn the background off and show the fog at once.
        // The last runFor lets the pending timed work run out.
        service.onConfigurationChanged(new Configuration());
        wallpaper.onVisibilityChanged(false);
        wallpaper.onVisibilityChanged(true);
        assertFalse(camera().getHUD().isBackgroundEnabled());
        assertTrue(fog.isVisible());
        runFor(Duration.ofMillis(1100));
    }

    @Test
    public void dateRulesWrapPastMidnight() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = DateUtils.timeOnTodayAt("06:30");
        // timeOnTodayAt gives today's date at the given hour and minute, with zero seconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 06:30:00", format.format(today));

        // A time already passed today counts from tomorrow.
        float untilPassed = DateUtils.secondsUntil(DateUtils.timeOnTodayAt(clockIn(-60)));
        // clockIn drops the seconds, so the target lies up to 59 seconds before exactly an hour
        // back. That puts it between 23 hours minus a minute and 23 hours away, once it is moved
        // to tomorrow.
        assertTrue(untilPassed > 23 * 3600 - 61 && untilPassed <= 23 * 3600);
        float untilAhead = DateUtils.secondsUntil(DateUtils.timeOnTodayAt(clockIn(60)));
        assertTrue(untilAhead > 3600 - 61 && untilAhead <= 3600);

        Date six = format.parse("2026-01-10 06:00:00");
        Date noon = format.parse("2026-01-10 12:00:00");
        Date eight = format.parse("2026-01-10 20:00:00");
        Date ten = format.parse("2026-01-10 22:00:00");
        assertTrue(DateUtils.isBetween(noon, six, eight));
        assertFalse(DateUtils.isBetween(ten, six, eight));
        // The start bound is exclusive: a time equal to the start is not between.
        assertFalse(DateUtils.isBetween(six, six, eight));
        // Wrapped: after 22:00 and before 06:00.
        assertTrue(DateUtils.isBetween(format.parse("2026-01-10 23:00:00"), ten, six));
        assertTrue(DateUtils.isBetween(format.parse("2026-01-10 05:00:00"), ten, six));
        // When the start is later than the end, the range wraps past midnight and midday falls
        // outside it.
        assertFalse(DateUtils.isBetween(noon, ten, six));
    }
}
