/*
 * Stands in for the adapter base of the app's vendored DynamicGridView: it owns the item list
 * that the grid reorders while an item is dragged. A subclass only writes getView.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.gridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items;
    private final int columnCount;

    /**
     * items is copied, so dragging never reorders the caller's list. columnCount becomes the
     * grid's number of columns when the adapter is set.
     */
    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * The items in their current grid order.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Moves the item at from to to, shifting the ones between by one. For [a, b, c, d], 0 to 2
     * gives [b, c, a, d].
     */
    public void reorderItems(int from, int to) {
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }
}
