/*
 * Finishes the activity it was built with each time the toolbar's navigation arrow is tapped, so
 * any screen can reuse it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation arrow: leaves the screen.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
