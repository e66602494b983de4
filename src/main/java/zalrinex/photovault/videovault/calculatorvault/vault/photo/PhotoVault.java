/*
 * Shows photos kept in a hidden folder as a selectable grid and moves chosen photos back to shared
 * storage. onCreate sets up banner and interstitial ads and the toolbar, then init checks storage
 * permission. If permission is held, LoadPhotosTask lists the hidden folder off the UI thread into
 * photoPaths, which PhotoGridAdapter displays; a permission granted later resumes the load through
 * onRequestPermissionsResult. RestorePhotosTask moves each selected file to the path recorded in
 * VaultDatabase, or to the storage root, registers it with MediaStore, drops its database entry
 * and calls init to rebuild the grid. The static reloadPending flag makes onStart rerun init.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.photo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.AddImageClickListener;
import unnamed.ExitNoClickListener;
import unnamed.ExitYesClickListener;
import unnamed.InterstitialAdListener;
import unnamed.NavigationClickListener;
import unnamed.ItemClickListener;
import unnamed.PhotoItemLongClickListener;
import unnamed.PreferenceHelper;
import unnamed.UnlockImageClickListener;
import unnamed.VaultDatabase;

public class PhotoVault extends AppCompatActivity {

    /**
     * Filled by LoadPhotosTask and handed to PhotoGridAdapter as its backing list, so the grid and
     * this field share one list; init replaces it with an empty list before each reload.
     */
    public ArrayList<String> photoPaths;
    public ImageView addButton;
    public GridView photoGrid;
    public PhotoGridAdapter photoAdapter;

    public RelativeLayout noDataLayout;


    public InterstitialAd interstitialAd;
    public TextView unlockImagebutton;


    public boolean isLoaded = false;
    public LinearLayout adsPhoto;
    public Toolbar toolBar;


    public AdView adView;

    /**
     * Created and shown by RestorePhotosTask before its work starts and dismissed when it ends;
     * null until the first restore.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Static, so it outlives this activity instance; when onStart finds it true it reruns init and
     * clears it, and onCreate clears it because init runs there anyway.
     */
    public static boolean reloadPending = false;


    /**
     * Returns true only when write-storage permission is already held. Otherwise, on API 23 and
     * up, it requests the permission with code 135, whose grant onRequestPermissionsResult answers
     * by starting LoadPhotosTask, and returns false; below API 23 it returns false without asking.
     */
    public boolean Grant_Permission() {
        if (!(ContextCompat.checkSelfPermission(PhotoVault.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 135);
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * Same check as Grant_Permission, but it requests with code 126, so a grant opens PhotoGallery
     * for result 12 instead of loading the grid.
     */
    public boolean Grant_Permission1() {
        if (!(ContextCompat.checkSelfPermission(PhotoVault.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 126);
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // interstitialAd is assigned in onCreate, so this assumes onCreate has run. The
        // exit dialog appears only when no interstitial is loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            backdialog();
        }
    }

    /**
     * Not cancelable, so the dialog closes only through YES or No.
     */
    public void backdialog() {

        new AlertDialog.Builder(this)
                .setMessage("Do You Want To Exit???")
                .setPositiveButton("YES", new ExitYesClickListener(this))
                .setNegativeButton("No", new ExitNoClickListener(this))
                .setCancelable(false)
                .show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_vault);
        // Must follow setContentView so the bound views exist; it fills adsPhoto and toolBar,
        // which the next lines use right away.
        ButterKnife.bind(this);

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        adsPhoto.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");

        AdRequest adRequest = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Adaptive banners take a width in dp, so pixels are divided by density, e.g. 1080 px at
        // density 2.75 gives 392 dp (the cast drops the .7).
        int adWidth = (int) (outMetrics.widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        // The interstitial starts loading here so that onBackPressed can later find it loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adinterstitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        interstitialAd.setAdListener(new InterstitialAdListener(this));


        toolBar.setTitle("Photo Valut");
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        toolBar.setNavigationOnClickListener(new NavigationClickListener(this));

        // init below loads the grid itself, so a reload left pending from before is dropped.
        reloadPending = false;
        init();
    }

    /**
     * Creates the directory and any missing parents when str is not already a directory; a failed
     * mkdirs is only printed, so callers carry on and find out only when they write.
     */
    public void createdir(String str) {
        File direct = new File(str);

        if (direct.exists() && direct.isDirectory()) {
            Log.e("is directory", "true");
        } else {
            try {
                if (direct.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts every reload with a fresh photoPaths list, so paths from an earlier load are not
     * listed twice. The grid loads here only when permission is already held; otherwise the
     * request made by Grant_Permission leads to the load through onRequestPermissionsResult.
     */
    public void init() {
        noDataLayout = (RelativeLayout) findViewById(R.id.lay_nodata);

        addButton = (ImageView) findViewById(R.id.addImageButton);
        unlockImagebutton = (TextView) findViewById(R.id.unlockImagebutton);
        photoGrid = (GridView) findViewById(R.id.gridview);
        photoPaths = new ArrayList<String>();

        addButton.setVisibility(View.VISIBLE);
        if (Grant_Permission()) {
            new PhotoVault.LoadPhotosTask().execute();
        }
        addButton.setOnClickListener(new AddImageClickListener(this));
        unlockImagebutton.setOnClickListener(new UnlockImageClickListener(this));
    }

    /**
     * 126 and 135 match the codes used by Grant_Permission1 and Grant_Permission; each acts only
     * when exactly one result came back and it is a grant, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 126:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(PhotoVault.this, PhotoGallery.class), 12);
                }
                break;
            case 135:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new PhotoVault.LoadPhotosTask().execute();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("onstart", "true");
        // Shows a reminder on every start while the stored photo_count preference is above zero,
        // e.g. 3 gives "Please move3  photos to internal storage."
        if (PreferenceHelper.getInt(this, "photo_count") > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoVault.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Please move" + PreferenceHelper.getInt(this, "photo_count") + "  photos to internal storage.")
                    .setPositiveButton("OK", new ExitNoClickListener(this)).show();
        }

        // onCreate clears the flag before its own init, so this rebuilds the grid only when the
        // flag was set after onCreate ran.
        if (reloadPending) {
            init();
            reloadPending = false;
        }

    }

    /**
     * Holds one grid cell's views in the cell's tag so a recycled cell skips findViewById.
     */
    static class ViewHolder {
        public ImageView imageView;
        public ImageButton checkButton;
        public ImageView pictureView;
        public ImageView videoIcon;

        public ViewHolder() {
        }
    }

    /**
     * Streams source into target 1024 bytes at a time. When both have the same absolute path it
     * copies nothing, since opening the output stream would empty the file before it is read. It
     * returns true in both cases; a read or write failure surfaces only as IOException.
     */
    public boolean copyFile(File source, File target) throws IOException {

        if (!source.getAbsolutePath().toString().equals(target.getAbsolutePath().toString())) {
            try (FileInputStream filIn = new FileInputStream(source);
                 FileOutputStream filOut = new FileOutputStream(target)) {
                byte[] buff = new byte[1024];
                int b;
                while ((b = filIn.read(buff)) > 0) {
                    filOut.write(buff, 0, b);
                }
            }
        }

        return true;
    }

    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // listFiles gives null when the folder is missing or unreadable, which leaves
            // photoPaths empty and shows the no-data layout.
            File dirInput = new File(PhotoGallery.hiddenFolderPath);
            File[] files = dirInput.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Runs off the UI thread and appends to the list the activity holds; the grid
                    // is given the list only in onPostExecute.
                    PhotoVault.this.photoPaths.add(f.getPath());
                    Log.d("333", f.getPath());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On the UI thread, a non-empty list gets a new adapter over photoPaths, while an
            // empty one hides the grid behind the no-data layout.
            if (PhotoVault.this.photoPaths.size() > 0) {
                PhotoVault.this.noDataLayout.setVisibility(View.GONE);
                PhotoVault.this.photoGrid.setVisibility(View.VISIBLE);
                PhotoVault.this.photoAdapter = new PhotoGridAdapter(PhotoVault.this, R.layout.picgrid, PhotoVault.this.photoPaths);
                PhotoVault.this.photoGrid.setAdapter(PhotoVault.this.photoAdapter);
            } else {
                PhotoVault.this.photoGrid.setVisibility(View.GONE);
                PhotoVault.this.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class PhotoGridAdapter extends ArrayAdapter<String> {
        public Context context;
        /**
         * Selection is keyed by grid position, not by path, so it matches the right photos only
         * while items keeps its order.
         */
        public SparseBooleanArray selection = new SparseBooleanArray();
        public ArrayList<String> items = new ArrayList();

        public PhotoGridAdapter(Context context, int resource, ArrayList<String> items) {
            super(context, resource, items);
            this.context = context;
            // Keeps the caller's list itself, so getCount follows later changes to photoPaths.
            this.items = items;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                View v = LayoutInflater.from(this.context).inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) v.findViewById(R.id.imgv);
                holder.videoIcon = (ImageView) v.findViewById(R.id.videoimg);
                holder.pictureView = (ImageView) v.findViewById(R.id.picture);
                holder.checkButton = (ImageButton) v.findViewById(R.id.rememberMeCheckBox);
                v.setTag(holder);
                view = v;
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A recycled cell may carry another position's state, so the icons and the check mark
            // are reset on every call.
            holder.imageView.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.GONE);
            if (this.selection.get(position)) {
                holder.checkButton.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                holder.checkButton.setBackgroundResource(0);
            }
            try {

                Glide.with(this.context)

                        .load("file://" + this.items.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.iv_photo_back)
                        .into(holder.pictureView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are replaced on every bind so the click handler gets this cell's current
            // position together with the shared selection array.
            view.setOnClickListener(new ItemClickListener(this, this.selection, position));
            view.setOnLongClickListener(new PhotoItemLongClickListener(this));

            return view;
        }

        /**
         * Walks positions in order, so paths come back in grid order, e.g. items [a, b, c] with
         * only position 1 selected gives [b].
         */
        public ArrayList<String> getSelectedPaths() {
            ArrayList<String> selectedItems = new ArrayList();
            for (int i = 0; i < this.items.size(); i++) {
                if (this.selection.get(i)) {
                    selectedItems.add(this.items.get(i));
                }
            }
            return selectedItems;
        }

        /**
         * Counts the same positions getSelectedPaths returns, e.g. 0 when nothing is selected.
         */
        public Integer getSelectedCount() {
            Integer count = 0;
            for (int i = 0; i < this.items.size(); i++) {
                if (this.selection.get(i)) {
                    count++;
                }
            }
            return count;
        }
    }

    public class RestorePhotosTask extends AsyncTask<Void, String, Void> {
        public ArrayList<String> paths;

        public RestorePhotosTask(ArrayList<String> selectedPaths) {
            this.paths = selectedPaths;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                PhotoVault.this.progressDialog = new ProgressDialog(PhotoVault.this);
                PhotoVault.this.progressDialog.setMessage("Decrypt Photos... ");
                // The dialog is shown only while the activity is not finishing, and any failure
                // here is ignored so the restore still runs.
                if (!PhotoVault.this.isFinishing()) {
                    PhotoVault.this.progressDialog.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the "done/total" string from doInBackground, e.g. "2/5 Decrypt
            // Photos... ".
            PhotoVault.this.progressDialog.setMessage(values[0] + " Decrypt Photos... ");
        }

        @Override
        public Void doInBackground(Void... params) {
            int totalFiles = this.paths.size();
            VaultDatabase db = new VaultDatabase(PhotoVault.this);
            db.open();
            int counter = 0;
            for (int fileCounter = 0; fileCounter < this.paths.size(); fileCounter++) {
                File from = new File(this.paths.get(fileCounter));
                Log.e("old path", "" + this.paths.get(fileCounter));


                String parentDir = null;
                // Hidden files are looked up by name alone; an empty or null result means no
                // original location is recorded, and the photo goes to the external storage root.
                String orgPath = db.getOriginalPath(from.getName());

                Log.e("orgPath", "" + orgPath);
                if (!TextUtils.isEmpty(orgPath)) {
                    parentDir = new File(orgPath).getParent();
                } else {
                    parentDir = Environment.getExternalStorageDirectory().getPath();
                }

                Log.e("parentDir", "" + parentDir);

                // The original folder may no longer exist, so it is made again before the move.
                createdir(parentDir);

                // A recorded photo goes back under its original name, which its hidden name may
                // carry a number in front of.
                File to = TextUtils.isEmpty(orgPath) ? new File(parentDir + "/" + from.getName()) : new File(orgPath);


                // renameTo can fail, for example across file systems, in which case the else
                // branch copies instead. On success the file is registered with MediaStore by its
                // _data path and a datetaken value in milliseconds, and its database entry is
                // dropped.
                if (from.renameTo(to)) {
                    ContentValues values = new ContentValues();
                    values.put("_data", to.getPath());
                    values.put("datetaken", to.lastModified());
                    PhotoVault.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // Object.notifyAll requires holding the monitor, so the call sits in a block
                    // synchronized on the same resolver object.
                    synchronized (PhotoVault.this.getContentResolver()) {
                        PhotoVault.this.getContentResolver().notifyAll();
                    }
                    // counter counts only files actually restored, so a failed copy leaves the
                    // numerator below totalFiles and keeps that file's database entry.
                    counter++;
                    publishProgress(counter + "/" + totalFiles);
                    db.removeEntry(from.getName());
                } else {
                    // Fall back to copying and deleting when the file cannot be moved
                    try {
                        PhotoVault.this.copyFile(from, to);
                        ContentValues values2 = new ContentValues();
                        values2.put("_data", to.getPath());
                        values2.put("datetaken", to.lastModified());
                        counter++;
                        PhotoVault.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values2);
                        PhotoVault.this.getContentResolver().notifyChange(Uri.parse("file://" + to.getPath()), null);
                        publishProgress(counter + "/" + totalFiles);
                        db.removeEntry(from.getName());
                        // The source is deleted only after the copy and the database removal; an
                        // IOException from copyFile skips all of these for that file.
                        from.delete();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            db.close();
            // After all files, one broadcast asks the media scanner to rescan the storage root;
            // below KitKat a MEDIA_MOUNTED broadcast is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                PhotoVault.this.sendBroadcast(intent);
            } else {
                PhotoVault.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception from dismissing is ignored so init and the toast still run.
            try {
                if (PhotoVault.this.progressDialog.isShowing()) {
                    PhotoVault.this.progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // init clears photoPaths and lists the hidden folder again, so restored files drop out
            // of the grid.
            PhotoVault.this.init();
            Toast.makeText(PhotoVault.this, "Photos Decryption Done", Toast.LENGTH_LONG).show();
        }
    }
}
