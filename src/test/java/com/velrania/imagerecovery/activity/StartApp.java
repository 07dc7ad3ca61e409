/*
 * Harness shared by the activity tests. start() points MediaStore and external storage at a folder
 * and sends every AsyncTask to one background thread, while RUNNING counts the tasks not yet
 * finished; it then builds MainActivity and waits in settle(). settle() alternates running the
 * main looper with yielding until RUNNING is zero and the main looper has nothing scheduled, so
 * callers see the grid only once both threads are quiet.
 */
package com.velrania.imagerecovery.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: runs MainActivity under Robolectric with external storage at the folder that
 * -Dstorage names, prints the texts the screen shows and saves a screenshot to -Dscreenshot:
 * mvn -q test -Dtest=StartApp -Dstorage=DIR -Dscreenshot=FILE.png
 * The tests start the app through start() too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class StartApp {
    /**
     * One thread, so AsyncTasks run one after another in submission order; being static, it serves
     * every test in the JVM.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    /**
     * Package-private so MainActivityTest can wait on it; it is raised on submit and lowered when
     * a task ends.
     */
    static final AtomicInteger RUNNING = new AtomicInteger();

    @Test
    public void run() throws Exception {
        MainActivity activity = start(new File(System.getProperty("storage")));
        View screen = activity.getWindow().getDecorView();
        texts(screen).forEach(System.out::println);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts MainActivity on that storage folder; returns once the scan and the grid are done. */
    static MainActivity start(File storage) {
        // Registered under the authority "media", so the app's MediaStore queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // AsyncTasks still run on a background thread, one at a time; this only counts them.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counted before the task is queued, so settle never sees zero between submission and
            // the start of the task.
            RUNNING.incrementAndGet();
            BACKGROUND.execute(() -> {
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still lowers the count and settle does not
                    // wait out its minute.
                    RUNNING.decrementAndGet();
                }
            });
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main thread, its delays included, until no task is left there or in the background. */
    static void settle() {
        long end = System.currentTimeMillis() + 60_000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not settle");
            }
            // Each pass moves the paused main looper's clock 3.5 s on and runs every task due by
            // then, so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            Thread.yield();
        } while (RUNNING.get() > 0 || !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    /** The texts that the view shows, in the order of its tree. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, which is why a GONE layout adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextViews with no text are skipped, so a grid reads like NINE, "b.jpg", "0 KB" with
        // nothing in between.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
