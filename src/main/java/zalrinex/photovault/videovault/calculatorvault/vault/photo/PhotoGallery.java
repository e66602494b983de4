/*
 * Lets the user pick photos from the device's MediaStore image list and moves the chosen files
 * into a hidden folder on external storage, recording each one in a vault database. onCreate loads
 * every image path, newest first, into photoPaths. The grid adapter shows that same list and keeps
 * its selection in a SparseBooleanArray keyed by position. The lock button creates the hidden
 * folder and opens a dialog whose OK button starts HidePhotosTask with the selected paths. The
 * task moves or copies each file off the UI thread, reports progress, asks the media scanner to
 * rescan, then returns to PhotoVault.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.photo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.NativeAdListener;
import unnamed.PreferenceHelper;
import unnamed.VaultDatabase;

public class PhotoGallery extends AppCompatActivity {
	
	public LinearLayout viewBannerAdsBottom;
	public AdView adView;
	
	public GridView photoGrid;
	
	public ArrayList<String> photoPaths = new ArrayList<String>();
	
	public PhotoGridAdapter photoAdapter;
	public TextView lockImagebutton;
	public ProgressDialog progressDialog = null;
	
	/**
	 * Dot-prefixed folder names are hidden from ordinary file listings by convention. Hidden
	 * photos keep their file name, with a number in front when that name is already in the folder.
	 */
	public static final String hiddenFolderPath = Environment.getExternalStorageDirectory() + "/" + ".calculatervault" + "/" + ".Photos" + "/";
	
	
	public int movedCount = 0;
	
	public Toolbar toolbar;
	
	/**
	 * Replaces the text after the last dot in the whole path with newExtension, then renames the
	 * file and returns renameTo's result. A dot counts only when it is neither the first nor the
	 * last character. So "/a/b.jpg" with "png" becomes "/a/b.png", while "/a/b." gets the
	 * extension appended as "/a/b..png". The old extension is quoted and anchored with "$", so
	 * only its final occurrence is replaced.
	 */
	public static boolean renameWithExtension(
			String filePath,
			String newExtension)
	{
		int dotIndex = filePath.lastIndexOf('.');
		String currentExtension;
		if (dotIndex > 0 && dotIndex < filePath.length() - 1) {
			currentExtension = filePath.substring(dotIndex + 1);
		}
		else {
			currentExtension = "";
		}
		String newPath = currentExtension.equals("") ? filePath + "." + newExtension
				: filePath.replaceFirst(
				Pattern.quote("."+ currentExtension) + "$",
				Matcher.quoteReplacement("." + newExtension));
		return (new File(filePath)).renameTo(new File(newPath));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_photo_gallery);
		
		
		// Fills toolbar, lockImagebutton and viewBannerAdsBottom through PhotoGallery_ViewBinding.
		// It must run before viewBannerAdsBottom is used below.
		ButterKnife.bind( this);


		adView = new AdView(this);

		adView.setAdUnitId(getResources().getString(R.string.adbanner));

        viewBannerAdsBottom.addView(adView);
		AdRequest.Builder adBuilder = new AdRequest.Builder();
		adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = adBuilder.build();
		
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		
		
		float density  = outMetrics.density;
		float adWidthPixels = outMetrics.widthPixels;
		
		// Adaptive banners take their width in dp. For example, 1080 px at density 2.625 gives 411
		// dp.
		int adWidth = (int) (adWidthPixels / density);
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
		



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.mipmap.ic_cancel);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.selectphoto_text));
        }
		
		// The cancel icon routes through onBackPressed, which reopens PhotoVault instead of only
		// closing this screen.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		
		
		lockImagebutton = (TextView) findViewById(R.id.lockImagebutton);
		
		photoGrid = (GridView) findViewById(R.id.gridview);
		
		nativeFrame = (FrameLayout) findViewById(R.id.nativeframe);
		loadNativeAd(nativeFrame);


		
		
		// Must run before the adapter is built, because the adapter shows this very list object
		// rather than a copy.
		loadPhotoPaths();
		
		photoAdapter = new PhotoGridAdapter(this, R.layout.picgrid, photoPaths);
		photoGrid.setAdapter(photoAdapter);


		
		lockImagebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				createHiddenFolder();
				
				// getSelectedPaths builds a fresh list of the paths that are ticked at the moment
				// of the click.
				showHideDialog(photoAdapter.getSelectedPaths());
			}
		});
		
		
	}
	
	public FrameLayout nativeFrame;
	/**
	 * Adds a native ad of full width (-1) and 110 dp height to frame, and hands its load events to
	 * NativeAdListener. Any exception is printed, and the screen carries on without the ad.
	 */
	public void loadNativeAd(final FrameLayout frame) {
		try {
			final NativeExpressAdView nativeBanner = new NativeExpressAdView(getApplicationContext());
			nativeBanner.setAdUnitId(getResources().getString(R.string.nativead));
			final AdSize adSize = new AdSize(-1, 110);
			nativeBanner.setAdSize(adSize);
			frame.addView(nativeBanner);
			nativeBanner.setAdListener(new NativeAdListener(this, frame));
			
			AdRequest.Builder adBuilder = new AdRequest.Builder();
			adBuilder.addTestDevice("0F7CDD4F950455D38955799FDB800CB8");
			final AdRequest adRequest = adBuilder.build();
			nativeBanner.loadAd(adRequest);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Appends the file path of every external image, most recently modified first. managedQuery
	 * ties the cursor to the activity lifecycle. A null cursor leaves the list empty, and a row
	 * that throws is skipped with a stack trace.
	 */
	public void loadPhotoPaths() {
		
		// -- The columns to retrieve for the scanned images data should at the very least include MediaStore .Images.Media.DATA.
		String projection[] = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
		Cursor imageCursor;
		
		int image_column_index;
		
		imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null , MediaStore.Images.Media.DATE_MODIFIED + " DESC");

		
		if (imageCursor != null ) {
			
			for (int i = 0; i < imageCursor.getCount(); i++) {
				imageCursor.moveToPosition(i);
				try {
					image_column_index = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					photoPaths.add(imageCursor.getString(image_column_index));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Copies src into dst in 1 KB chunks, creating or overwriting dst. Try-with-resources closes
	 * both streams even when a read or write throws, and the IOException reaches the caller. When
	 * both absolute paths match, nothing is copied, since opening the output would truncate the
	 * file being read. Both branches return true, so only an exception signals failure.
	 */
	public boolean copyFile(File src, File dst) throws IOException {
		if (!src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString())) {
			
			try (FileInputStream inStream = new FileInputStream(src);
				 FileOutputStream outStream = new FileOutputStream(dst)) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inStream.read(buffer)) > 0) {
					outStream.write(buffer, 0, length);
				}
			}
			
			
			return true;
		}
		return true;
	}
	

	/**
	 * Selection is keyed by grid position, not by path, so it matches the right photo only while
	 * photoPaths keeps its order.
	 */
	public class PhotoGridAdapter extends ArrayAdapter< String> {
		public Context context;
		public ArrayList< String> photoPaths = new ArrayList< String>();
		public SparseBooleanArray selectedPositions;
		
		
		public PhotoGridAdapter(Context context, int songListViewResourceId, ArrayList< String> photoPaths) {
			super(context, songListViewResourceId, photoPaths);
			
			this.context = context;
			this.photoPaths = photoPaths;
			
			selectedPositions = new SparseBooleanArray();
		}
		
		/**
		 * SparseBooleanArray.get returns false for a position that was never set, so untouched
		 * cells count as unselected.
		 */
		public Integer getSelectedCount() {
			Integer count = 0;
			for (int i = 0; i < photoPaths.size(); i++)
				if (selectedPositions.get(i))
					count++;
			return count;
		}
		
		public ArrayList< String> getSelectedPaths() {
			ArrayList< String> paths = new ArrayList< String>();
			for (int i = 0; i < photoPaths.size(); i++)
				if (selectedPositions.get(i))
					paths.add(photoPaths.get(i));
			return paths;
		}
		
		
		@Override
		public int getCount() {
			return photoPaths.size();
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Reuses the ViewHolder stored in a recycled cell's tag. Every field is reset on each
		 * bind, because a recycled view still shows the state of the cell it last displayed.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			
			if (convertView == null) {
				
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.picgrid, null);
				
				holder = new ViewHolder();
				
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgv);
				holder.videoIcon = (ImageView) convertView.findViewById(R.id.videoimg);
				holder.pictureView = (ImageView) convertView.findViewById(R.id.picture);
				holder.checkBox = (ImageButton) convertView.findViewById(R.id.rememberMeCheckBox);
				convertView.setTag(holder);
			}
			else {
				
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Only pictureView is used for photos here; the thumbnail and video icon stay hidden.
			holder.thumbnail.setVisibility(View.GONE);
			holder.videoIcon.setVisibility(View.GONE);
			
			if (selectedPositions.get(position)) {
				holder.checkBox.setBackgroundResource(R.drawable.iv_check_selected);
			}
			else {
				holder.checkBox.setBackgroundResource(0);
			}
			
			try {
				Glide.with(context).load("file://" + photoPaths.get(position))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.iv_photo_back)
						.into(holder.pictureView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The listener is set again on every bind, so a recycled view toggles the position it
			// currently shows. notifyDataSetChanged then redraws the grid with the new check
			// background.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					if (selectedPositions.get(position))
						selectedPositions.put(position, false);
					else
						selectedPositions.put(position, true);
					
					notifyDataSetChanged();
				}
			});


			
			return convertView;
		}
		
	
		
	}
	
	/**
	 * Makes sure hiddenFolderPath exists, creating parent folders as needed. An existing directory
	 * is left as it is.
	 */
	public void createHiddenFolder() {
		File hideFolder = new File(hiddenFolderPath);
		
		if (hideFolder.exists() && hideFolder.isDirectory()) {
			System.out.println("Directory exist");
		}
		else {
			try {
				hideFolder.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Shows a title-less confirm dialog. OK dismisses it, then either warns that nothing is
	 * selected or starts HidePhotosTask with the given paths.
	 */
	public void showHideDialog(final ArrayList<String> photoPaths) {

		
		final Dialog dialog = new Dialog(PhotoGallery.this);
		
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.hide_dialog);
		TextView tvOK = (TextView) dialog.findViewById(R.id.tvOK);
		
		
		tvOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (photoPaths.size() == 0) {
					Toast.makeText(PhotoGallery.this, "Select Photo To Hide", Toast.LENGTH_SHORT).show();
				}
				else {
					new HidePhotosTask(photoPaths).execute();
				}
			}
		});
		
	
		
		dialog.show();
		
	}
	
	/**
	 * notHidden counts the files whose fallback copy threw an IOException. Those files get no
	 * database entry and keep their MediaStore row.
	 */
	public class HidePhotosTask extends AsyncTask<Void, String, Void> {
		public ArrayList<String> photoPaths;
		public int notHidden = 0;

		public HidePhotosTask(ArrayList<String> photoPaths) {
			this.photoPaths = photoPaths;
		}
		
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			try {
				// Stored in the activity field so that onProgressUpdate and onPostExecute can
				// reach the same dialog.
				progressDialog = new ProgressDialog(PhotoGallery.this);
				progressDialog.setMessage("Encrypt photos... ");
				progressDialog.show();
			} catch (Exception e) {}
		}
		
		@Override
		public void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// values[0] is "done/total", so the message reads, for example, "3/5  Encrypt
			// Photos... ".
			progressDialog.setMessage(values[0] + "  Encrypt Photos... ");
		}
		
		@Override
		public Void doInBackground(Void... args) {
			// done rises only for files moved by renameTo. Files that fall back to copying raise
			// movedCount instead.
			int done = 0;
			int total = this.photoPaths.size();
			
			VaultDatabase db = new VaultDatabase(PhotoGallery.this);
			db.open();
			for (int i = 0; i < photoPaths.size(); i++) {
				
				Log.e("old path", "" + photoPaths.get(i));
				File photo1 = new File(photoPaths.get(i));
				
				File photo2 = new File(hiddenFolderPath + photo1.getName());
				// Finds a free name in the hidden folder. If IMG.jpg is taken, it tries 1_IMG.jpg,
				// then 2_IMG.jpg, until one does not exist.
				for (int n = 1; photo2.exists(); n++)
					photo2 = new File(hiddenFolderPath + n + "_" + photo1.getName());
				Log.e("new path", "" + photo2.getPath());
				// Tries a plain move first. On success, the hidden name and original path are
				// recorded in the database, and the MediaStore row is removed so the gallery stops
				// listing the file.
				boolean rename = photo1.renameTo(photo2);
				
				if (rename == true) {
					try {
						db.addPhoto(photo2.getName(), photo1.getPath());
						getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{photo1.getPath()});
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					done++;
					publishProgress("" + done + "/" + total);
				}
				else {
					// Fallback when a plain rename fails, for example across storage volumes. It
					// copies the file, records it, removes its MediaStore row, then deletes the
					// source.
					try {
						copyFile(photo1, photo2);
						db.addPhoto(photo2.getName(), photo1.getPath());
						getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{photo1.getPath()});

						// Deleting Photo from original source
						photo1.delete();
						Log.e("rename", "" + rename);

						// movedCount starts at 0 for each new activity and is stored under
						// "photo_count" after every successful copy.
						movedCount++;
						
						PreferenceHelper.putInt(getApplicationContext(), "photo_count", movedCount);

					} catch (IOException e1) {
						e1.printStackTrace();
						notHidden++;
					}
				}
			}
			db.close();
			
			// Asks the media scanner to rescan the storage root, so its lists drop the moved
			// files. KitKat and later use ACTION_MEDIA_SCANNER_SCAN_FILE; older versions use the
			// ACTION_MEDIA_MOUNTED broadcast.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			}
			else {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
			return null;
		}
		
		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			} catch (Exception e) {}
			// Raises PhotoVault's static reloadPending flag before starting it. The toast reads
			// "Photos Are Hidden" when nothing failed, or for example "2 Photos Are Not Hidden".
			PhotoVault.reloadPending = true;
			Toast.makeText(PhotoGallery.this, notHidden == 0 ? "Photos Are" + " Hidden" : notHidden + " Photos Are Not Hidden", Toast.LENGTH_LONG).show();
			startActivity(new Intent(PhotoGallery.this, PhotoVault.class));
			finish();
		}
		
	}


	/**
	 * Back always reopens PhotoVault and finishes this screen, rather than only popping it.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(PhotoGallery.this,PhotoVault.class));
		finish();
	}

	/**
	 * Holds a grid cell's child views in the cell's tag, so getView looks them up once per
	 * inflated cell.
	 */
	public class ViewHolder {
		public ImageView thumbnail;
		public ImageView videoIcon;
		public ImageView pictureView;
		public ImageButton checkBox;
	}



}
