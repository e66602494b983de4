/*
 * Shows a three-column grid of six launcher icon choices and marks the one whose activity name
 * matches the stored "defaultact" preference. onCreate binds the views through
 * ChangeLauncherIcon_ViewBinding, creates prefs, and then builds the list, so the adapter can read
 * prefs when it binds. Each icon is built from the four static arrays at the same index, and a tap
 * is handed to IconClickListener with the adapter and position. Back shows the interstitial if it
 * has loaded, and otherwise an exit confirmation dialog. The toolbar up arrow simply finishes.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.ExitNoClickListener;
import unnamed.ExitYesClickListener;
import unnamed.IconClickListener;
import unnamed.IconItem;
import unnamed.InterstitialAdListener;
import unnamed.PreferenceHelper;

public class ChangeLauncherIcon extends AppCompatActivity {
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public LinearLayout viewBannerAdsBottom;
    public Toolbar toolBar;
    public RecyclerView laybackgrounds;
    public ArrayList<IconItem> iconItems;
    /**
     * These four arrays are read together by index in addStaticdata, so entry i of each describes
     * one icon. The loop runs to iconResIds.length, so any shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] iconIndexes = new int[]{0, 1, 2, 3, 4, 5};
    public static String[] iconNames = new String[]{"Calculator", "Settings", "Music", "Radio", "Weather", "AppLock"};
    public static int[] iconResIds = new int[]{R.drawable.ic_calculator, R.drawable.ic_settings, R.drawable.ic_music, R.drawable.ic_radio, R.drawable.ic_weather, R.drawable.ic_logo};
    /**
     * Full class names that onBindViewHolder compares, ignoring case, with the "defaultact"
     * preference to decide which cell shows the checkmark.
     */
    public static String[] launcherActivityNames = new String[]{"zalrinex.photovault.videovault.calculatorvault.Startupcalculator",
            "zalrinex.photovault.videovault.calculatorvault.Startupcalendar",
            "zalrinex.photovault.videovault.calculatorvault.Startupmusic",
            "zalrinex.photovault.videovault.calculatorvault.Startupradio",
            "zalrinex.photovault.videovault.calculatorvault.Startupweather",
            "zalrinex.photovault.videovault.calculatorvault.CalculatorActivity"};
    /**
     * Static, assigned in onCreate and read by IconAdapter through ChangeLauncherIcon.prefs, so it
     * must be set before any cell is bound.
     */
    public static PreferenceHelper prefs;


    /**
     * Not cancelable, so outside taps and back do not dismiss it; only the YES or No listener,
     * each given this activity, handles the answer.
     */
    public void backdialog() {
        new AlertDialog.Builder(this).setMessage("Do You Want To Exit???").setPositiveButton("YES", new ExitYesClickListener(this)).setNegativeButton("No", new ExitNoClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_launcher_icon);
        ButterKnife.bind(this);
        // Three columns, so the six icons fill two rows.
        this.laybackgrounds.setLayoutManager(new GridLayoutManager(this, 3));
        getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        // Must come before addStaticdata, which attaches the adapter whose binding reads prefs.
        prefs = new PreferenceHelper(this);
        addStaticdata();
        setSupportActionBar(this.toolBar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e("SearchActivity Toolbar", "You have got a NULL POINTER EXCEPTION");
        }
        setTitle("Change Icon");
        // Loaded during creation so it may be ready by the time onBackPressed checks isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adinterstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        this.bannerAd = new AdView(this);
        this.bannerAd.setAdUnitId(getResources().getString(R.string.adbanner));
        this.viewBannerAdsBottom.addView(this.bannerAd);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest1 = requestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Adaptive width is given in dp: for example 1080 px at density 3.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        // The size has to be set before loadAd, or the AdView cannot load.
        this.bannerAd.setAdSize(adSize);
        this.bannerAd.loadAd(adRequest1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow. It finishes directly and skips
        // onBackPressed, so no ad or exit dialog appears.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Replaces iconItems with a new list of one IconItem per array index, then attaches a new
     * adapter that holds that same list.
     */
    public void addStaticdata() {
        this.iconItems = new ArrayList<>();
        for (int i = 0; i < iconResIds.length; i++) {
            IconItem iconItem = new IconItem();
            iconItem.index = iconIndexes[i];
            iconItem.drawableId = iconResIds[i];
            iconItem.activityName = launcherActivityNames[i];
            iconItem.name = iconNames[i];
            this.iconItems.add(iconItem);
            Log.e("TAG", "name " + iconItem.name);
        }
        Log.e("TAG", "name ");
        this.laybackgrounds.setAdapter(new ChangeLauncherIcon.IconAdapter(this, this.iconItems));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly. If the ad is still
        // loading or failed, the exit dialog is shown instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            backdialog();
        }
    }

    /**
     * Inner, non-static class, so each instance is tied to its ChangeLauncherIcon.
     */
    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
        public Context context;
        /**
         * The empty list is replaced by the constructor argument.
         */
        public ArrayList<IconItem> items = new ArrayList<>();

        public class IconViewHolder extends RecyclerView.ViewHolder {
            public TextView appName;
            public RelativeLayout doneLayout;
            public ImageView wallpaper;

            public IconViewHolder(View v) {
                super(v);
                this.wallpaper = v.findViewById(R.id.ivWallpaper);
                this.doneLayout = v.findViewById(R.id.layDone);
                this.appName = v.findViewById(R.id.textappname);
            }
        }

        public IconAdapter(Activity context, ArrayList<IconItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public IconAdapter.IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconAdapter.IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_changeicon, parent, false));
        }

        @Override
        public void onBindViewHolder(IconAdapter.IconViewHolder holder, int position) {
            // Both branches set the visibility so a recycled holder never keeps a stale checkmark.
            // View.GONE means unmarked rows reserve no space for it.
            if (ChangeLauncherIcon.prefs.getString("defaultact").equalsIgnoreCase(this.items.get(position).activityName)) {
                holder.doneLayout.setVisibility(View.VISIBLE);
            } else {
                holder.doneLayout.setVisibility(View.GONE);
            }
            holder.appName.setText(this.items.get(position).name);
            holder.wallpaper.setImageResource(this.items.get(position).getImageResource());
            // A new listener is made on each bind, so it always carries the holder's current
            // position.
            holder.wallpaper.setOnClickListener(new IconClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }
}
