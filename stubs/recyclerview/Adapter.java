// Stand-in for the list library's adapter (RecyclerView's, not served here): the framework's
// BaseAdapter over a list, so that framework list views show the rows.
package recyclerview;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class Adapter<T> extends BaseAdapter {
    private final List<T> items;

    protected Adapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView's adapter gives NO_ID by default, but this stub gives the position.
        return position;
    }
}
