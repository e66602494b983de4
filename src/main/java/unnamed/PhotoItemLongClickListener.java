package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import zalrinex.photovault.videovault.calculatorvault.vault.ViewImage;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

/**
 * A long press in the photo vault: opens the full-screen pager over the vault's photos at the
 * pressed photo's grid position ("Position").
 */
public class PhotoItemLongClickListener implements View.OnLongClickListener {
    private final PhotoVault.PhotoGridAdapter adapter;

    public PhotoItemLongClickListener(PhotoVault.PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, ViewImage.class).putExtra("MediaObjects", adapter.items)
                .putExtra("Position", ((AdapterView<?>) view.getParent()).getPositionForView(view)));
        return true;
    }
}
