/*
 * Confirms the hide dialog of the video gallery: the dialog closes in both branches, then the
 * stored selection list decides between a toast and a background hide task.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoGallery;

/**
 * OK in the hide dialog of the video gallery: hides the selected videos, or says that none is
 * selected.
 */
public class HideConfirmClickListener implements View.OnClickListener {
    private final VideoGallery activity;
    private final Dialog dialog;
    private final ArrayList<String> selectedItems;

    public HideConfirmClickListener(VideoGallery activity, Dialog dialog, ArrayList<String> selectedItems) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The size is read at click time from the list the constructor stored.
        if (selectedItems.size() == 0) {
            Toast.makeText(activity, "Select Video To Hide", Toast.LENGTH_SHORT).show();
        } else {
            // HideVideosTask is an inner class of VideoGallery, so it is created through the
            // activity instance.
            activity.new HideVideosTask(selectedItems).execute();
        }
    }
}
