/*
 * Ends the app from the exit dialog by first dismissing the dialog, then finishing this activity
 * together with every activity below it in the same task.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * The exit dialog's Yes: closes every activity of the task.
 */
public class ExitYesClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitYesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.finishAffinity(activity);
    }
}
