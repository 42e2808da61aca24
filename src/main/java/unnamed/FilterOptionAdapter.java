/*
 * Fills the filter strip: the base adapter sizes and positions each cell, and this class makes a
 * plain view whose background becomes the item's colour.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The filter strip: a swatch of each colour.
 */
public class FilterOptionAdapter extends OptionAdapter<FilterItem, View> {
    public FilterOptionAdapter(Context context, ArrayList<FilterItem> items) {
        super(context, items);
    }

    @Override
    protected View createView() {
        return new View(context);
    }

    @Override
    protected void bind(View view, FilterItem item) {
        // Only the swatch colour is shown here; the item's filterColor is not read by this
        // adapter.
        view.setBackgroundColor(item.swatchColor);
    }
}
