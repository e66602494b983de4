package unnamed;

import android.content.DialogInterface;

import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

/**
 * OK on the prompt to move the photos that could only be copied: closes the prompt.
 */
public class MovePhotosOkListener implements DialogInterface.OnClickListener {
    public final PhotoVault activity;

    public MovePhotosOkListener(PhotoVault activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
