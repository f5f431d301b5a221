/*
 * Runs a book-cover editor screen around a StickerLayout canvas that holds the background, image
 * stickers and text stickers. A bottom ViewFlipper panel has pages for backgrounds, fonts, text
 * effects and stickers, and ComponentsFragment instances fill those pages. onCreate reads a
 * template or picture path from the launching Intent, sets the first background, and wires the
 * seek bars, dialogs and slide animations. The sticker callbacks keep the last added or tapped
 * sticker in selectedView, and shadow and text-effect edits act on it only when it is a
 * TextSticker. Category buttons store an index into the Constants arrays and reload the matching
 * list, and saving locks the canvas and hands it to SaveImage.
 */
package alnelin.bookcovermakerpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import alnelin.bookcovermakerpro.AdsLib.AdsHelper;
import alnelin.bookcovermakerpro.AppInterface.OnItemAddedListener;
import alnelin.bookcovermakerpro.AppInterface.OnItemChangeListener;
import alnelin.bookcovermakerpro.Dialogs.AppColorDialog;
import alnelin.bookcovermakerpro.Dialogs.Dialogs;
import alnelin.bookcovermakerpro.OwnFragments.ComponentsFragment;
import alnelin.bookcovermakerpro.Utility.AppPermissions;
import alnelin.bookcovermakerpro.Utility.AppUtils;
import alnelin.bookcovermakerpro.Utility.Constants;
import alnelin.bookcovermakerpro.Utility.SaveImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity is its own listener for sticker operations, the three shadow seek bars, the text
 * and gradient dialog callbacks, the slide buttons and the slide animations, so most events end in
 * methods of this class.
 */
public class Editor extends AppCompatActivity implements StickerView.OnStickerOperationListener, SeekBar.OnSeekBarChangeListener, OnItemAddedListener, OnItemChangeListener, View.OnClickListener, Animation.AnimationListener {
    RelativeLayout parentLayout;
    /**
     * Comes from the "PIC_PATH" extra. When it is null the background comes from templatePath in
     * assets, "color" opens the gradient dialog, and any other value is read as an image file path
     * or URI.
     */
    String picPath;

    //Main Layout
    RelativeLayout panelcontainer;
    /**
     * Last sticker added or tapped. Shadow, color and text-effect edits apply only while this
     * holds a TextSticker. It is cleared in onStickerDeleted when its sticker is removed.
     */
    Sticker selectedView;
    /**
     * Bottom panel that the slide animations show and hide. Its GONE state is the test the
     * panel-opening methods use to decide whether to slide it up first.
     */
    RelativeLayout relativeLayout;
    /**
     * Passed to SaveImage together with stickerLayout when the cover is saved.
     */
    RelativeLayout drawingCanvas;
    StickerLayout stickerLayout;
    SeekBar effectBar;
    /**
     * Overlay image whose alpha follows effectBar; it is handed to backgroundFragment with the
     * bar.
     */
    ImageView effectLayout;
    ImageView frameLayout;
    /**
     * Its pages are chosen by index through trasitionFunc: 0 backgrounds, 1 fonts, 2 text effects
     * and 3 stickers, as the panel-opening methods call it.
     */
    ViewFlipper Container;

    //Rv
    RecyclerView plainBacksRV, fontRv, stickerRv, textEffectRv;
    //Fragments
    ComponentsFragment backgroundFragment, fontFragment, stickerFragment, textEffectFragment;


    /**
     * Last highlighted category button in each group, kept so its highlight can be cleared when
     * another button in the same group is picked.
     */
    View mBackView, mFontView, mStickView;


    SeekBar shadowRadius, shadowX, shadowY; //Shadow radius and offset
    /**
     * Current shadow settings shared by the three seek bars and the shadow color picker. Each
     * change reapplies all four values together, so one bar moving keeps the others' last values.
     */
    int radius, y, x, shadowColor;

    AdsHelper adsHelper;
    /**
     * Indices into Constants.BACKGROUNDS, Constants.FONTS and Constants.ITEMS. They persist while
     * the activity lives, so reopening a panel shows the last chosen category.
     */
    int stickCat, backCat, fontCat;

    ImageView slideUpBtn,slideDownBtn;

    /**
     * in is loaded again on every trasitionFunc call; slideUp and slideDown are loaded once in
     * onCreate.
     */
    Animation slideUp,slideDown,in;



