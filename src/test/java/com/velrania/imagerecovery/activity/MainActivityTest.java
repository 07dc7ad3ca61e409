/*
 * Robolectric tests of MainActivity on external storage built in a temporary folder. Each test
 * writes small PNG files with chosen modification times and .nomedia markers, starts the app
 * through StartApp.start and reads the grid back as a list of texts. The helpers find a row by the
 * name it shows and reach the sort popup through the window list. Tests that sort call
 * StartApp.settle, so that both the background task and its main-thread result have run before
 * anything is asserted.
 */
package com.velrania.imagerecovery.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.imagerecovery.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1400dp height leaves room for every row these tests create; item() and the recover test look
 * only at rows laid out as RecyclerView children.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class MainActivityTest {
    private static final String NINE = "05-March-2026 09:00";
    private static final String TEN = "05-March-2026 10:00";
    private static final String TWENTY_ONE = "05-March-2026 21:00";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File storage;

    @Before
    public void setUp() {
        // Only a path: nothing is created until a helper writes a file. A test that writes none
        // therefore leaves the storage folder missing, which
        // aStorageThatCannotBeListedShowsAnEmptyGrid relies on.
        storage = new File(folder.getRoot(), "storage/emulated/0");
    }

    /** Lets ButterKnife enable clicks again: its flag is static and outlives the test. */
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /** An 8 x 8 PNG, whatever the name's suffix, last modified at the time "yyyy-MM-dd HH:mm". */
    private File image(String path, String time) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // ImageIO always writes PNG bytes, so b.jpg and note.txt hold the same kind of data as
        // a.png and only the suffix tells them apart.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // Parsed in the JVM's default time zone, to the minute; the scan test expects "2026-03-05
        // 09:00" back as the NINE header.
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        return file;
    }

    private void noMedia(String folder) throws Exception {
        new File(storage, folder).mkdirs();
        new File(storage, folder + "/.nomedia").createNewFile();
    }

    private static List<String> headers(MainActivity activity) {
        // Only header rows contain the year; item rows show a name and a size such as "0 KB".
        return StartApp.texts(activity.recycler).stream().filter(t -> t.contains("2026")).collect(Collectors.toList());
    }

    /** The grid's item that shows this name. */
    private static View item(MainActivity activity, String name) {
        // Searches only attached children, so a row scrolled off screen throws below even if the
        // adapter holds it.
        for (int i = 0; i < activity.recycler.getChildCount(); i++) {
            if (StartApp.texts(activity.recycler.getChildAt(i)).contains(name)) {
                return activity.recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    private static CheckBox box(MainActivity activity, String name) {
        return item(activity, name).findViewById(R.id.check);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Opens the sort popup through the icon and picks the item with this title; the sort may still run. */
    private static void pick(MainActivity activity, String title) {
        activity.sort.performClick();
        shadowOf(getMainLooper()).idle();
        ListView list = null;
        // The popup menu opens in a window of its own, so every window root is searched; the first
        // ListView found is kept.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            list = list != null ? list : findList(window);
        }
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
    }

    /**
     * pick followed by settle, so the sort's background task and its result on the main thread
     * have both run.
     */
    private static void choose(MainActivity activity, String title) {
        pick(activity, title);
        StartApp.settle();
    }

    @Test
    public void scanShowsHiddenAndNomediaImagesOnceEachInMinuteSectionsOldestFirst() throws Exception {
        image(".thumbs/a.png", "2026-03-05 21:00");
        image(".thumbs/note.txt", "2026-03-05 21:00");
        image(".cache/b.jpg", "2026-03-05 09:00");
        noMedia(".cache");
        image("Pictures/kept/c.png", "2026-03-05 09:00");
        noMedia("Pictures/kept");
        image("Pictures/d.png", "2026-03-05 10:00");

        MainActivity activity = StartApp.start(storage);

        assertEquals(View.GONE, activity.linearLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.sort.getVisibility());
        // d.png is absent because its folder is neither hidden nor marked with .nomedia. note.txt
        // is absent although it holds PNG data. b.jpg appears once although .cache is both hidden
        // and marked. b.jpg and c.png share the 09:00 section, which comes before 21:00.
        assertEquals(List.of(NINE, "b.jpg", "0 KB", "c.png", "0 KB", TWENTY_ONE, "a.png", "0 KB"),
                StartApp.texts(activity.recycler));
    }

    @Test
    public void aStorageThatCannotBeListedShowsAnEmptyGrid() {
        // storage was never created, so the scan finds nothing to list and still ends with the
        // grid shown, empty.
        MainActivity activity = StartApp.start(storage);

        assertEquals(View.GONE, activity.linearLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.sort.getVisibility());
        assertEquals(List.of(), StartApp.texts(activity.recycler));
    }

    @Test
    public void listFilesTakesTheGivenSuffixesInTheirOwnCaseOnly() throws Exception {
        for (String name : new String[]{"a.jpeg", "b.jpg", "c.png", "d.BMP", "e.webp", "f.gif", "g.HEIF",
                "h.JPG", "i.bmp", "j.heif", "k.txt"}) {
            image("x/sub/" + name, "2026-03-05 09:00");
        }
        List<String> names = new ArrayList<>();
        // get() without setup() gives an activity whose onCreate has not run, so listFiles is
        // tested apart from the scan.
        for (String path : Robolectric.buildActivity(MainActivity.class).get().listFiles(storage + "/x")) {
            names.add(new File(path).getName());
        }
        Collections.sort(names);
        // The files sit one level down in sub, so the walk descends. h.JPG, i.bmp and j.heif are
        // left out while b.jpg, d.BMP and g.HEIF are kept: each suffix matches only in the case
        // listed.
        assertEquals(List.of("a.jpeg", "b.jpg", "c.png", "d.BMP", "e.webp", "f.gif", "g.HEIF"), names);
    }

    @Test
    public void aNomediaFolderCountsOnlyWithAnImageDirectlyInside() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        noMedia("n");
        image("n/note.txt", "2026-03-05 09:00");
        image("n/sub/a.png", "2026-03-05 09:00");
        // note.txt holds PNG data and sub/a.png is one level down; neither makes n count.
        assertFalse(activity.isDirHaveImages(storage + "/n"));
        // A folder that does not exist gives false instead of throwing.
        assertFalse(activity.isDirHaveImages(storage + "/missing"));
        image("n/b.png", "2026-03-05 09:00");
        assertTrue(activity.isDirHaveImages(storage + "/n"));
    }

    @Test
    public void sortMenuGivesTheOrderItNamesAndTwelveHoursApartAreTwoSections() throws Exception {
        image(".t/a.png", "2026-03-05 21:00");
        image(".t/b.png", "2026-03-05 09:00");
        image(".t/c.png", "2026-03-05 10:00");
        MainActivity activity = StartApp.start(storage);
        // 09:00 and 21:00 give two headers, not one, so the section key keeps the 24-hour hour.
        assertEquals(List.of(NINE, TEN, TWENTY_ONE), headers(activity));

        // A layout while the sort runs in the background still finds the sections it shows.
        pick(activity, "Recent first");
        // Waits for the background sort to finish while the main looper is not run, so the result
        // has not yet reached the grid.
        while (StartApp.RUNNING.get() > 0) {
            Thread.yield();
        }
        // Forces a measure and layout pass in that gap; the grid must still show the old order
        // without failing.
        activity.recycler.requestLayout();
        activity.recycler.measure(View.MeasureSpec.makeMeasureSpec(activity.recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(activity.recycler.getHeight(), View.MeasureSpec.EXACTLY));
        activity.recycler.layout(activity.recycler.getLeft(), activity.recycler.getTop(),
                activity.recycler.getRight(), activity.recycler.getBottom());
        assertEquals(List.of(NINE, TEN, TWENTY_ONE), headers(activity));
        StartApp.settle();
        assertEquals(List.of(TWENTY_ONE, TEN, NINE), headers(activity));
        choose(activity, "Older first");
        assertEquals(List.of(NINE, TEN, TWENTY_ONE), headers(activity));
    }

    @Test
    public void tappingAnImageOpensItWithItsPathAndDate() throws Exception {
        image(".t/a.png", "2026-03-05 09:00");
        File b = image(".t/b.png", "2026-03-05 10:00");
        MainActivity activity = StartApp.start(storage);

        item(activity, "b.png").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringExtra("image_path"));
        assertEquals(TEN, intent.getStringExtra("date"));

        DetailImageActivity detail = Robolectric.buildActivity(DetailImageActivity.class, intent).setup().get();
        assertEquals(TEN, ((TextView) detail.findViewById(R.id.date)).getText().toString());
        BitmapDrawable drawable = (BitmapDrawable) ((android.widget.ImageView) detail.findViewById(R.id.image)).getDrawable();
        // Width 8 matches the 8 x 8 file written for b, so the bitmap came from the path in the
        // extra.
        assertEquals(8, drawable.getBitmap().getWidth());
    }

    @Test
    public void checkedImagesCountOnTheButtonAndRecoverCopiesThem() throws Exception {
        File a = image(".t/a.png", "2026-03-05 09:00");
        image(".t/b.png", "2026-03-05 10:00");
        MainActivity activity = StartApp.start(storage);

        box(activity, "a.png").performClick();
        box(activity, "b.png").performClick();
        // The button text has three spaces before the count. Each checked box adds one to the
        // count and each unchecked box removes one.
        assertEquals("Recover   (2 selected)", activity.button.getText().toString());
        box(activity, "b.png").performClick();
        assertEquals("Recover   (1 selected)", activity.button.getText().toString());
        // A view reused for another image shows that image's state and reports no change.
        RecyclerView.Adapter adapter = activity.recycler.getAdapter();
        // Binds a's view holder at b's adapter position, as RecyclerView does when it reuses a
        // view. a is checked and b is not, so if the old listener stayed attached,
        // setChecked(false) would report a change and the count would no longer read 1.
        adapter.bindViewHolder(activity.recycler.getChildViewHolder(item(activity, "a.png")),
                activity.recycler.getChildAdapterPosition(item(activity, "b.png")));
        assertEquals("Recover   (1 selected)", activity.button.getText().toString());
        // The sections made anew by a sort show the checked state.
        choose(activity, "Recent first");
        assertEquals("Recover   (1 selected)", activity.button.getText().toString());
        assertTrue(box(activity, "a.png").isChecked());
        assertFalse(box(activity, "b.png").isChecked());

        activity.button.performClick();
        // The copy lands in ImageRecovery at the storage root under the same name, byte for byte.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(storage, "ImageRecovery/a.png").toPath()));
        assertFalse(new File(storage, "ImageRecovery/b.png").exists());
        assertEquals("Images stored in SD card. See recover images in restored section", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recoverKeepsBothOfTwoImagesWithOneName() throws Exception {
        image(".t/a.png", "2026-03-05 09:00");
        image(".u/a.png", "2026-03-05 10:00");
        MainActivity activity = StartApp.start(storage);

        for (int i = 0; i < activity.recycler.getChildCount(); i++) {
            View check = activity.recycler.getChildAt(i).findViewById(R.id.check);
            if (check != null) {
                check.performClick();
            }
        }
        activity.button.performClick();
        // Two entries, so the second a.png did not overwrite the first; the names the copies get
        // are not checked.
        assertEquals(2, new File(storage, "ImageRecovery").list().length);
    }

    @Test
    public void recoverWithNothingCheckedCopiesNothing() throws Exception {
        image(".t/a.png", "2026-03-05 09:00");
        MainActivity activity = StartApp.start(storage);

        activity.button.performClick();
        assertEquals("No Image seleted to recover", ShadowToast.getTextOfLatestToast());
        // With nothing checked, the ImageRecovery folder is not even created and the activity
        // stays open.
        assertFalse(new File(storage, "ImageRecovery").exists());
        assertFalse(activity.isFinishing());
    }
}
