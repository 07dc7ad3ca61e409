/*
 * Scans external storage for images inside hidden top-level folders and inside folders the media
 * store lists as holding a .nomedia file. It shows them in a four-column grid, with one section
 * per last-modified minute. onCreate starts ad setup and initUi, which runs LoadInBackground; its
 * doInBackground fills modelArrayList through listFiles, getFilesModel and addNewModels, and its
 * onPostExecute waits out two chained delays before groupByDateAndShow builds mResult.
 * uiUpdateAfterSearch or lastToFirst sort the keys into mDate, and updateUI turns each key into an
 * ImageSection. Checkbox callbacks keep selected paths in mAddedList, and the Recover button
 * copies them into an ImageRecovery folder.
 */
package com.velrania.imagerecovery.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.imagerecovery.R;
import com.velrania.imagerecovery.modal.CustomFile;
import com.velrania.imagerecovery.modal.ImageSection;
import com.velrania.imagerecovery.modal.Model;
import com.velrania.imagerecovery.utill.FileUtilsCustom;
import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements ImageSection.ClickListener, ImageSection.OnClickCheckBoxListner , MoPubInterstitial.InterstitialAdListener {
    /**
     * Matched as a substring of the media store TITLE column by filterFiles, so any title
     * containing .nomedia qualifies.
     */
    private static final String FILE_TYPE_NO_MEDIA = ".nomedia";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.image_gif)
    GifImageView imageGif;
    @BindView(R.id.sort)
    ImageView sort;
    @BindView(R.id.button)
    AppCompatButton button;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Every image found so far, with no two entries sharing a path, since only addNewModels adds
     * to it; filled on the background thread and read on the UI thread after LoadInBackground
     * finishes.
     */
    private ArrayList<Model> modelArrayList = new ArrayList<>();
    private GridLayoutManager manager;
    private SectionedRecyclerViewAdapter sectionedAdapter;
    /**
     * Collects absolute paths across every listFiles call and is never cleared, so each list
     * listFiles returns holds the paths of all folders scanned so far.
     */
    private List<String> mAbsfiles = new ArrayList<>();
    /**
     * Keys are "dd-MMMM-yyyy HH:mm" strings, so all files modified in the same minute share one
     * section.
     */
    private Map<String, List<Model>> mResult = new HashMap<>();
    /**
     * Section keys in display order, replaced by each sort; updateUI adds sections in exactly this
     * order.
     */
    private ArrayList<String> mDate;
    /**
     * Paths of checked items; remove drops only the first matching entry, so each check must be
     * paired with one uncheck.
     */
    ArrayList<String> mAddedList = new ArrayList<>();
    boolean flagTime = false;
    MoPubView moPubView;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        AudienceNetworkAds.initialize(this);
        // The banner and interstitial are requested only inside the listener's callback, after SDK
        // initialization has finished.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder("").build(), initSdkListner());
        mInterstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The activity receives interstitial events itself, and onInterstitialLoaded shows the ad
        // as soon as it is ready.
        mInterstitial.setInterstitialAdListener(this);

        // The animation stays visible during scanning and is hidden once sections are built; the
        // sort icon appears only when results are on screen.
        imageGif.setVisibility(View.VISIBLE);
        sort.setVisibility(View.GONE);
        initUi();
    }

    private SdkInitializationListener initSdkListner() {

        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // The banner view is looked up here, so moPubView stays null until initialization
                // finishes.
                moPubView = findViewById(R.id.banner_container);
                moPubView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                moPubView.loadAd();

                // The load result arrives in onInterstitialLoaded, which shows the ad right away.
                mInterstitial.load();

            }
        };

    }

    private void initUi() {
        sectionedAdapter = new SectionedRecyclerViewAdapter();
        // Four spans per row; updateUI later sets a lookup that makes headers fill all four.
        manager = new GridLayoutManager(MainActivity.this, 4, RecyclerView.VERTICAL, false);
        new LoadInBackground().execute();
    }

    @Override
    public void onItemRootViewClicked(String date, int position) {
        // date is the section key and position the index within that section's list, so both must
        // line up with mResult as built by groupByDateAndShow.
        List<Model> models = mResult.get(date);
        Model model = models.get(position);
        Intent in = new Intent(MainActivity.this, DetailImageActivity.class);
        in.putExtra("image_path", model.getPath());
        in.putExtra("date", model.getDate());
        startActivity(in);
    }


    private class LoadInBackground extends AsyncTask<Void, String, ArrayList<Model>> {

        File[] directories;
        /**
         * Scanning starts at the external storage root; only its direct subfolders are tested for
         * a leading dot.
         */
        File myDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        ArrayList<Model> modelArrayListTemp = new ArrayList<>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ArrayList<Model> doInBackground(Void... voids) {
            // File.listFiles returns null when the root cannot be read, which the loop condition
            // below guards against.
            directories = myDirectory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory();
                }
            });

            // Scan hidden top-level folders of the external storage
            for (int j = 0; directories != null && j < directories.length; j++) {

                // The full path is tested for a fixed root prefix followed by a dot, so a folder
                // counts as hidden only when the storage root has exactly that path.
                if (directories[j].getAbsoluteFile().toString().contains("/storage/emulated/0/.")) {
                    System.out.print(directories[j].getAbsoluteFile().toString());
                    List<String> mListfilesHiddenFolder = listFiles(directories[j].getAbsolutePath());
                    // mAbsfiles keeps growing, so this rebuilds models for earlier folders too;
                    // addNewModels drops the repeated paths.
                    modelArrayListTemp = getFilesModel(false, mListfilesHiddenFolder);
                    addNewModels(modelArrayListTemp);
                }

            }
            // Scan folders containing a .nomedia file that hold images
            ArrayList<CustomFile> customFileList = filterFiles(MainActivity.this);
            // With no .nomedia matches, filterFiles returns one placeholder whose last constructor
            // argument is false, and that placeholder adds nothing here.
            for (int i = 0; i < customFileList.size(); i++) {
                // For flagged entries, the folder from getDirectory is walked recursively and its
                // models are merged with the same path check as above.
                if (customFileList.get(i).isImageFile()) {
                    List<String> mListfilesHiddenFolder = listFiles(customFileList.get(i).getDirectory());
                    modelArrayListTemp = getFilesModel(false, mListfilesHiddenFolder);
                    addNewModels(modelArrayListTemp);
                }
            }
            // Returns the activity's shared list rather than modelArrayListTemp; onPostExecute
            // ignores its parameter, and groupByDateAndShow reads the field.
            return modelArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Model> modelArrayList) {
            // Handlers made here bind to the main looper, because onPostExecute runs on the UI
            // thread; the two nested 3500 ms delays keep the loading view up for about 7 seconds
            // before the grid is built.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            sort.setVisibility(View.VISIBLE);
                            groupByDateAndShow();
                            // The loading layout hides right after sections are requested; the
                            // grid itself fills in when uiUpdateAfterSearch's task completes.
                            linearLayout.setVisibility(View.GONE);
                        }
                    }, 3500);

                }
            }, 3500);


        }
    }

    /**
     * Groups modelArrayList into mResult by date key, then shows the sections oldest first.
     */
    private void groupByDateAndShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, the stream replaces mResult with a new map.
            mResult = modelArrayList.stream()
                    .collect(Collectors.groupingBy(Model::getDate));
        } else {
            // Older versions fill the existing mResult in place, appending each model to the list
            // for its date key.
            List<Model> modelList;
            for (Model model : modelArrayList) {
                if (mResult.containsKey(model.getDate())) {
                    modelList = mResult.get(model.getDate());
                } else {
                    modelList = new ArrayList<>();
                }
                modelList.add(model);
                mResult.put(model.getDate(), modelList);
            }
        }

        uiUpdateAfterSearch(mResult);


    }

    /**
     * Sorts the keys of mResult off the UI thread, then rebuilds every section on the UI thread.
     * Keys are compared as parsed dates rather than as text, so a minute in April sorts after one
     * in March even when its day number is lower.
     */
    private void uiUpdateAfterSearch(Map<String, List<Model>> mResult) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // mDate is replaced with a new list rather than cleared, and updateUI reads the
                // list built here.
                mDate = new ArrayList<>();
                for (Map.Entry<String, List<Model>> entry : mResult.entrySet()) {
                    mDate.add(entry.getKey());
                }


                Collections.sort(mDate, new Comparator<String>() {
                    // The pattern must match getFilesModel's format; a key that fails to parse
                    // throws IllegalArgumentException out of the sort.
                    DateFormat f = new SimpleDateFormat("dd-MMMM-yyyy HH:mm");

                    @Override
                    public int compare(String o1, String o2) {
                        try {
                            return f.parse(o1).compareTo(f.parse(o2));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Clearing old sections first keeps a re-sort from adding a second copy of every
                // section.
                sectionedAdapter.removeAllSections();
                updateUI(mResult);
                imageGif.setVisibility(View.GONE);
            }
        }.execute();

    }

    /**
     * Works like uiUpdateAfterSearch, but reverses the sorted keys so the newest minute comes
     * first.
     */
    private void lastToFirst(Map<String, List<Model>> mResult) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                mDate = new ArrayList<>();
                for (Map.Entry<String, List<Model>> entry : mResult.entrySet()) {
                    mDate.add(entry.getKey());
                }


                Collections.sort(mDate, new Comparator<String>() {
                    DateFormat f = new SimpleDateFormat("dd-MMMM-yyyy HH:mm");

                    @Override
                    public int compare(String o1, String o2) {
                        try {
                            return f.parse(o1).compareTo(f.parse(o2));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                // Reversing the ascending order puts the newest key first.
                Collections.reverse(mDate);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                sectionedAdapter.removeAllSections();
                updateUI(mResult);
                imageGif.setVisibility(View.GONE);
            }
        }.execute();

    }

    /**
     * Adds one ImageSection per key in mDate order, passing the activity's click and checkbox
     * callbacks, then sets the span lookup, layout manager and adapter.
     */
    private void updateUI(Map<String, List<Model>> mResult) {
        for (int i = 0; i < mDate.size(); i++) {
            // Each section gets the same list from mResult that the callbacks later index by
            // position, so item positions stay aligned.
            sectionedAdapter.addSection(new ImageSection(MainActivity.this, mDate.get(i), mResult.get(mDate.get(i)),
                    this::onItemRootViewClicked, this::notifyChecked));
        }
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span the full row
                return sectionedAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 4 : 1;
            }
        });
        // Setting the manager after the lookup means the first layout pass already sizes headers
        // to the full row.
        recycler.setLayoutManager(manager);
        recycler.setAdapter(sectionedAdapter);
    }

    /**
     * Adds every file under directory, subfolders included, whose name ends in a listed extension
     * to mAbsfiles, and returns that shared list; a path that is not a folder adds nothing.
     * Commons IO matches these extensions case-sensitively, so "BMP" and "HEIF" match only
     * upper-case endings and the rest only lower-case ones.
     */
    public List<String> listFiles(String directory) {
        File target = new File(directory);
        String[] extensions = {"jpeg", "jpg", "png", "BMP", "webp", "gif", "HEIF"};
        List<File> files;
        if (target.isDirectory()) {
            files = (List<File>) FileUtils.listFiles(target, extensions, true);
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isFile()) {
                    mAbsfiles.add(files.get(i).getAbsolutePath());

                } else if (files.get(i).isDirectory()) {
                    listFiles(files.get(i).getAbsolutePath());
                }

            } return mAbsfiles;
        }
        return mAbsfiles;
    }

    /**
     * Builds one Model per path, taking name and path from the file, the date from its
     * last-modified time formatted to the minute, and the size in whole kilobytes rounded down.
     * For example, a 2,560-byte file gives 2560 / 1024 = 2, shown as "2 KB". A missing file
     * reports length and lastModified of 0, so it shows "0 KB" and the local time of epoch zero.
     */
    private ArrayList<Model> getFilesModel(boolean checked, List<String> mListfilesHiddenFolder) {
        ArrayList<Model> modelArrayListTemp = new ArrayList<>();
        Model model;
        for (int i = 0; i < mListfilesHiddenFolder.size(); i++) {
            Date lastModified = new Date(new File(mListfilesHiddenFolder.get(i)).lastModified());
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy HH:mm");
            String lastModifiedtime = formatter.format(lastModified);
            model = new Model();
            model.setSelected(checked);
            model.setName(new File(mListfilesHiddenFolder.get(i)).getName());
            model.setPath(mListfilesHiddenFolder.get(i));
            model.setDate(lastModifiedtime);
            model.setmSize(new File(mListfilesHiddenFolder.get(i)).length() / 1024 + " KB");
            modelArrayListTemp.add(model);
        }
        return modelArrayListTemp;
    }


    /**
     * Appends each candidate unless a listed model has the same path or is equal to it. Added
     * models are checked against later candidates too, so repeats within one batch are dropped as
     * well, and rescanning a folder leaves the list unchanged.
     */
    private void addNewModels(ArrayList<Model> newModels) {
        boolean flag;
        for (Model model : newModels) {
            flag = false;
            for (Model listedModel : modelArrayList) {
                if (listedModel.getPath().equals(model.getPath())) {
                    flag = true;
                } else if (listedModel.equals(model)) {
                    flag = true;
                }
            }
            if (flag == false) {
                modelArrayList.add(model);
            }
        }

    }

    /**
     * Returns one entry per .nomedia file the media store knows of, holding its name, full path,
     * parent folder, and whether that folder directly holds an image. With no matches it returns a
     * single placeholder entry, and rows with a null path are skipped.
     */
    private ArrayList<CustomFile> filterFiles(Context c) {
        ArrayList<CustomFile> customFileArrayList = new ArrayList<>();
        // Query the media store for .nomedia files
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                + " AND "
                + MediaStore.Files.FileColumns.TITLE + " LIKE ?";

        // The % wildcards let LIKE match any title containing .nomedia.
        String[] selectionArgs = new String[]{
                "%" + FILE_TYPE_NO_MEDIA + "%"
        };
        Cursor cursor = c.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA},
                selection,
                selectionArgs,
                null);

        // The placeholder passes false in the slot that isDirHaveImages fills for real entries
        // below.
        if (cursor.getCount() == 0) {
            customFileArrayList.add(new CustomFile("No Hidden File Found", "Nothing to show Here", "Nothing to show Here", false));
            cursor.close();

            return customFileArrayList;
        } else {
            while (cursor.moveToNext()) {
                // DATA holds the file's absolute path; getFileParent of it is the folder that
                // later gets scanned.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                if (path != null) {
                    customFileArrayList.add(new CustomFile(FileUtilsCustom.getFileName(path),
                            path,
                            FileUtilsCustom.getFileParent(path),
                            isDirHaveImages(FileUtilsCustom.getFileParent(path))));
                }
            }
        }
        cursor.close();
        return customFileArrayList;
    }

    /**
     * Reports whether the folder directly holds at least one file with a listed ending, stopping
     * at the first match. Subfolders are not searched, an unreadable or empty folder gives false,
     * and the endings are case-sensitive.
     */
    public boolean isDirHaveImages(String path) {
        boolean hasImages = false;
        File directory = new File(path);

        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".jpeg")
                        || files[i].getName().endsWith(".png") || files[i].getName().endsWith(".BMP")
                        || files[i].getName().endsWith(".webp") || files[i].getName().endsWith(".gif")
                        || files[i].getName().endsWith(".heif")) {
                    hasImages = true;
                    break;

                }
            }
        }
        return hasImages;
    }


    @Override
    public void notifyChecked(String sub, int itemPos, String flagStr) {

        // sub is the section key and itemPos the index in that section's list, as in
        // onItemRootViewClicked.
        List<Model> models = mResult.get(sub);
        Model model = models.get(itemPos);
        if (flagStr.equalsIgnoreCase("1")) {
            mAddedList.add(model.getPath());
        } else {
            mAddedList.remove(model.getPath());
        }
        if (mAddedList.size() > 0) {
            button.setText("Recover   (" + mAddedList.size() + " selected)");

        } else {
            button.setText("Recover");
        }

    }

    /**
     * Copies each checked file into ImageRecovery at the storage root under its own name, or under
     * "(n)" and its name when a file of that name is there already. An IOException on one file is
     * printed and shown, and the loop moves on.
     */
    @OnClick(R.id.button)
    public void onViewClickedRecover() {
        if (mAddedList.size() > 0) {
            for (int j = 0; j < mAddedList.size(); j++) {
                try {
                    // The target folder is created on the first pass and reused for later files.
                    File imagePath = new File(Environment.getExternalStorageDirectory() + File.separator + "ImageRecovery");
                    if (!imagePath.exists()) {
                        imagePath.mkdirs();
                    }

                    // Create a File, path should be SD Card Name/
                    File newFile = new File(Environment.getExternalStorageDirectory() + File.separator + "ImageRecovery/" + new File(mAddedList.get(j)).getName());
                    // Example: if ImageRecovery already holds a.jpg and (1)a.jpg, n stops at 2 and
                    // the copy is named (2)a.jpg.
                    for (int n = 1; newFile.exists(); n++) {
                        newFile = new File(imagePath, "(" + n + ")" + new File(mAddedList.get(j)).getName());
                    }
                    copyFile(new File(mAddedList.get(j)), newFile);
                    // finish only asks the activity to close after this handler returns, so the
                    // loop still copies the remaining files.
                    finish();

                    Toast.makeText(MainActivity.this, "Images stored in SD card. See recover images in restored section", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Could not recover " + mAddedList.get(j), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(MainActivity.this, "No Image seleted to recover", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the whole source into destFile through file channels, writing over any content there;
     * a missing source returns with no copy and no error. Both channels close in finally even if
     * the transfer throws.
     */
    private static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!sourceFile.exists()) {
            return;
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = new FileInputStream(sourceFile).getChannel();
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(destFile).getChannel();
            if (destination != null && source != null) {
                // Position 0 and the source size request the full file in one transfer.
                destination.transferFrom(source, 0, source.size());
            }
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The ad is shown as soon as it loads, with no user action needed.
        if (mInterstitial.isReady()) {
            mInterstitial.show();

        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
    }

    /**
     * Offers oldest-first and newest-first orders; each choice re-sorts the keys of the current
     * mResult and rebuilds the sections.
     */
    @OnClick(R.id.sort)
    public void onViewClicked() {
        PopupMenu popup = new PopupMenu(MainActivity.this, sort);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.options_menu);

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.older_first:
                        uiUpdateAfterSearch(mResult);
                        return true;
                    case R.id.recent_first:
                        lastToFirst(mResult);
                        return true;

                }

                // Returning false leaves any other menu item unhandled.
                return false;
            }
        });
        popup.show(); //showing popup menu
    }
}
