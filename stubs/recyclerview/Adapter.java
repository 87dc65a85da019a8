// Stand-in for the list library's adapter (RecyclerView's, not served here): its field a is the
// observable whose b() tells the list that the data changed, handed on to the framework's
// BaseAdapter so that framework list views show the rows.
package recyclerview;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class Adapter<T> extends BaseAdapter {
    public final Observable a = new Observable();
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
        return position;
    }

    public class Observable {
        public void b() {
            notifyDataSetChanged();
        }
    }
}
