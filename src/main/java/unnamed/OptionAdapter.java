/*
 * Base of the editor strips: a subclass supplies how to make a cell's view and how to fill it from
 * one item, and this class does the rest. Each new holder gets a fresh view sized to a 64 dp
 * square, and each bind fills that holder's view from the item at the position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each item of an editor strip as one square view, which the subclass makes and fills.
 */
public abstract class OptionAdapter<T, V extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list is kept by reference and is not copied, so a change to it only shows after the
     * adapter is notified.
     */
    public final List<T> items;

    public OptionAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract V createView();

    protected abstract void bind(V view, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = createView();
        // Converts 64 dp to pixels, with the fraction dropped. For example, a density of 1.5 gives
        // 96 px, and a density of 2 gives 128.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // An empty anonymous subclass is made because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because each holder's itemView came from createView.
        bind((V) holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
