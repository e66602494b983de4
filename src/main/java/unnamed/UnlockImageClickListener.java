package unnamed;

import android.view.View;

import java.util.ArrayList;

import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

/**
 * The photo vault's unlock button: restores the selected photos to where they came from.
 */
public class UnlockImageClickListener implements View.OnClickListener {
    private final PhotoVault activity;

    public UnlockImageClickListener(PhotoVault activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoVault.reloadPending = true;
        // The grid is hidden when the vault is empty; the adapter may then be null.
        if (activity.photoGrid.getVisibility() == View.VISIBLE) {
            ArrayList<String> selectedPaths = activity.photoAdapter.getSelectedPaths();
            if (activity.photoAdapter.getSelectedCount() != 0) {
                activity.new RestorePhotosTask(selectedPaths).execute();
            }
        }
    }
}
