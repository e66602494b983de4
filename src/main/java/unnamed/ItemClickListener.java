package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * A tap on a grid cell: toggles that position's selection and redraws the grid so the check mark
 * follows.
 */
public class ItemClickListener implements View.OnClickListener {
    private final BaseAdapter adapter;
    private final SparseBooleanArray selection;
    private final int position;

    public ItemClickListener(BaseAdapter adapter, SparseBooleanArray selection, int position) {
        this.adapter = adapter;
        this.selection = selection;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        selection.put(position, !selection.get(position));
        adapter.notifyDataSetChanged();
    }
}
