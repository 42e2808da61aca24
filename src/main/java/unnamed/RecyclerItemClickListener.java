/*
 * Reports a tap on a RecyclerView item. Every touch passes through onInterceptTouchEvent, and the
 * gesture detector answers true only when a touch ends a single tap. At that moment, if a child
 * lies under the finger, the listener is given the child and its adapter position, and the event
 * is consumed.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on an item of a RecyclerView into onItemClick with that item's adapter position.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector tapDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Only the up that completes a single tap returns true. The down, scrolls and
                // flings return false here, so they fall through and the list still scrolls.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The x and y values are in the list's coordinates, which is what findChildViewUnder
        // expects. Over a gap between items this gives null.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && tapDetector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the child is being removed or
            // the adapter has not yet laid it out.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            // Returning true intercepts the rest of the gesture, so the tapped item does not also
            // get it.
            return true;
        }
        return false;
    }
}
