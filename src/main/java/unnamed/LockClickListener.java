package unnamed;

import android.view.View;

import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoGallery;

/**
 * The video gallery's lock button: asks to hide the videos selected now.
 */
public class LockClickListener implements View.OnClickListener {
    private final VideoGallery activity;

    public LockClickListener(VideoGallery activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ensureDirectory();
        activity.showHideDialog(activity.adapter.getSelectedItems());
    }
}
