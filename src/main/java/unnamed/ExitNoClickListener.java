package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog and stays on the screen: the exit dialog's No, and OK on the prompt to move
 * the photos that could only be copied.
 */
public class ExitNoClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitNoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
