/*
 * Shows every video the media store lists in a grid with small thumbnails, lets the user tick
 * videos, and moves the ticked files into a hidden vault directory, recording each one in a
 * database. onCreate binds views, loads the banner and native ads, fills videoPaths, and hands
 * that same list to GalleryAdapter. Thumbnails are made off the main thread by ThumbnailTask and
 * shared through thumbnailCache. HideVideosTask does the moving, updates the progress dialog, and
 * on completion returns to VideoVault. Ad-loading failures are only logged, so the grid still
 * appears without ads.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.HideConfirmClickListener;
import unnamed.ItemClickListener;
import unnamed.LockClickListener;
import unnamed.NativeAdListener;
import unnamed.NavigationClickListener;
import unnamed.PreferenceHelper;
import unnamed.VaultDatabase;

public class VideoGallery extends AppCompatActivity {


    /**
     * The path ends with a slash, so HideVideosTask can append a file name directly when building
     * a destination.
     */
    public static final String vaultVideoDirectory = Environment.getExternalStorageDirectory() +
            "/.calculatervault/.Videos/";
    public Toolbar toolbar;
    public TextView lockImagebutton;
    public GridView gridView;
    public GalleryAdapter adapter;
    public AdView adView;
    /**
     * Keyed by video path. A null value means a thumbnail was requested but not yet delivered, or
     * that extraction failed. Because this is a weak map, an entry can vanish once its key string
     * is no longer referenced elsewhere, and the thumbnail is then generated again.
     */
    public WeakHashMap<String, Bitmap> thumbnailCache = new WeakHashMap<String, Bitmap>();
    /**
     * Counts failed moves for this activity's lifetime, across every HideVideosTask run, and is
     * written to preferences after each failure.
     */
    public int failedCount = 0;
    public LinearLayout viewBannerAdsBottom;
    public FrameLayout nativeAdFrame;
    /**
     * Created in HideVideosTask.onPreExecute and then reused by onProgressUpdate and
     * onPostExecute.
     */
    public ProgressDialog progressDialog = null;

    /**
     * The width of -1 requests the full container width, at 110 dp high. The listener gets the
     * container so it can act on it when the ad loads or fails. Any exception is caught, so an ad
     * problem cannot abort onCreate.
     */
    public void loadNativeAd(final FrameLayout nativeAdContainer) {

        try {
            NativeExpressAdView adView = new NativeExpressAdView(getApplicationContext());
            adView.setAdUnitId(getResources().getString(R.string.nativead));
            adView.setAdSize(new AdSize(-1, 110));
            nativeAdContainer.addView(adView);
            adView.setAdListener(new NativeAdListener(this, nativeAdContainer));
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4");
            adView.loadAd(requestBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the vault directory and any missing parents only when no directory exists at that
     * path.
     */
    public void ensureDirectory() {
        File file = new File(vaultVideoDirectory);
        if (file.exists() && file.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the file path column of every video in external storage, with no filter or sort order.
     * Each path is appended, so a second call would list every video twice. A null cursor leaves
     * the list unchanged.
     */
    public void loadVideoPaths() {
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor imagecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null,
                null, null);

        if (imagecursor != null) {
            for (int i = 0; i < imagecursor.getCount(); i++) {
                imagecursor.moveToPosition(i);
                int dataColumnIndex = imagecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                videoPaths.add(imagecursor.getString(dataColumnIndex));
            }
        }


    }

    /**
     * The path is stored in doInBackground so onPostExecute can both key the cache and check
     * whether the ImageView still belongs to that path.
     */
    private class ThumbnailTask extends AsyncTask {
        public String path;
        public ImageView imageView;

        public ThumbnailTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] stringArray = (String[]) params;
            path = stringArray[0];
            Bitmap bitmap = generateThumbnail(stringArray[0]);

            return bitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // The result is cached even when it is null or the task was cancelled. getView then
            // finds the key and does not start another extraction for that path.
            thumbnailCache.put(path, bitmap);

            if (isCancelled()) {
                bitmap = null;
            }

            // Grid cells are recycled, and getView re-tags the view with its new path. The path
            // comparison stops a late result from being drawn into a cell that now shows another
            // video.
            if (imageView != null && bitmap != null && path.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);

            }
        }
    }

    /**
     * Takes the micro-size frame of the video and crops/scales it to 80×80, recycling the larger
     * frame. Any exception, including a null frame reaching compress, leaves the result null.
     */
    public Bitmap generateThumbnail(String path) {
        Bitmap bitmap = null;

        try {

            bitmap = ThumbnailUtils.extractThumbnail(
                    ThumbnailUtils
                            .createVideoThumbnail(path,
                                    MediaStore.Video.Thumbnails.MICRO_KIND), 80
                    , 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bytes);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * The adapter holds this same list object as its items, so positions in the grid are indexes
     * into it.
     */
    public ArrayList<String> videoPaths = new ArrayList<String>();

    /**
     * Back always reopens VideoVault and closes this picker rather than returning to whatever came
     * before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, VideoVault.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        ButterKnife.bind(this);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.adbanner));
        this.viewBannerAdsBottom.addView(this.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = requestBuilder.build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The adaptive banner needs its width in dp. For example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationIcon(R.mipmap.ic_cancel);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.selectvideo_text));
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        lockImagebutton = (TextView) findViewById(R.id.lockImagebutton);
        gridView = (GridView) findViewById(R.id.gridview);
        nativeAdFrame = (FrameLayout) findViewById(R.id.nativeframe);
        loadNativeAd(nativeAdFrame);
        loadVideoPaths();
        adapter = new GalleryAdapter(this, R.layout.picgrid, videoPaths);
        gridView.setAdapter(adapter);
        lockImagebutton.setOnClickListener(new LockClickListener(this));

    }



    /**
     * Opens a title-less dialog with a transparent background. Only the OK view gets a listener,
     * and it receives the dialog and the selection list.
     */
    public void showHideDialog(ArrayList<String> selectedItems) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.hide_dialog);
        ((TextView) dialog.findViewById(R.id.tvOK)).setOnClickListener(new HideConfirmClickListener(this, dialog, selectedItems));
        dialog.show();
    }

    /**
     * Selection lives in checkedItems, keyed by grid position, so it stays correct only while the
     * items list keeps its order.
     */
    public class GalleryAdapter extends ArrayAdapter<String> {
        public Context context;
        public ArrayList<String> items = new ArrayList<String>();
        public SparseBooleanArray checkedItems;

        public GalleryAdapter(Context c, int textViewResourceId, ArrayList<String> items) {
            super(c, textViewResourceId, items);
            this.context = c;
            this.items = items;
            this.checkedItems = new SparseBooleanArray();
        }

        /**
         * @return paths of the selected items
         */
        public ArrayList<String> getSelectedItems() {
            ArrayList<String> selectedItems = new ArrayList<String>();
            for (int i = 0; i < items.size(); i++) {
                // Positions never set read as false. With ticks at 0 and 2 out of three items, the
                // result is items 0 and 2, in list order.
                if (checkedItems.get(i)) {
                    selectedItems.add(items.get(i));
                }
            }

            return selectedItems;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            // A new cell is inflated only when no recycled view is offered. Its holder is stored
            // as the view's tag so later binds skip the findViewById calls.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.imgv);
                holder.videoIcon = (ImageView) view.findViewById(R.id.videoimg);
                holder.thumbnail = (ImageView) view.findViewById(R.id.picture);
                holder.checkBox = (ImageButton) view.findViewById(R.id.rememberMeCheckBox);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.imageView.setVisibility(View.VISIBLE);
            holder.videoIcon.setVisibility(View.VISIBLE);

            // A recycled cell may still carry the check of a previous position, so the background
            // is cleared with 0 when this position is unticked.
            if (checkedItems.get(position)) {
                holder.checkBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                holder.checkBox.setBackgroundResource(0);
            }

            String path = items.get(position);
            // The tag must be set before a task starts, because ThumbnailTask compares against it.
            holder.thumbnail.setTag(path);

            try {
                // containsKey is also true for a pending null entry, which shows an empty image
                // until the running task sets the bitmap directly.
                if (thumbnailCache.containsKey(path)) {
                    holder.thumbnail.setImageBitmap(thumbnailCache.get(path));
                } else {
                    new ThumbnailTask(holder.thumbnail).execute(new String[]{path});
                    // The null placeholder stops rebinding the same path from launching a second
                    // task while the first is still running.
                    thumbnailCache.put(path, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is attached on every bind, so it always carries this cell's current
            // position and the shared selection array.
            view.setOnClickListener(new ItemClickListener(this, checkedItems, position));
            return view;
        }
    }

    /**
     * Moves each given file into the vault directory by renaming it. Each successful move gets a
     * database row and loses its media-store entry.
     */
    public class HideVideosTask extends AsyncTask<Void, String, Void> {

        public ArrayList<String> paths;

        public HideVideosTask(ArrayList<String> paths) {
            this.paths = paths;
        }

        @Override
        public Void doInBackground(Void... params) {
            int totalImages = paths.size();
            int currentHiddenImagesCount = 0;

            VaultDatabase db = new VaultDatabase(VideoGallery.this);
            db.open();
            for (int i = 0; i < paths.size(); i++) {
                File from = new File(paths.get(i));
                File to = new File(vaultVideoDirectory + from.getName());
                // Avoids overwriting an earlier hidden file. If a.mp4 is already there, it tries
                // 1_a.mp4, then 2_a.mp4, and so on until a free name is found.
                for (int n = 1; to.exists(); n++)
                    to = new File(vaultVideoDirectory + n + "_" + from.getName());
                Log.d("new path", (" " + to.getPath()));
                // renameTo returns false when the move cannot be done, for example across
                // filesystems. The source file then stays where it was and counts as a failure.
                if (from.renameTo(to)) {
                    Log.e("file moved", ("true " + to.getPath()));

                    try {
                        String fname = to.getName();
                        String path = from.getPath();
                        ContentValues values = new ContentValues();
                        // The row keeps the new name inside the vault together with the file's
                        // original full path.
                        values.put("filename", fname);
                        values.put("filepath", path);
                        db.database.insert("Videos", null, values);
                        // Removes the media-store row matching the old path, so other galleries
                        // stop listing the moved file.
                        getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.VideoColumns.DATA + "=?",
                                new String[]{from.getPath()});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentHiddenImagesCount++;
                    // Only successful moves advance the counter, so the text reads, for example,
                    // 3/5 after three successes out of five paths.
                    publishProgress(currentHiddenImagesCount + "/" + totalImages);
                } else {
                    failedCount++;
                    PreferenceHelper.putInt(getApplicationContext(), "videos_count", failedCount);
                }
            }
            db.close();

            // Asks for a rescan of the whole external storage root. Kitkat and later use the
            // scan-file action, and older versions broadcast media-mounted instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri contentUri = Uri.parse("file://"
                        + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
            }
            VideoVault.reloadRequested=true;
            Toast.makeText(VideoGallery.this, "Videos Are Hidden", Toast.LENGTH_LONG).show();
            startActivity(new Intent(VideoGallery.this, VideoVault.class));
            finish();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(VideoGallery.this);
                progressDialog.setMessage("Encryption Videos... ");
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // For example, this shows "2/4  Encrypt Videos... " after the second successful move.
            progressDialog.setMessage(values[0] + "  Encrypt Videos... ");
        }
    }

    /**
     * Holds the four views of one grid cell so a recycled cell is rebound without looking them up
     * again.
     */
    static class ViewHolder {
        public ImageView imageView;
        public ImageView videoIcon;
        public ImageView thumbnail;
        public ImageButton checkBox;

        public ViewHolder() {}
    }


}
