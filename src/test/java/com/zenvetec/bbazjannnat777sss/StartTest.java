/*
 * Launches Splash under Robolectric and follows the chain of started activities the way a device
 * would. After each screen is set up, the main looper is idled so that delayed work can fire, and
 * the next started intent, if there is one, becomes the next activity. The loop ends when a screen
 * starts nothing or after ten hops. report then prints the last screen's visible texts and renders
 * its window to a PNG.
 */
package com.zenvetec.bbazjannnat777sss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The start command: runs the app from its launcher screen Splash against the stand-in server,
 * the way a device would. It lets each screen's timers run, follows every activity that is
 * started, prints the screen reached with its visible texts and saves a picture of it as
 * target/start-SCREEN.png. The first start (no language chosen yet) reaches LanguageActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Only the side effect of creating or fetching the shared server matters here; the
        // returned instance is not kept.
        StandInServer.shared();
    }

    @Test
    public void startReachesTheLanguageChoice() throws Exception {
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        // Ten hops at most, so screens that keep starting each other cannot loop forever; a longer
        // chain ends on whatever screen the tenth hop built.
        for (int step = 0; step < 10; step++) {
            // Three simulated seconds let postDelayed timers on the current screen run before its
            // started intent is read.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The component's class name is loaded by reflection, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        report(screen);
        assertEquals(LanguageActivity.class, screen.getClass());
    }

    private static void report(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Exact 1080x1920 specs give the decor view a full-size frame, so draw fills the whole
        // bitmap even if nothing laid the view out.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File out = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone drops its whole subtree, so hidden texts are never
        // reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and texts come out in depth-first order of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
