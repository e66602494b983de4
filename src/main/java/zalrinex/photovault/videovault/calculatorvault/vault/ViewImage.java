/*
 * Full-screen, swipeable viewer for image files. onCreate reads an ArrayList of file paths from
 * the "MediaObjects" extra and an optional "Position" start page. ImagePagerAdapter creates an
 * ImageView per page from each path's file URI and removes it when the pager discards it.
 * Immersive mode is reapplied each time the window gains focus. createDirectory and copyFile are
 * file helpers that work independently of the pager.
 */
package zalrinex.photovault.videovault.calculatorvault.vault;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import zalrinex.photovault.videovault.calculatorvault.R;

public class ViewImage extends AppCompatActivity {
    /**
     * Set in onCreate and read in onWindowFocusChanged to decide whether the immersive flags are
     * applied.
     */
    public int sdkVersion;
    public ArrayList<String> mediaPaths;
    public ViewPager pager;
    public ViewImage.ImagePagerAdapter pagerAdapter;

    public class ImagePagerAdapter extends PagerAdapter {
        public Context context = null;
        public ArrayList<String> paths = null;

        public ImagePagerAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object outView) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == outView;
        }

        /**
         * Shows the photo at this position in a new page view added to the pager.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(this.context);
            page.setImageURI(Uri.fromFile(new File(this.paths.get(position))));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Acts only when the path is missing or is not a directory. mkdirs also creates missing
     * parents, and it fails when a regular file already sits at the path.
     */
    public void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            try {
                if (dir.mkdirs()) {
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
     * Returns true at once when both files have the same absolute path, since opening dest for
     * output would truncate src before it is read. Otherwise it copies in 1024-byte chunks until
     * read returns -1; for example, 2500 bytes go as 1024, 1024 and 452. Both streams are closed
     * by try-with-resources, and IOException reaches the caller.
     */
    public boolean copyFile(File src, File dest) throws IOException {
        if (src.getAbsolutePath().toString().equals(dest.getAbsolutePath().toString())) {
            return true;
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len <= 0) {
                    return true;
                }
                out.write(buf, 0, len);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ButterKnife.bind(this);
        this.sdkVersion = Build.VERSION.SDK_INT;

        this.pager = (ViewPager) findViewById(R.id.pager);
        // Each element of the serialized list is treated as a file path string.
        this.mediaPaths = (ArrayList) getIntent().getExtras().getSerializable("MediaObjects");
        try {
            this.pagerAdapter = new ViewImage.ImagePagerAdapter(this, this.mediaPaths);
            this.pager.setAdapter(this.pagerAdapter);
            // Without "Position" the pager starts at page 0.
            if (getIntent().hasExtra("Position")) {
                this.pager.setCurrentItem(getIntent().getExtras().getInt("Position"));
            }
            // Keeps one page on each side of the current one, so at most three ImageViews are
            // alive.
            this.pager.setOffscreenPageLimit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window gains focus. KitKat is the first API level with the
        // immersive flags.
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky full screen with hidden navigation and status bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }
}
