/*
 * Shows a photo loaded from the launching intent and lets the user overlay a frame, add stickers,
 * tint the photo with a color filter, add text with a chosen font and color, fade the photo with a
 * seek bar, and save the composed layout as a PNG. Most button taps go through onClick, which
 * decides which horizontal strip or menu is visible and fills it with items; taps on strip items
 * reach the inner listener classes, which apply the choice by its position. selectedMode is shared
 * by showItemGallery and FrameSelectListener and decides whether a position indexes frames or
 * stickers, so it is set before the strip is shown. textState keeps the font and color tools
 * closed until text has been entered. Saving renders saveLayout through its drawing cache, writes
 * it to a folder in external storage, and asks the media scanner to index the file.
 */
package com.telmenex.firephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmenex.firephotoeditor.photo.editor.frame.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.FilterOptionAdapter;
import unnamed.FilterItem;
import unnamed.FontItem;
import unnamed.FontOptionAdapter;
import unnamed.FrameItem;
import unnamed.FrameOptionAdapter;
import unnamed.ImageTouchListener;
import unnamed.InterstitialAdCallback;
import unnamed.RecyclerItemClickListener;
import unnamed.StickerView;

public class Activity_EditPhoto_fire extends Activity implements View.OnClickListener {

    /**
     * Incremented before each StickerView is created, so each new view gets a distinct id, the
     * first one being 1.
     */
    public int           itemIdCounter = 0;
    /**
     * Holds only the most recently created StickerView; stickers added earlier stay in
     * frameContainer but are no longer referenced here.
     */
    public StickerView stickerView;
    public ImageView photoImage;
    public ImageView frameImage;
    public TextView textView;
    public Button frameButton;
    public Button filterButton;
    public Button textButton;
    public Button stickerButton;
    public RecyclerView frameList;
    public RecyclerView filterList;
    public RecyclerView fontList;
    public RecyclerView stickerList;
    public LinearLayout mainMenu;
    public LinearLayout textMenu;
    public Button editTextButton;
    public Button fontButton;
    public Button paintButton;
    public Button deleteTextButton;
    public Button backButton;
    public Button saveButton;
    public FrameLayout frameContainer;
    public SeekBar opacitySeekBar;
    public Button brightnessButton;
    /**
     * Loaded in onCreate from a color array resource; index n here is item n in the filter strip,
     * which FilterSelectListener relies on.
     */
    public int[] filterColors;
    public Uri photoUri;
    public Bitmap photoBitmap;
    public LinearLayout saveLayout;
    public ArrayList<FilterItem> filterItems;
    public ArrayList<FrameItem> frameItems;
    /**
     * 0 means the shared frameList strip holds frames and 1 means stickers; FrameSelectListener
     * reads it to choose which array a tapped position indexes.
     */
    public int       selectedMode         = 0;
    public static boolean isAdShown = false;


    /**
     * Both arrays hold ten drawables, so the shared strip always has ten items and a tapped
     * position from 0 to 9 is valid for either array.
     */
    public static Integer[] frameResIds = new Integer[]{R.drawable.ff1, R.drawable.ff2, R.drawable.ff3, R.drawable.ff4, R.drawable.ff5, R.drawable.ff6, R.drawable.ff7, R.drawable.ff8, R.drawable.ff9, R.drawable.ff10};
    public static Integer[] stickerResIds = new Integer[]{R.drawable.sf1, R.drawable.sf2, R.drawable.sf3, R.drawable.sf4, R.drawable.sf5, R.drawable.sf6, R.drawable.sf7, R.drawable.sf8, R.drawable.sf9, R.drawable.sf10};

    /**
     * Asset file names; a tapped position in the font strip indexes this array directly, so the
     * order here is the order shown in the strip.
     */
    public static final String[] fontAssetNames = new String[]{"f1.ttf", "f4.ttf", "f5.ttf", "f6.ttf", "f6.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttf", "f15.ttf", "f16.ttf", "f17.ttf", "f18.ttf", "f19.ttf", "f20.ttf",
            "f31.ttf", "f32.ttf", "f33.ttf", "f34.ttf", "f35.ttf", "f36.ttf", "f37.ttf", "f2.ttf", "f3.ttf", "f38.ttf", "f39.ttf", "f7.ttf", "f8.ttf", "f9.ttf"
    };
    public final Context activityContext      = this;
    public InterstitialAd interstitialAd;