    AppPermissions appPermissions;
    Dialogs.gradientDialog gradientDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);

        Intent intent = getIntent();

        // Assigns the templatePath field declared further down the class; it is only read when
        // picPath is null.
        templatePath = intent.getStringExtra("TEMPLATE");
        picPath = intent.getStringExtra("PIC_PATH");

        appPermissions = new AppPermissions(this);
        appPermissions.checkForReadPermission();
        appPermissions.checkForWritePermission();


        //Initialize Bottom Panel RelativeLayout
        relativeLayout = (RelativeLayout) findViewById(R.id.include_container);
        panelcontainer = (RelativeLayout) findViewById(R.id.panel_container);

        drawingCanvas = (RelativeLayout) findViewById(R.id.drawing_canvas);

        // Initializer Bottom Panel of ViewFlipper
        Container = (ViewFlipper) findViewById(R.id.include_layout);

        //Initialize StickerLayout
        stickerLayout = (StickerLayout) findViewById(R.id.drawing_space);

        //Initialize Effects,opacity Bar and Effect Layout
        effectLayout = (ImageView) findViewById(R.id.effect_layout);
        effectBar = (SeekBar) findViewById(R.id.effect_opacity);
        setEffectBar();


        //RecycleViews Initialization
        plainBacksRV = (RecyclerView) findViewById(R.id.plainBacksRV);
        fontRv = (RecyclerView) findViewById(R.id.fontsRV);
        stickerRv = (RecyclerView) findViewById(R.id.stickerRV);
        textEffectRv = (RecyclerView) findViewById(R.id.textEffectRv);


        //SeekBar Initialization for shadow radius and offset
        shadowRadius = (SeekBar) findViewById(R.id.shadowRadius);
        shadowX = (SeekBar) findViewById(R.id.shadowX);
        shadowY = (SeekBar) findViewById(R.id.shadowY);

        //Initialize default shadow offset, radius and color
        y = 2;
        x = 2;
        radius = 2;
        shadowColor = Color.BLUE;

        stickCat = 0;
        backCat = 0;
        fontCat = 0;

        //Listener for Sticker Operation
        stickerLayout.setOnStickerOperationListener(this);

        //Initialize Fragments
        backgroundFragment = new ComponentsFragment(this, plainBacksRV, effectLayout, effectBar);
        // backgroundFragment gets the effect overlay and its opacity bar, while the font, sticker
        // and text-effect fragments get stickerLayout.
        fontFragment = new ComponentsFragment(this, fontRv,stickerLayout);
        stickerFragment = new ComponentsFragment(this, stickerRv,stickerLayout);
        textEffectFragment = new ComponentsFragment(this, textEffectRv,stickerLayout);
        // Fills the background list with category 0 so the page is populated before the panel is
        // first opened.
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat],backCat); //Setting Default BackGround Rv

        shadowRadius.setOnSeekBarChangeListener(this);
        shadowX.setOnSeekBarChangeListener(this);
        shadowY.setOnSeekBarChangeListener(this);


        //Initialize gradient dialog
        gradientDialog=new Dialogs.gradientDialog(this);
        gradientDialog.setOnItemChangeListener(this);

        backgroundFunc(templatePath,picPath);  //setting background from previous Activity

        //Bottom Panel Hide and Show Btns

        slideUpBtn = (ImageView) findViewById(R.id.slide_up_btn);
        slideDownBtn = (ImageView) findViewById(R.id.slide_down_btn);

        slideUpBtn.setOnClickListener(this);
        slideDownBtn.setOnClickListener(this);


        // Both animations report to this activity: onAnimationStart makes the panel visible for
        // slideUp and onAnimationEnd hides it for slideDown.
        slideDown = AnimationUtils.loadAnimation(this,R.anim.slide_down);
        slideUp = AnimationUtils.loadAnimation(this,R.anim.slide_up);

        slideDown.setAnimationListener(this);
        slideUp.setAnimationListener(this);

    }

    //Delete Control Buttons from the Selected Text or Component
    public void iconsNullFunc(View v){
        // Passes null for all four icon slots and redraws, so the selected sticker's control
        // buttons are no longer drawn.
        stickerLayout.setStickerIcons(null,null,null,null);
        stickerLayout.invalidate();
    }

    /**
     * path wins over aPath. For example, with path null and aPath set, the asset at aPath is
     * opened and becomes the background; with path "color", only the gradient dialog opens and its
     * choice arrives through onBackgroundGradientChange.
     */
    public void backgroundFunc(String aPath,String path) {

        if(path!=null)
        {
            if(path.equals("color"))
            {
                //Show Gradient Dialog
                gradientDialog.show();
            }
            else
            {
                Drawable drawable = Drawable.createFromPath(Uri.parse(path).getPath());
                stickerLayout.setBackground(drawable);
            }
        }
        else{

            // Shows the asset path being loaded as a short toast.
            Toast.makeText(this,aPath,Toast.LENGTH_SHORT).show();
            // try-with-resources closes the asset stream. On IOException the trace is printed and
            // the background is left as it was.
            try (InputStream stream = getAssets().open(aPath)) {
                Drawable ds=Drawable.createFromStream(stream,null);
                stickerLayout.setBackground(ds);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Locks sticker touch editing while the screen is paused; onResume unlocks it, which also
        // undoes the lock that saveFunc sets.
        stickerLayout.setLocked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stickerLayout.setLocked(false);
    }

    //Set Effect Opacity
    public void setEffectBar() {
        effectBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress goes straight in as the 0–255 image alpha, where 0 is fully
                // transparent.
                effectLayout.setImageAlpha(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //All Background Functions from the Relative Layout
    public void backFunc(View view) {
        // Slides the panel up only when it is hidden; onAnimationStart then makes it and the
        // flipper visible.
        if(relativeLayout.getVisibility()==View.GONE)
        {
            relativeLayout.startAnimation(slideUp);
        }
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat],backCat);
        trasitionFunc(0);
    }

    /**
     * Highlights the pressed button, resets the background category to 0 and reloads that list.
     */
    public void blurBackFunc(View view) {
        viewBackSwitch(view);

        backCat=0;
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat],backCat);

    }

    /**
     * Opens the cropper with a fixed 1:1 ratio. The cropped image comes back in onActivityResult
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void galleryFunc(View v){
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)  //Fix Aspect Ratio True
                .setAspectRatio(1,1)   //Set Aspect Ratio
                .start(this);   //Intent To Gallery For Picking Image
    }

    /**
     * The dialog is built on stickerLayout, so the chosen color is applied to the canvas
     * background.
     */
    public void backColorFunc(View view) {
        AppColorDialog.ColorDialog colorDialog=new AppColorDialog.ColorDialog(this,stickerLayout);
        colorDialog.showBackColorDialog();
    }



    //All Funtions for Font Selection and Setting
    public void fontFunc(View view) {
        if (relativeLayout.getVisibility() == View.GONE) {
            relativeLayout.startAnimation(slideUp);
        }
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
        trasitionFunc(1);

    }

    /**
     * Each font category button sets fontCat to its fixed index into Constants.FONTS: brush 0,
     * comic 1, decorative 2, groovy 3, love 4, modern 5, old 6, sans 7.
     */
    public void brushFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=0;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);

    }

    public void comicFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=1;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void decorativeFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=2;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void groovyFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=3;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void loveFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=4;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void modernFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=5;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void oldFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=6;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void sansFontFunc(View view) {
        viewFontSwitch(view);
        fontCat=7;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    /**
     * The dialog starts with null text for a new entry. Its result returns through onTextSelected,
     * and the text-effect page is opened and bound to this activity so picks reach
     * onTextEffectChanged.
     */
    public void textFunc(View view) {
        Dialogs.AddTextDialog textDialog = new Dialogs.AddTextDialog(this,null);
        textDialog.setOnTextAddedListener(this);
        textDialog.show();

        if (relativeLayout.getVisibility() == View.GONE) {
            relativeLayout.startAnimation(slideUp);
        }
        trasitionFunc(2);

        textEffectFragment.setTextEffectRecycleView(Constants.TEXTPATTERN);
        textEffectFragment.setOnItemChangeListener(this);
    }

    //All Funtions for Stickers Selection and Setting
    public void setFunc(View view) {
        if (relativeLayout.getVisibility() == View.GONE) {
            relativeLayout.startAnimation(slideUp);
        }
        trasitionFunc(3);
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);


    }


    /**
     * Sticker category buttons set stickCat to a fixed index into Constants.ITEMS: 3d 0, 2d 1,
     * funny 2, funky 3, simple 4.
     */
    public void func3d(View view) {
        viewStickSwitch(view);

        stickCat=0;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);

    }

    public void func2d(View view) {
        viewStickSwitch(view);

        stickCat=1;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);

    }

    public void funcFunny(View view) {
        viewStickSwitch(view);

        stickCat=2;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void funcFunky(View view) {
        viewStickSwitch(view);

        stickCat=3;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void funcSimple(View view) {
        viewStickSwitch(view);

        stickCat=4;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    //Save the canvas as an image
    public void saveFunc(View view) {
        // Locks the canvas so touches cannot change it while it is captured. Nothing here unlocks
        // it; it stays locked until onResume runs again.
        stickerLayout.setLocked(true);
        new SaveImage(this,drawingCanvas,stickerLayout).SaveNow();
    }

    public void colorFunc(View view) {
        // Hands over the current selectedView as it is, which may be null or a non-text sticker,
        // along with stickerLayout.
        AppColorDialog.ColorDialog colorDialog1=new AppColorDialog.ColorDialog(this,selectedView,stickerLayout);
        colorDialog1.showColorDialog();
    }

    //Crop Output Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The crop result is decoded from its file path and added as a new image sticker,
                // which onStickerAdded then makes the selection.
                stickerLayout.addImageSticker(BitmapFactory.decodeFile(resultUri.getPath()));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop errors are shown to the user. Any other resultCode, such as a cancel, is
                // ignored.
                Exception error = result.getError();
                Toast.makeText(this, "Crop Failed : " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    // Highlight the selected category button
    public void viewFontSwitch(View view) {
        // Clearing the old button with resource 0 before highlighting the new one keeps at most
        // one highlighted button in the font group; the next two methods do the same for
        // backgrounds and stickers.
        if (mFontView != null) {
            mFontView.setBackgroundResource(0);
        }
        view.setBackgroundResource(R.drawable.btn_back);
        mFontView = view;
    }

    public void viewBackSwitch(View view) {
        if (mBackView != null) {
            mBackView.setBackgroundResource(0);
        }
        view.setBackgroundResource(R.drawable.btn_back);
        mBackView = view;
    }

    public void viewStickSwitch(View view) {
        if (mStickView != null) {
            mStickView.setBackgroundResource(0);
        }
        view.setBackgroundResource(R.drawable.btn_back);
        mStickView = view;
    }


    //transitionFunc
    public void trasitionFunc(int i) {

        in = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in);
        // setDisplayedChild jumps straight to page i. The fade is attached with setAnimation
        // rather than started directly.
        Container.setFlipInterval(1000);
        Container.setDisplayedChild(i);
        Container.setAnimation(in);



    }



    //Sticker Functions
    @Override
    public void onStickerAdded(Sticker sticker) {
        // Adding or tapping a sticker makes it the target of the shadow, color and text-effect
        // controls.
        selectedView = sticker;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        selectedView = sticker;
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Compared by reference, so deleting any other sticker leaves the selection untouched.
        if (selectedView == sticker) {
            selectedView = null;
        }
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        // Reopens the text dialog prefilled with the tapped sticker's text. The new text comes
        // back through onTextSelected, which replaces selectedView's text when the edited flag is
        // set.
        if (selectedView != null && selectedView instanceof TextSticker) {
            String textString = ((TextSticker) sticker).getText();
            Dialogs.AddTextDialog textDialog = new Dialogs.AddTextDialog(this, textString);
            textDialog.setOnTextAddedListener(this);
            textDialog.show();
        }
    }

    /**
     * Comes from the "TEMPLATE" extra and names an asset used as the starting background.
     */
    String templatePath;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each case stores the new value and reapplies all four shadow settings, then calls
        // replace so the layout picks up the changed sticker. Without a text selection the toast
        // fires only when progress lands exactly on 2 for radius or 5 for an offset, so a drag
        // shows it once per pass, not once per step.
        switch (seekBar.getId()) {
            case R.id.shadowRadius:
                radius = i;
                if (selectedView != null && selectedView instanceof TextSticker) {
                    ((TextSticker) selectedView).setShadow(radius, x, y,shadowColor);
                    stickerLayout.replace(selectedView);
                } else if (i == 2) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shadowX:
                x = i;
                if (selectedView != null && selectedView instanceof TextSticker) {
                    ((TextSticker) selectedView).setShadow(radius, x, y,shadowColor);
                    stickerLayout.replace(selectedView);
                } else if (i == 5) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.shadowY:
                y = i;
                if (selectedView != null && selectedView instanceof TextSticker) {
                    ((TextSticker) selectedView).setShadow(radius, x, y,shadowColor);
                    stickerLayout.replace(selectedView);
                } else if (i == 5) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The picker starts from a fixed color on a flower wheel with density 12. Live selections are
     * ignored, and only the OK button applies a color.
     */
    public void shadowColorFunc(View v) {
        //Show Dialog For Selection Text Shadow Color
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose Shadow color")
                .initialColor(Color.rgb(100,100,10))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colour, Integer[] allColors) {
                        Toast.makeText(getApplicationContext(),"color",Toast.LENGTH_SHORT).show();

                        // instanceof is false for null, so with no text selected the picked color
                        // is dropped and shadowColor keeps its old value.
                        if(selectedView instanceof TextSticker)
                        {
                            shadowColor=colour;
                            ((TextSticker) selectedView).setShadow(radius, x, y,colour);
                            stickerLayout.replace(selectedView);
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * edited true rewrites the selected text sticker in place; false adds a new text sticker.
     * Because edited is a boxed Boolean, a null value would throw on unboxing.
     */
    @Override
    public void onTextSelected(String text,Boolean edited) {
        //Setting Text
        if(edited)
        {
            if(selectedView instanceof TextSticker)
            {
                ((TextSticker)selectedView).replaceTextSticker(selectedView,stickerLayout,text);
            }
        }
        else {
            stickerLayout.addTextSticker(text);
            Toast.makeText(this,"Double Tap To Edit",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTextColorChanged(int color) {

    }

    /**
     * The bitmap becomes the text's fill image; replace makes the layout pick up the change, and
     * without a selected text sticker only a toast is shown.
     */
    @Override
    public void onTextEffectChanged(Bitmap bitmap) {

        //Setting Effect to Text
        if(selectedView!=null && selectedView instanceof TextSticker){
            ((TextSticker) selectedView).setTextImage(bitmap);
            stickerLayout.replace(selectedView);
        }else{
            Toast.makeText(getApplicationContext(),"Select Text First !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A plain color from the dialog replaces whatever background drawable the canvas had,
     * including an asset or gradient.
     */
    @Override
    public void onBackgroundColorChange(int color) {
        stickerLayout.setBackgroundColor(color);
    }

    /**
     * A gradient chosen in the gradient dialog, for example after a "color" picPath, becomes the
     * canvas background.
     */
    @Override
    public void onBackgroundGradientChange(GradientDrawable gradientDrawable) {
        stickerLayout.setBackground(gradientDrawable);
    }

    /**
     * Back never closes the screen directly: "Yes" finishes the activity, and "No" only dismisses
     * the dialog and stays on the editor.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Exit");
        alertDialog.setMessage("Unsaved Data Will Be Lost");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog,int which) {
                finish();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {  public void onClick(DialogInterface dialog,int which){
            dialog.cancel();

        }});
        alertDialog.show();
    }

    //Delete All Cache
    @Override
    protected void onStop() {
        // The cache is cleared both here and in onDestroy, each time before calling the superclass
        // method.
        AppUtils.deleteCache(getApplicationContext());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AppUtils.deleteCache(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both buttons animate the same bottom panel; visibility changes come from the animation
        // listeners, not from this method.
        switch (v.getId())
        {
            case R.id.slide_down_btn:
                relativeLayout.startAnimation(slideDown);
                // Replaces the activity listener set in onCreate. From then on slideDown reports
                // to this listener, which hides the same two views at the end, so onAnimationEnd
                // of the activity no longer sees slideDown.
                slideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relativeLayout.setVisibility(View.GONE);
                        Container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;

            case R.id.slide_up_btn:
                // No break is needed because this is the last case.
                relativeLayout.startAnimation(slideUp);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Compares against the slideUp instance loaded in onCreate, so only that animation makes
        // the panel visible.
        if(animation.equals(slideUp))
        {
            // Made visible at the start so the panel can be seen while it slides in.
            relativeLayout.setVisibility(View.VISIBLE);
            Container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only at the end so the slide-out plays before the panel disappears.
        if(animation.equals(slideDown))
        {
            relativeLayout.setVisibility(View.GONE);
            Container.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
