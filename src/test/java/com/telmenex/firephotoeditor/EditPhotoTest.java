/*
 * Robolectric tests of the photo editor screen. Small helpers click buttons, dispatch raw touches,
 * tap strip items and type into the text dialog, and each helper drains the main looper so that
 * posted work such as list layout runs before the checks. The tests cover the frame, sticker and
 * filter strips, the text tools (entering, colouring, setting a font, deleting), the refusals when
 * the text is empty, the opacity bar, dragging the photo, and saving, both when it succeeds and
 * when it fails.
 */
package com.telmenex.firephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.telmenex.firephotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoTest {
    /**
     * JUnit makes a new instance of the class for each test, so every test starts with a freshly
     * set-up editor.
     */
    private final Activity_EditPhoto_fire editor = Robolectric.buildActivity(Activity_EditPhoto_fire.class).setup().get();

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Idling runs work that the click posted, such as laying out a strip that has just been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState), and x and y are
        // in the coordinates of the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tapItem(RecyclerView list, int position) {
        // The item is scrolled into place and laid out first; otherwise findViewByPosition would
        // give null for an item off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // A down and an up at the same point, 1 px inside the item's corner, form the single tap
        // that the item-click listener waits for. getLeft and getTop are already in the list's
        // coordinates.
        touch(list, MotionEvent.ACTION_DOWN, item.getLeft() + 1, item.getTop() + 1);
        touch(list, MotionEvent.ACTION_UP, item.getLeft() + 1, item.getTop() + 1);
    }

    private void enterText(String text) {
        click(R.id.pho_EditFont_fire);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Pressing the positive button submits the text. With empty text, this gives the "Please
        // Enter Text" toast used below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameShowsTheStripATapSetsTheOverlayAndFrameAgainHidesTheStrip() {
        // The frame button toggles the strip: this first click shows it, and the second click
        // below hides it.
        click(R.id.pho_Frame_fire);
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        assertEquals(10, editor.frameList.getAdapter().getItemCount());

        // Position 7, the eighth item, is expected to set the overlay to R.drawable.ff8.
        tapItem(editor.frameList, 7);
        BitmapDrawable overlay = (BitmapDrawable) editor.frameImage.getDrawable();
        // sameAs compares the pixels, because decodeResource returns a new bitmap rather than the
        // one the overlay holds.
        assertTrue(overlay.getBitmap().sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.ff8)));

        click(R.id.pho_Frame_fire);
        assertEquals(View.GONE, editor.frameList.getVisibility());
    }

    @Test
    public void eachStickerTapAddsOneMoreSticker() {
        // The container already has children, so the count is taken first. Stickers are added to
        // the end, which puts the second one at index before + 1.
        int before = editor.frameContainer.getChildCount();
        click(R.id.pho_Sticker_fire);
        // The sticker button fills the same frameList strip with stickers.
        tapItem(editor.frameList, 0);
        tapItem(editor.frameList, 1);
        assertEquals(before + 2, editor.frameContainer.getChildCount());

        assertTrue(editor.frameContainer.getChildAt(before + 1) instanceof StickerView);
    }

    @Test
    public void filterTapAppliesThatColourToThePhoto() {
        click(R.id.pho_Filter_fire);
        tapItem(editor.filterList, 2);
        // PorterDuffColorFilter compares equal by its colour and mode, so this checks that the
        // third filter colour was applied with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(editor.filterColors[2], PorterDuff.Mode.SRC_ATOP), editor.photoImage.getColorFilter());
    }

    @Test
    public void textIsEnteredPaintedGivenAFontDeletedAndBackShowsTheMainMenu() {
        click(R.id.pho_Text_fire);
        assertEquals(View.VISIBLE, editor.textMenu.getVisibility());
        enterText("Hello");
        assertEquals("Hello", editor.textView.getText().toString());

        click(R.id.Pho_PaintFont_fire);
        Dialog paint = ShadowDialog.getLatestDialog();
        ColorPickerView picker = paint.findViewById(R.id.ColorPicker_View_fire);
        // With the stub picker, a touch at the centre lands in column 6 and row 3, which gives HSV
        // (180, 1, 0.5). The touch only counts if the picker has been laid out with a nonzero
        // size.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, picker.getHeight() / 2f);
        // The colour is read after the touch but before Done, so it is still the text's earlier
        // colour.
        int before = editor.textView.getCurrentTextColor();
        paint.findViewById(R.id.btnDone_fire).performClick();
        assertEquals(picker.getSelectedColor(), editor.textView.getCurrentTextColor());
        assertNotEquals(before, editor.textView.getCurrentTextColor());

        click(R.id.photo_Font_fire);
        tapItem(editor.fontList, 3);
        // selectedTypeface is a static field, so it is read from the class rather than from the
        // editor instance.
        assertNotNull(Activity_EditPhoto_fire.selectedTypeface);
        assertSame(Activity_EditPhoto_fire.selectedTypeface, editor.textView.getTypeface());

        click(R.id.Pho_DeleteFont_fire);
        assertEquals("", editor.textView.getText().toString());
        click(R.id.pho_Back_fire);
        assertEquals(View.VISIBLE, editor.mainMenu.getVisibility());
        assertEquals(View.GONE, editor.textMenu.getVisibility());
    }

    @Test
    public void emptyTextFontAndPaintAreRefusedUntilTextIsEntered() {
        click(R.id.pho_Text_fire);
        // Deleting first guarantees that the text is empty before the empty entry and the refused
        // actions.
        click(R.id.Pho_DeleteFont_fire);
        enterText("");
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());

        click(R.id.photo_Font_fire);
        // A refused font button leaves the font strip hidden.
        assertEquals(View.GONE, editor.fontList.getVisibility());
        click(R.id.Pho_PaintFont_fire);
        // Three toasts are expected: one for the empty entry, then one each for the refused font
        // and the refused paint.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void opacityButtonShowsTheBarWhichSetsThePhotosAlpha() {
        click(R.id.pho_britne_fire);
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        // Progress runs on a 0 to 255 scale, so 128 should give an alpha of about 0.502.
        editor.opacitySeekBar.setProgress(128);
        assertEquals(128 / 255f, editor.photoImage.getAlpha(), 0.0001);
    }

    @Test
    public void dragMovesThePhotoWithTheFinger() {
        float x = editor.photoImage.getX(), y = editor.photoImage.getY();
        touch(editor.photoImage, MotionEvent.ACTION_DOWN, 10, 10);
        // The finger moves from (10, 10) to (60, 40), which is 50 across and 30 down, and the
        // photo must move by the same amounts.
        touch(editor.photoImage, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(x + 50, editor.photoImage.getX(), 0.01);
        assertEquals(y + 30, editor.photoImage.getY(), 0.01);
    }

    @Test
    public void saveWritesTheImageAndAsksTheMediaScanner() {
        click(R.id.pho_Save_fire);
        // The save creates the folder, so listFiles does not return null here. Exactly one file is
        // expected in it.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Fire Photo Editor").listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // The first broadcast asks the media scanner to index the new file, given as a file Uri.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(saved[0]), broadcasts.get(0).getData());
        assertEquals("Your Image save Sucessfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveThatCannotWriteSaysItFailed() throws Exception {
        // A plain file where the folder belongs makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Fire Photo Editor").createNewFile());
        // The write fails because a plain file occupies the folder's path.
        click(R.id.pho_Save_fire);
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
        // A count of one means the failure toast is the only toast, with no success toast shown
        // before it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
    }
}
