// Stand-in for the colour picker library's view: a grid of hues (across) from bright to dark
// (down); a touch takes the colour of the cell under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int COLUMNS = 12;
    private static final int ROWS = 6;
    private final Paint paint = new Paint();
    private int selectedColor = Color.BLACK;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour of each cell comes from its column (hue in 30-degree steps) and its row (value
     * falling by one sixth per row). The library's view draws a colour wheel instead.
     */
    private static int colorOfCell(int column, int row) {
        return Color.HSVToColor(new float[]{360f * column / COLUMNS, 1f, 1f - (float) row / ROWS});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / COLUMNS;
        float cellHeight = (float) getHeight() / ROWS;
        for (int column = 0; column < COLUMNS; column++) {
            for (int row = 0; row < ROWS; row++) {
                paint.setColor(colorOfCell(column, row));
                canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            int column = Math.max(0, Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth())));
            int row = Math.max(0, Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight())));
            selectedColor = colorOfCell(column, row);
        }
        return true;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
