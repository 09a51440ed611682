/*
 * Drives the wallpaper service the way a host would and prints a text dump of what it shows, or
 * renders one activity's window to a PNG instead. run checks the screen property first; when it is
 * set, run hands off to drawScreen and returns. Otherwise it writes the settings property into the
 * shared preferences and calls the engine lifecycle in host order. It then advances the main
 * looper three seconds and prints the sky colour, the camera bounds and the entity trees of the
 * scene and the HUD. print walks entities depth-first and uses assets to name the image files
 * behind each sprite.
 */
package com.smile.InfographweaLiveWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. It does only the host's part (creates the wallpaper
 * service and its engine, creates, sizes and shows a 1920x1080 surface, lets the clock run three
 * seconds) and prints what the wallpaper shows. Settings given as
 * -Dsettings=key=value,key=value are stored in "livewallpaperservicesettings" first. Given
 * -Dscreen=Promo or -Dscreen=setting, it starts that activity instead, draws its window at
 * 1080x1920 into target/SCREEN.png and prints the file's path.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {

    /**
     * Keys whose values are stored as ints. Any other value that is not true or false is stored as
     * a string, so a new int setting must be listed here or the service finds a string under its
     * key.
     */
    private static final List<String> INT_KEYS = Arrays.asList("chosecloud", "chosestar", "chosewind",
            "chosedaytheme", "chosenighttheme", "chosedaycloud", "chosenightcloud", "colorskyday", "colorskynight");

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void run() throws Exception {
        // Screen mode touches neither the settings nor the wallpaper.
        String screen = System.getProperty("screen");
        if (screen != null) {
            drawScreen(screen);
            return;
        }
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE).edit();
        // Each comma-separated entry is split at its first '=' only, so a value may itself contain
        // '='; an entry with no '=' is skipped. For chosestar=30,fog=true,chosescene=SCENE_03 this
        // stores the int 30, the boolean true and the string SCENE_03.
        for (String pair : System.getProperty("settings", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // Only the exact lowercase words become booleans; "True" is stored as a string.
            if (kv[1].equals("true") || kv[1].equals("false")) {
                editor.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (INT_KEYS.contains(kv[0])) {
                // A non-numeric value for a listed key throws NumberFormatException and ends the
                // run before anything is committed.
                editor.putInt(kv[0], Integer.parseInt(kv[1]));
            } else {
                editor.putString(kv[0], kv[1]);
            }
        }
        // commit writes synchronously, so the service created next reads these values when it
        // starts.
        editor.commit();

        MainActivity service = Robolectric.setupService(MainActivity.class);
        // The calls follow the host's order: engine, surface creation, sizing to 1920x1080
        // landscape, then visibility. Idling three seconds of the looper's fake clock lets posted
        // and timed work run before the scene is read.
        BaseLiveWallpaperService.LiveWallpaperEngine wallpaper = service.onCreateEngine();
        wallpaper.onCreate(null);
        wallpaper.onSurfaceCreated(null);
        wallpaper.onSurfaceChanged(null, 0, 1920, 1080);
        wallpaper.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Scene scene = service.getEngine().getScene();
        Camera camera = service.getEngine().getCamera();
        Background sky = scene.getBackground();
        // Locale.US keeps a dot as the decimal separator whatever the default locale is.
        System.out.printf(Locale.US, "sky colour (%.3f, %.3f, %.3f)%n", sky.getRed(), sky.getGreen(), sky.getBlue());
        System.out.printf(Locale.US, "camera x %.0f..%.0f, y %.0f..%.0f%n",
                camera.getXMin(), camera.getXMax(), camera.getYMin(), camera.getYMax());
        System.out.println("scene:");
        print(scene, "  ");
        System.out.println("HUD:");
        print(camera.getHUD(), "  ");
    }

    private static void drawScreen(String name) throws Exception {
        // A 360x640dp screen at xxhdpi, which is three pixels per dp, is 1080x1920 pixels, the
        // same size the window is measured and laid out at below.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        // The name is resolved in this class's package, so -Dscreen=Promo loads Promo from here; a
        // class that is not an Activity fails at asSubclass with ClassCastException.
        Class<? extends Activity> type = Class.forName(WallpaperExample.class.getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs work posted during setup before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // EXACTLY specs plus a layout of the same bounds force the decor view to 1080x1920
        // whatever size it would pick itself.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png.getAbsolutePath());
    }

    private static void print(Entity parent, String indent) {
        // Depth-first: each child is printed before its own children, indented two more spaces per
        // level.
        for (int i = 0; i < parent.getChildCount(); i++) {
            Entity entity = (Entity) parent.getChildByIndex(i);
            // Sprites show the image files behind their texture and particle systems show their
            // live particle count; any other entity adds nothing.
            String what = entity instanceof Sprite ? assets(((Sprite) entity).getTextureRegion().getTexture())
                    : entity instanceof ParticleSystem ? ((ParticleSystem<?>) entity).getParticlesAlive() + " particles" : "";
            System.out.printf(Locale.US, "%s%s at (%.0f, %.0f) %s colour (%.2f, %.2f, %.2f, %.2f) %s%n", indent,
                    entity.getClass().getSimpleName(), entity.getX(), entity.getY(),
                    entity.isVisible() ? "visible" : "hidden", entity.getRed(), entity.getGreen(), entity.getBlue(),
                    entity.getAlpha(), what);
            print(entity, indent + "  ");
        }
    }

    private static String assets(ITexture texture) {
        // A texture loaded from one asset gives its path. Any other texture is cast to an atlas
        // whose sources are cast to asset sources, giving "atlas" followed by each source path
        // after a space.
        if (texture instanceof AssetBitmapTexture) {
            return ((AssetBitmapTexture) texture).getAssetPath();
        }
        StringBuilder atlas = new StringBuilder("atlas");
        for (IBitmapTextureAtlasSource source : ((BitmapTextureAtlas) texture).getTextureAtlasSources()) {
            atlas.append(' ').append(((AssetBitmapTextureAtlasSource) source).getAssetPath());
        }
        return atlas.toString();
    }
}
