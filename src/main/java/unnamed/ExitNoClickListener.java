package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's No: closes the dialog and stays on the screen.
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
