/*
 * Moves a view so that the point first touched stays under the finger, using screen coordinates so
 * the view's own movement does not change the readings.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with the finger.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the distance from the finger to the view's corner. For example, with a
                // view at x 100 and the finger at raw x 130, offsetX is -30.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing that example, a move to raw x 180 puts the view at 150, which is 50
                // pixels further, the same distance the finger moved.
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                break;
        }
        // Consuming every event, including the down, keeps the MOVE events coming to this
        // listener.
        return true;
    }
}
