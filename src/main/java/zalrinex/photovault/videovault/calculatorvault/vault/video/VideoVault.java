/*
 * Shows the videos kept in the vault folder as a grid and lets the user move selected ones back
 * out to shared storage. init() looks up the views, checks the storage permission and starts
 * LoadVideosTask, which fills videoPaths on a background thread and then builds a VideoGridAdapter
 * or shows the empty layout. A long press toggles a cell's selection in the adapter, and the
 * unlock button passes the selected paths to DecryptVideosTask. That task renames each file back
 * to its recorded location, registers it with MediaStore, deletes its database row and calls
 * init() again. Thumbnails come from ThumbnailTask and are cached in thumbnailCache by path.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.video;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.PreferenceHelper;
import unnamed.VaultDatabase;

/**
 * Ads are set up in onCreate; the vault list is rebuilt by each call to init(), which runs from
 * onCreate, after a decrypt finishes, and from onStart when reloadRequested is set.
 */
public class VideoVault extends AppCompatActivity {



    public GridView gridView;
    public TextView unlockImagebutton, tvnodata, tvnodata1;
    public boolean isInitialized = false;
    /**
     * Static, so its value survives activity instances; onStart calls init() and clears it when
     * true, and the unlock button sets it.
     */
    public static boolean reloadRequested;
    public RelativeLayout noDataLayout;
    public ImageView addButton;
    public AdView adView;
    public FrameLayout nativeAdFrame;
    public ProgressDialog progressDialog = null;
    /**
     * Replaced by a new empty list on every init(), so each LoadVideosTask fills a fresh list and
     * paths are not listed twice.
     */
    public ArrayList<String> videoPaths;
    public VideoGridAdapter adapter;
   public LinearLayout adsVideo;
    /**
     * Keyed by file path; a null value means a thumbnail task has already been started for that
     * path. Entries may be dropped once nothing else refers to the key strings, for example after
     * init() replaces videoPaths.
     */
    public WeakHashMap<String, Bitmap> thumbnailCache = new WeakHashMap<>();
    public InterstitialAd interstitialAd;
    public Toolbar toolBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_vault);
        // Fills toolBar, adsVideo, tvnodata, tvnodata1 and unlockImagebutton through
        // VideoVault_ViewBinding; adsVideo and toolBar are used below and must be bound first.
        ButterKnife.bind(this);

        adView = new AdView(VideoVault.this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        adsVideo.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The adaptive banner takes its width in dp, so the pixel width is divided by density; for
        // example 1080 px at density 2.625 gives 411 dp after the int cast.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
        // Cleared before init() so that the first onStart after creation does not run init() a
        // second time.
        reloadRequested = false;
        init();
        // Loaded once per activity instance; onBackPressed shows it only if it has finished
        // loading.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adinterstitial));


        AdRequest av = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(av);

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        toolBar.setTitle("Video Vault");
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Tints the back arrow black by multiplying it with the black colour resource.
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

  /**
   * Returns true only when write access to external storage is already held. Otherwise, on API 23
   * and above, it asks for it with request code 135, whose grant result loads the video list in
   * onRequestPermissionsResult.
   */
  public  boolean  Grant_Permission() {
        if (ContextCompat.checkSelfPermission(VideoVault.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // already granted
            return true;
        } else {
            // request permission
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        135);
            }

            return false;
        }

    }

    /**
     * Same check as Grant_Permission, but it uses request code 126, so a grant opens VideoGallery
     * instead of loading the list.
     */
    public boolean  Grant_Permission1() {
        if (ContextCompat.checkSelfPermission(VideoVault.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // already granted
            return true;
        } else {
            // request permission
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                       126);            }
            return false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 135: {
                // Only a single-entry grant counts; an empty result array, which a cancelled
                // request delivers, or a denial does nothing.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new LoadVideosTask().execute();
                }
            }
            break;

            case 126: {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Request code 13 is the same as in the add button's handler, so both routes
                    // open the picker in the same way.
                    startActivityForResult(new Intent(VideoVault.this, VideoGallery.class), 13);

                }
            } break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Replaces whatever is in nativeAdFrame with a new native express ad view and starts loading
     * it; any exception while setting it up is only logged.
     */
    public void loadNativeAd(final FrameLayout nativeAdFrame){
        try {

            final NativeExpressAdView adLoader = new NativeExpressAdView(this);
            adLoader.setAdUnitId(getResources().getString(R.string.nativead));
            // A width of -1 is the library's full-width value, so the ad fills the frame and is
            // 110 dp tall.
            adLoader.setAdSize(new AdSize(-1,110));
            // init() can run many times, so the frame is cleared first to keep ad views from
            // piling up.
            nativeAdFrame.removeAllViews();
            nativeAdFrame.addView(adLoader);

            adLoader.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();


                }
            });


            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4");
            AdRequest adRequest = adRequestBuilder.build();
            adLoader.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // The first back press after the interstitial loads shows the ad without leaving;
        // otherwise the exit dialog appears.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            backdialog();
        }
    }

    public  void backdialog() {
        new AlertDialog.Builder(this).setMessage("Do You Want To Exit???").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Finishes this activity and the activities below it in the same task, not just
                // this screen.
                ActivityCompat.finishAffinity(VideoVault.this);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        }).setCancelable(false).show();

    }

    /**
     * Lists the vault directory off the main thread, then picks the grid or the empty-state layout
     * on the main thread.
     */
    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            File f = new File(VideoGallery.vaultVideoDirectory);
            File[] files = f.listFiles();
            // listFiles returns null when the directory is missing or not a directory; the list
            // then stays empty and onPostExecute shows the no-data layout.
            if (files != null) {
                for (File inFile : files) {
                    videoPaths.add(inFile.getPath());
                    Log.d("333", inFile.getPath());

                }
            }


            return null;
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter is created on each load, so earlier selections are not carried over.
            if (videoPaths.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                adapter = new VideoGridAdapter(VideoVault.this, R.layout.picgrid, videoPaths);
                gridView.setAdapter(adapter);
            } else {

                gridView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);


            }


        }
    }

    /**
     * Runs again after every decrypt and on reloadRequested, so everything here must tolerate
     * repeat calls: views are looked up again, the list is replaced and the native ad frame is
     * refilled.
     */
    public void init() {
        noDataLayout = (RelativeLayout) findViewById(R.id.lay_nodata);
        nativeAdFrame = (FrameLayout) findViewById(R.id.nativeframe);
        loadNativeAd(nativeAdFrame);
        tvnodata = (TextView) findViewById(R.id.tvnodata);
        tvnodata1 = (TextView) findViewById(R.id.tvnodata1);
        addButton = (ImageView) findViewById(R.id.addImageButton);
        unlockImagebutton = (TextView) findViewById(R.id.unlockImagebutton);
        gridView = (GridView) findViewById(R.id.gridview);
        videoPaths = new ArrayList<String>();
        addButton.setVisibility(View.VISIBLE);
        tvnodata.setText("Protect your private videos");
        tvnodata1.setText("Press + to add some videos");
        // Without permission the list is left empty; the grant result in
        // onRequestPermissionsResult (code 135) starts the load instead.
        if (Grant_Permission()) {
            new LoadVideosTask().execute();
        }
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (Grant_Permission1()){
                    startActivityForResult(new Intent(VideoVault.this, VideoGallery.class), 13);

                }

            }
        });

        unlockImagebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                reloadRequested = true; // So that it reloads in onStart

                // The grid is visible only when a load found videos, which also means adapter was
                // set; nothing runs when no cell is selected.
                if (gridView.getVisibility() == View.VISIBLE) { // decrypt the selected videos
                    ArrayList<String> selectedPaths = adapter.getSelectedItems();
                    if (adapter.getSelectedCount() != 0) {
                        new DecryptVideosTask(selectedPaths).execute();
                    }
                }

            }
        });
    }


    /**
     * Shows one cell per vault path and tracks the long-press selection by position;
     * getSelectedItems gives the paths the unlock button decrypts.
     */
    public class VideoGridAdapter extends ArrayAdapter<String> {
        public ArrayList<String> videoPaths = new ArrayList<String>();
        public Context context;
        /**
         * Maps a grid position to its selected state; a missing position reads as false, and
         * toggling one twice leaves an explicit false.
         */
        public SparseBooleanArray selectedItems = new SparseBooleanArray();

        public VideoGridAdapter(Context context, int resId, ArrayList<String> paths) {
            super(context, resId, paths);
            this.context = context;
            this.videoPaths = paths;
        }

        /**
         * Counts true entries at positions below the list size. Example: positions 0 and 2 toggled
         * on in a 3-item list gives 2.
         */
        public Integer getSelectedCount() {
            Integer selectedCount = 0;
            for (int i = 0; i < videoPaths.size(); i++) {
                if (selectedItems.get(i))
                    selectedCount++;
            }

            return selectedCount;
        }

        /**
         * Returns paths in list order; with positions 0 and 2 selected it returns paths 0 and 2.
         */
        public ArrayList<String> getSelectedItems() {
            ArrayList<String> selected = new ArrayList<String>();
            for (int i = 0; i < videoPaths.size(); ++i) {
                if (selectedItems.get(i)) {
                    selected.add(videoPaths.get(i));
                }
            }
            return selected;
        }

        @Override
        public int getCount() {
            return videoPaths.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the holder stored in their tag, so findViewById runs only when
            // a cell is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.imgv);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.videoimg);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.picture);
                holder.checkBox = (ImageButton) convertView.findViewById(R.id.rememberMeCheckBox);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.image.setVisibility(View.VISIBLE);
            holder.videoIcon.setVisibility(View.VISIBLE);
            // A resource id of 0 clears the background, removing the check mark from recycled
            // cells that are not selected.
            if (selectedItems.get(position))
                holder.checkBox.setBackgroundResource(R.drawable.iv_check_selected);
            else
                holder.checkBox.setBackgroundResource(0x00000000);

            String item = videoPaths.get(position);
            // The tag records which path this cell now shows; ThumbnailTask compares it before
            // setting its bitmap.
            holder.thumbnail.setTag(item);
            try {
                // A path present with a null value is still being generated, so the cell shows no
                // image until its task finishes; storing null before the task returns stops
                // further tasks for the same path.
                if (thumbnailCache.containsKey(item)) {
                    holder.thumbnail.setImageBitmap(thumbnailCache.get(item));
                } else {
                    new ThumbnailTask(holder.thumbnail).execute(item);
                    thumbnailCache.put(item, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, VideoVaultViewActivity.class);
                    // position is captured for each bound view, so the click opens the path the
                    // cell currently shows.
                    i.putExtra("videoPath", videoPaths.get(position));
                    startActivity(i);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Toggles the selection that the unlock button restores; reveals the check mark.
                    selectedItems.put(position, !selectedItems.get(position));
                    // Redraws every cell so that getView applies the new check-mark state.
                    notifyDataSetChanged();
                    ImageButton getCheckBox = (ImageButton) v.findViewById(R.id.rememberMeCheckBox);
                    getCheckBox.setVisibility(View.VISIBLE);

                    return true;
                }
            });

            return convertView;
        }
    }

    /**
     * Moves each selected vault file back out, reporting progress as "done/total", and rebuilds
     * the list when it finishes.
     */
    public class DecryptVideosTask extends AsyncTask<Void, String, Void> {

        public ArrayList<String> filePaths;

        public DecryptVideosTask(ArrayList<String> selectedItems) {
            filePaths = selectedItems;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {


                progressDialog = new ProgressDialog(VideoVault.this);
                progressDialog.setMessage("Decrypt Videos... ");
                progressDialog.show();
            } catch (Exception e) {
            }

        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the "done/total" string from doInBackground, for example "2/3 Decrypted
            // Videos... " after the second of three files.
            progressDialog.setMessage(values[0] + " Decrypted Videos... ");

        }

        public Void doInBackground(Void... params) {

            // Only successful renames advance progress, so the last message can end below the
            // total, for example 2/3 when one rename fails.
            final int totalProgressTime = filePaths.size();
            int progress = 0;
            VaultDatabase db = new VaultDatabase(VideoVault.this);
            db.open();
            for (int i = 0; i < filePaths.size(); ++i) {
                File fp = new File(filePaths.get(i));
                String filename = fp.getName();
                Cursor cur;
                String filePath = "";
                // The vault file's name is the key to the recorded original path; if no row
                // matches, filePath stays empty.
                cur = db.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?",
                        new String[]{filename});
                if (cur.moveToFirst()) {
                    int path = cur.getColumnIndex("filepath");
                    filePath = cur.getString(path);
                }
                cur.close();

                String parentDir;
				/* If the filepath is not present in database, use the external storage directory. */
                if (!TextUtils.isEmpty(filePath)) {
                    // Files with a recorded path go back to that path's directory, which createdir
                    // recreates if it was removed.
                    parentDir = (new File(filePath)).getParent();
                } else {
                    parentDir = Environment.getExternalStorageDirectory().getPath();
                }


                createdir(parentDir);
                // A recorded video goes back under its original name, which its vault name may
                // carry a number in front of.
                File dest = TextUtils.isEmpty(filePath) ? new File(parentDir + "/" + fp.getName()) : new File(filePath);

                // renameTo returns false instead of throwing, for example when the destination is
                // on another filesystem; a failed file stays in the vault with its database row
                // intact.
                boolean success = fp.renameTo(dest);
                if (success) {

                    // Adds a media store row for the restored file so gallery apps can list it,
                    // with the file's modification time as the date taken.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, dest.getPath());

                    values.put(MediaStore.Images.Media.DATE_TAKEN, dest.lastModified());
                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    synchronized (getContentResolver()) {
                        getContentResolver().notifyAll();
                    }

                    ++progress;
                    publishProgress(progress + "/" + totalProgressTime);
                    String file = fp.getName();
                    // The row is deleted only after a successful move, so a file that failed to
                    // move can still find its original path on a later attempt.
                    db.database.delete("Videos", "filename = ?",
                            new String[]{file});

                }
            }
            db.close();

            // Asks for the whole external storage root to be scanned once, after all files are
            // handled, rather than once per file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //start MediaScanner on KitKat and later

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                sendBroadcast(intent);

            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }

            // Rebuilds the grid from the vault folder, which drops the moved files and clears the
            // selection.
            init();

            Toast.makeText(VideoVault.this, "Videos Decryption Done", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Does nothing if the path is already a directory; otherwise it tries mkdirs and prints the
     * result, and failure is not reported to the caller.
     */
    public void createdir(String createpath) {
        File sddir = new File(createpath);

        if (sddir.exists() && sddir.isDirectory()) {

        } else {
            try {
                if (sddir.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onStart() {

        super.onStart();
        // check if there are videos left to move to internal storage
        if (PreferenceHelper.getInt(VideoVault.this, "videos_count") > 0) {
            // The dialog appears on every start while the stored count is above zero; OK only
            // dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoVault.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Please move  " + PreferenceHelper.getInt(VideoVault.this, "videos_count") +
                    " videos to internal storage.")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,int which) {

                                }
                            }).show();

        }

        // Covers returning to this screen after the unlock button was pressed, so the grid
        // reflects the files that were moved.
        if (reloadRequested) {
            init();
            reloadRequested = false;
        }

    }

    /**
     * Builds one thumbnail off the main thread and hands it to the cache and, if the cell still
     * shows the same path, to the ImageView.
     */
    private class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        public ImageView imageView;
        public String currentPath;

        public ThumbnailTask(ImageView iv) {
            this.imageView = iv;
        }



        public Bitmap doInBackground(String... params) {

            currentPath = params[0];

            Bitmap bmThumbnail = generateThumbnail(params[0]);

            return bmThumbnail;

        }

        public void onPostExecute(Bitmap result) {

            // The result is cached even when it is null or the task was cancelled; a null entry
            // means the path is not tried again while the entry lasts.
            thumbnailCache.put(currentPath, result);

            if (isCancelled()) {

                result = null;

            }

            // A recycled cell now showing another video keeps its own thumbnail.
            if (imageView != null && result != null && currentPath.equals(imageView.getTag())) {

                imageView.setImageBitmap(result);

            }

        }

    }
    /**
     * Makes a micro-kind frame from the video and centre-crops it to 80x80, recycling the larger
     * frame. Any exception is logged, and the method returns whatever thumb held by then, null if
     * extraction failed.
     */
    public Bitmap generateThumbnail(String path) {

        Bitmap thumb = null;
        try {
            thumb = ThumbnailUtils.extractThumbnail(
                    ThumbnailUtils.createVideoThumbnail(path,
                            MediaStore.Video.Thumbnails.MICRO_KIND), 80, 80,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 20, baos);

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return thumb;

    }



    /**
     * Holds the cell's child views so that recycled cells skip the lookups.
     */
    static class ViewHolder {

        public ImageView thumbnail;

        public ImageView image;
        public ImageButton checkBox;
        public ImageView videoIcon;

    }
}
