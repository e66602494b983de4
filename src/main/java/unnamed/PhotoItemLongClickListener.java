package unnamed;

import android.content.Intent;
import android.view.View;

import zalrinex.photovault.videovault.calculatorvault.vault.ViewImage;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

/**
 * A long press in the photo vault: opens the full-screen pager over the vault's photos.
 */
public class PhotoItemLongClickListener implements View.OnLongClickListener {
    private final PhotoVault.PhotoGridAdapter adapter;

    public PhotoItemLongClickListener(PhotoVault.PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, ViewImage.class).putExtra("MediaObjects", adapter.items));
        return true;
    }
}
