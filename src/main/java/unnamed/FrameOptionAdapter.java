/*
 * Fills the frame and sticker strip: the base adapter makes one image view per cell, and each bind
 * shows the item's drawable as its thumbnail.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The frame and sticker strip: a thumbnail of each drawable.
 */
public class FrameOptionAdapter extends OptionAdapter<FrameItem, ImageView> {
    public FrameOptionAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, items);
    }

    @Override
    protected ImageView createView() {
        return new ImageView(context);
    }

    @Override
    protected void bind(ImageView view, FrameItem item) {
        // The Integer is unboxed for setImageResource, so an item whose resId is null throws here.
        view.setImageResource(item.resId);
    }
}
