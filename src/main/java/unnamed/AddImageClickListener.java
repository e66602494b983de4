package unnamed;

import android.content.Intent;
import android.view.View;

import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoGallery;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

/**
 * The photo vault's `+`: opens the gallery to pick photos to hide, once storage access is held.
 */
public class AddImageClickListener implements View.OnClickListener {
    private final PhotoVault activity;

    public AddImageClickListener(PhotoVault activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.Grant_Permission1()) {
            activity.startActivityForResult(new Intent(activity, PhotoGallery.class), 12);
        }
    }
}
