/*
 * Boots the app under Robolectric against a local API server, device server and MQTT broker, whose
 * addresses go to the app through system properties set before any activity is built. It then
 * follows the launcher activity to the screen it starts once the splash is done. It prints that
 * screen's class and the visible texts that collectTexts gathers by walking the view tree, and
 * draws the decor view into a PNG.
 */
package com.welvirio.welvirio4android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.ApiServer;
import standin.Broker;
import standin.DeviceServer;

/**
 * The start (README): starts the stand-ins, boots the app from the manifest's launcher activity,
 * waits out the splash, prints the screen that shows and writes target/start-screen.png.
 * Not part of the test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer api = ApiServer.start();
        DeviceServer device = DeviceServer.start();
        System.setProperty("api.host", api.host());
        System.setProperty("device.ip", "127.0.0.1");
        System.setProperty("tcp.server", "127.0.0.1");
        System.setProperty("mqtt.broker", Broker.start());
        System.out.println("API stand-in " + api.host() + ", device stand-in 127.0.0.1:" + device.port()
                + ", MQTT broker " + System.getProperty("mqtt.broker"));

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // idleFor advances the looper's clock by three seconds, so delayed posts such as the
        // splash's hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The Intent the launcher started; when none was started this is null and the next line
        // throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, which lays out the views measured below.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getName());
        System.out.println("Texts:" + texts);

        // createBitmap throws IllegalArgumentException if the layout left a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException when the target directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
        api.stop();
        device.stop();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree, so hidden children are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field falls back to its hint, so an empty input with the hint "Phone" adds
            // " [Phone]".
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append(" [").append(text).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
