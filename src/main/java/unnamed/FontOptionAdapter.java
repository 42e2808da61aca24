/*
 * Fills the font strip: the base adapter makes one centred text view per cell, and each bind
 * writes the font's name in the typeface loaded from that font's asset file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font strip: each font's name drawn in its own typeface from assets.
 */
public class FontOptionAdapter extends OptionAdapter<FontItem, TextView> {
    public FontOptionAdapter(Context context, ArrayList<FontItem> items) {
        super(context, items);
    }

    @Override
    protected TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void bind(TextView view, FontItem item) {
        view.setText(item.name);
        // The typeface is built from the asset again on every bind, including when a recycled cell
        // is rebound, and Typeface.createFromAsset throws if the named asset does not exist.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), item.assetName));
    }
}