    /**
     * Reuses the single frameList strip for both frames (mode 0) and stickers (any other mode),
     * hiding the filter strip. The item list and adapter are rebuilt on each call, so switching
     * mode replaces the items rather than appending to them.
     */
    @SuppressLint("WrongConstant")
    public final void showItemGallery(int mode) {
        filterList.setVisibility(View.GONE);
        frameList.setVisibility(View.VISIBLE);
        // The strip scrolls sideways.
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameItems = new ArrayList<>();
        if (mode == 0) {
            for (Integer resId : frameResIds) {
                frameItems.add(new FrameItem(resId));
            }
        } else {
            for (Integer resId : stickerResIds) {
                frameItems.add(new FrameItem(resId));
            }
        }

        FrameOptionAdapter frameAdapter = new FrameOptionAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);
        frameAdapter.notifyDataSetChanged();
        frameList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new Activity_EditPhoto_fire.FrameSelectListener()));
    }

    /**
     * Writes the current look of saveLayout to a file named "Cake" plus the current milliseconds
     * plus ".png", so each save normally creates a new file. Write failures are caught inside and
     * reported with a "Save Failed" toast; an OutOfMemoryError anywhere in the method gives an
     * "Out Of Memory" toast.
     */
    @SuppressLint("WrongConstant")
    public final void savePhoto() {
        try {

            // The drawing cache has to be enabled before getDrawingCache so the view is rendered
            // into a bitmap; it is turned off again once the file is written.
            this.saveLayout.setDrawingCacheEnabled(true);
            Bitmap drawingCache = this.saveLayout.getDrawingCache();

            String filePath = Environment.getExternalStorageDirectory().toString();
            File dir = new File(filePath + "/" + "Fire Photo Editor");
            dir.mkdirs();
            String namePrefix = "Cake";

            File img = new File(dir, namePrefix + " " + System.currentTimeMillis() + ".png");
            String image = img.getPath();

            if (img.exists()){
                img.delete();
            }

            // Save Bitmap
            try {
                if(!img.exists()){
                    img.createNewFile();
                }

                try (FileOutputStream fileOutputStream = new FileOutputStream(img)) {
                    // PNG is lossless, so the quality argument 10 does not change the output.
                    drawingCache.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
                }

                this.saveLayout.setDrawingCacheEnabled(false);

            } catch (Exception e) {
                // A write error is logged and told, and nothing is scanned.
                e.printStackTrace();
                Toast.makeText(this.getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                return;
            }


            // Broadcasting the scan intent with the file's URI asks the media scanner to index the
            // new image so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(image)));
            this.sendBroadcast(intent);


            Toast.makeText(this.getApplicationContext(), "Save Successfully", Toast.LENGTH_LONG).show();
            Toast.makeText(Activity_EditPhoto_fire.this, "Your Image save Sucessfully", Toast.LENGTH_SHORT).show();


        } catch (OutOfMemoryError error) {
            // Catches memory errors from capturing or compressing the layout bitmap; the drawing
            // cache is left enabled on this path.
            Toast.makeText(this.getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text styling state is kept in static fields, so it is shared by every instance of this
     * activity.
     */
    public static Typeface selectedTypeface;
    public static String inputText;
    public static int selectedColor;
    /**
     * 0 means no text has been entered; it becomes 1 only after a non-empty entry is confirmed and
     * returns to 0 when the text is deleted.
     */
    public static int textState = 0;

    /**
     * Dispatches on the tapped view's id for the ten buttons registered in onCreate; the
     * brightness button has its own listener.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.Pho_DeleteFont_fire:
                textView.setText("");
                // Resetting textState closes the font and color tools again until new text is
                // entered.
                textState = 0;
                break;
            case R.id.Pho_PaintFont_fire:
                if (textState == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new color dialog is built on each tap; its Done button reads the picker's
                // current color, stores it in selectedColor and applies it to textView.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.font_dailogbox_color_fire);
                dialog.setTitle("Select Color");

                final ColorPickerView colorPicker = dialog.findViewById(R.id.ColorPicker_View_fire);
                dialog.show();
                Button btnSelect = dialog.findViewById(R.id.btnDone_fire);
                btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int color = colorPicker.getSelectedColor();
                        selectedColor = color;
                        textView.setTextColor(color);
                        dialog.dismiss();

                    }
                });

                break;

            case R.id.pho_Back_fire:

                // Reverses the Text case: hides the text menu and font strip and shows the main
                // menu again.
                textMenu.setVisibility(View.GONE);
                this.fontList.setVisibility(View.GONE);
                this.mainMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.pho_EditFont_fire: {
                // OK stores the entry in inputText but only shows it and sets textState to 1 when
                // it is non-empty; whitespace-only input counts as non-empty.
                final AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Enter Your Name");

                final EditText input = new EditText(activityContext);
                alert.setView(input);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputText = input.getEditableText().toString();

                        if (inputText.equals("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        textView.setText(inputText);
                        textState = 1;
                    }
                });

                alert.setNegativeButton("CANCEL", new DialogCancelListener());
                alert.create().show();
                break;
            }
            case R.id.pho_Filter_fire: {
                // Fills the filter strip with one item per color, both arguments being that color;
                // it takes the place of the frame strip on screen.
                this.frameList.setVisibility(View.GONE);
                this.filterList.setVisibility(View.VISIBLE);
                this.filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                filterItems = new ArrayList<>();

                for (int index = 0; index < filterColors.length; ++index) {
                    filterItems.add(new FilterItem(filterColors[index], filterColors[index]));
                }
                FilterOptionAdapter filterAdapter = new FilterOptionAdapter(this, filterItems);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                filterList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new Activity_EditPhoto_fire.FilterSelectListener()));
                break;
            }

            case R.id.photo_Font_fire:
                // The font strip is only built once text exists, because choosing a font only
                // changes textView.
                if (textState == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.frameList.setVisibility(View.GONE);
                this.filterList.setVisibility(View.GONE);
                this.fontList.setVisibility(View.VISIBLE);
                this.fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                ArrayList<FontItem> fontItems = new ArrayList<>();
                for (int index = 0; index < fontAssetNames.length; ++index) {
                    fontItems.add(new FontItem(fontAssetNames[index], fontAssetNames[index]));
                }
                FontOptionAdapter fontAdapter = new FontOptionAdapter(this, fontItems);
                this.fontList.setAdapter(fontAdapter);
                fontAdapter.notifyDataSetChanged();
                fontList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new Activity_EditPhoto_fire.FontSelectListener()));
                break;

            case R.id.pho_Frame_fire:
                // Toggles the shared strip: when hidden it switches to frame mode, fills the strip
                // and hides the other strips and the text menu; when visible, showing frames or
                // stickers, it just hides it.
                if (frameList.getVisibility() == View.GONE) {
                    // Set before the strip is filled so taps on it index frameResIds.
                    selectedMode = 0;
                    showItemGallery(0);
                    frameList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    textMenu.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.GONE);
                }
                break;

            case R.id.pho_Save_fire:

                // The interstitial is shown only if it has already loaded; saving runs right after
                // either way, without waiting for the ad to close.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                try {
                    // savePhoto reports its own failures; anything else it throws is only printed
                    // here.
                    savePhoto();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pho_Sticker_fire:
                // Unlike Frame, Sticker never toggles: each tap switches the strip to sticker mode
                // and refills it.
                selectedMode = 1;
                showItemGallery(1);
                break;
            case R.id.pho_Text_fire:
                // Opening the text menu hides the main menu; tapping Text again only hides the
                // text menu, so the main menu comes back through Back.
                if (textMenu.getVisibility() == View.GONE) {
                    textMenu.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    mainMenu.setVisibility(View.GONE);
                } else {
                    textMenu.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * In frame mode a tapped position replaces the single frame image with frameResIds[position].
     * In sticker mode a new StickerView with stickerResIds[position] and its own
     * ImageTouchListener is added to frameContainer, so each tap adds another sticker.
     */
    public class FrameSelectListener implements RecyclerItemClickListener.OnItemClickListener {
        public void onItemClick(View view, int position) {
            if (selectedMode == 0) {
                ++itemIdCounter;
                stickerView = new StickerView(getApplicationContext());
                stickerView.setId(itemIdCounter);
                frameImage.setImageResource(frameResIds[position]);
            } else {
                ++itemIdCounter;
                stickerView = new StickerView(getApplicationContext());
                stickerView.setId(itemIdCounter);
                stickerView.setImageResource(stickerResIds[position]);
                stickerView.setOnTouchListener(new ImageTouchListener());
                frameContainer.addView(stickerView);
            }
        }
    }

    /**
     * Each tap replaces the photo's previous color filter with filterColors[position]; filters do
     * not stack.
     */
    public class FilterSelectListener implements RecyclerItemClickListener.OnItemClickListener {
        public void onItemClick(View view, int position) {
            photoImage.setColorFilter(filterColors[position]);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_editphoto_fire);

        // The ad SDK is initialized before the interstitial is created and loaded; the ad callback
        // receives this activity.
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this.getApplicationContext(), this.getResources().getString(R.string.interstitial_fb));

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdCallback(Activity_EditPhoto_fire.this)).build());

        saveLayout = findViewById(R.id.SaveLayout_birth);
        // Loaded here, before any Filter tap, because the filter case reads its length and
        // FilterSelectListener indexes it.
        filterColors = this.getApplicationContext().getResources().getIntArray(R.array.ingr_color_arr);
        frameContainer = findViewById(R.id.frameLayoutmain);
        mainMenu = findViewById(R.id.layoutMenumain);
        textMenu = findViewById(R.id.layoutMenutext);
        photoImage = findViewById(R.id.setPhoto_fire);
        frameImage = findViewById(R.id.setFrame_fire);
        frameButton = findViewById(R.id.pho_Frame_fire);
        filterButton = findViewById(R.id.pho_Filter_fire);
        textButton = findViewById(R.id.pho_Text_fire);
        editTextButton = findViewById(R.id.pho_EditFont_fire);
        fontButton = findViewById(R.id.photo_Font_fire);
        paintButton = findViewById(R.id.Pho_PaintFont_fire);
        deleteTextButton = findViewById(R.id.Pho_DeleteFont_fire);
        backButton = findViewById(R.id.pho_Back_fire);
        stickerButton = findViewById(R.id.pho_Sticker_fire);
        saveButton = findViewById(R.id.pho_Save_fire);
        textView = findViewById(R.id.setText_fire);
        frameList = findViewById(R.id.Pho_recycleView_fire);
        stickerList = findViewById(R.id.recycleViewsti_fire);
        filterList = findViewById(R.id.pho_recycleViewfilter_fire);
        fontList = findViewById(R.id.pho_recycleViewfont_fire);
        // The intent data is turned into a string and passed to decodeFile as a file path, so the
        // caller must pass a URI whose string form is a readable path.
        photoUri = this.getIntent().getData();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.outHeight = 50;
        options.outWidth = 50;
        // A sample size of 4 decodes a quarter of the width and height, e.g. a 4000x3000 image
        // loads as 1000x750, one sixteenth of the pixels.
        options.inSampleSize = 4;
        this.photoBitmap = BitmapFactory.decodeFile(String.valueOf(this.photoUri), options);
        this.photoImage.setImageBitmap(this.photoBitmap);
        // The photo and the text each get their own ImageTouchListener; what a touch does is
        // defined in that class.
        this.photoImage.setOnTouchListener(new ImageTouchListener());
        this.textView.setOnTouchListener(new ImageTouchListener());
        this.frameButton.setOnClickListener(this);
        this.filterButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.editTextButton.setOnClickListener(this);
        this.fontButton.setOnClickListener(this);
        this.paintButton.setOnClickListener(this);
        this.deleteTextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);

        opacitySeekBar = findViewById(R.id.fire_starunity_opacity);
        brightnessButton = findViewById(R.id.pho_britne_fire);
        // This button only shows or hides the seek bar; the seek bar itself changes the photo's
        // opacity.
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opacitySeekBar.getVisibility() == View.GONE)
                    opacitySeekBar.setVisibility(View.VISIBLE);
                else
                    opacitySeekBar.setVisibility(View.GONE);
            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 255 to give the photo's alpha, so 255 is fully opaque and
                // 128 gives about 0.502.
                photoImage.setAlpha(progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void onDestroy() {
        // The interstitial is destroyed before the activity so the ad's resources are released
        // with it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads the typeface from assets on each tap and keeps it in the static selectedTypeface as
     * well as applying it to textView.
     */
    public class FontSelectListener implements RecyclerItemClickListener.OnItemClickListener {
        public void onItemClick(View view, int position) {
            selectedTypeface = Typeface.createFromAsset(getAssets(), fontAssetNames[position]);
            textView.setTypeface(selectedTypeface);
        }
    }
    /**
     * Used as the text dialog's CANCEL button; it only closes the dialog, leaving the text and
     * textState unchanged.
     */
    public class DialogCancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
        }
    }
}
