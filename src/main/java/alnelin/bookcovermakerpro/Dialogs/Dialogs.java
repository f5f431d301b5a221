/*
 * Holds three custom dialogs, each inflated from its own layout with a transparent window
 * background and no title. The exit dialog offers star ratings that open either a feedback email
 * or the app's store page, and it closes the host activity on back. The text dialog collects a
 * non-empty string and returns it, with a flag for whether it was editing existing text, through
 * OnItemAddedListener. The gradient dialog keeps a start colour, an end colour, a gradient type
 * and a radius, rebuilds a preview GradientDrawable whenever any of them changes, and on apply
 * sends either a solid colour or that drawable through OnItemChangeListener. Both listeners must
 * be set through their setters before the user confirms.
 */
package alnelin.bookcovermakerpro.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import alnelin.bookcovermakerpro.AppInterface.OnItemAddedListener;
import alnelin.bookcovermakerpro.AppInterface.OnItemChangeListener;
import alnelin.bookcovermakerpro.Editor;
import alnelin.bookcovermakerpro.R;

public class Dialogs {

    /**
     * Rating and exit dialog; the same object handles clicks on all five stars and the close
     * button.
     */
    public static class AddExitDailog extends Dialog implements View.OnClickListener{

        Context mContext;
        ImageView star1, star2, star3, star4, star5, closeRateBtn;

        /**
         * The context must be an Activity, because the back-key handler casts it to finish it.
         */
        public AddExitDailog(final Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.exit_dialog_layout);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mContext = context;

                    star1 = (ImageView) findViewById(R.id.star1);
                    star2 = (ImageView) findViewById(R.id.star2);
                    star3 = (ImageView) findViewById(R.id.star3);
                    star4 = (ImageView) findViewById(R.id.star4);
                    star5 = (ImageView) findViewById(R.id.star5);
                    closeRateBtn = (ImageView) findViewById(R.id.close_rate_btn);

                    star1.setOnClickListener(this);
                    star2.setOnClickListener(this);
                    star3.setOnClickListener(this);
                    star4.setOnClickListener(this);
                    star5.setOnClickListener(this);
                    closeRateBtn.setOnClickListener(this);

                    // The toast appears as soon as the dialog is constructed, before it is shown.
                    Toast.makeText(getContext(),"Press Again to Exit...", Toast.LENGTH_SHORT).show();

            // Handles keys for the dialog: back finishes the host activity instead of only
            // dismissing the dialog.
            this.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ((Activity)context).finish();
                    }
                    // Returns true for every key, including key-up events, so the dialog consumes
                    // all keys and default back dismissal never runs.
                    return true;
                }
            });

        }


        @Override
        public void onClick(View v) {

            // Stars one to three fall through to the feedback email, and stars four and five fall
            // through to the store page.
            switch (v.getId()) {

                case R.id.star1:

                case R.id.star2:

                case R.id.star3:


                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the
                    // subject is the app name.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT,mContext.getString(R.string.app_name));

                    // If no email app exists, ActivityNotFoundException is caught and the dialog
                    // simply stays open.
                    try {
                        mContext.startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                        e.getStackTrace();

                    }

                    break;

                case R.id.star4:

                case R.id.star5:
                    // The store link is built from the running package name, so it follows the
                    // installed app's id.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW,uri);
                    // Unlike the email branch, this start is not wrapped in a try block.
                    mContext.startActivity(i);

                    break;

                case R.id.close_rate_btn:

                    dismiss();

                    break;

            }

        }

    }

    /**
     * Text entry dialog; a non-null editTxt prefills the field and marks the result as an edit.
     */
    public static class AddTextDialog extends Dialog {

        OnItemAddedListener onTextAddedListener;
    Boolean editedText = false;
    EditText editText;

    /**
     * Pass null for new text; any non-null value, even an empty string, sets editedText to true.
     */
    public AddTextDialog(final Context context, String editTxt) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.text_input_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         editText = (EditText) findViewById(R.id.input);
            if(editTxt!=null){
                editedText = true;
                editText.setText(editTxt);
            }

        ImageView enterTextBtn   =  (ImageView)findViewById(R.id.enterTextBtn);
        ImageView cancelBtn  =  (ImageView)findViewById(R.id.cancelBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dismiss();
          }
      });

        enterTextBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              String text = editText.getText().toString();

              // Empty input only shows a toast and keeps the dialog open; any text of length one
              // or more is accepted, including whitespace.
              if(text.length() < 1) {
                  Toast.makeText(context, "Enter Text .....", Toast.LENGTH_SHORT).show();
              }
              else
              if(text.length() >= 1){

                  // Requires setOnTextAddedListener to have been called first, otherwise this call
                  // fails on a null listener.
                  onTextAddedListener.onTextSelected(text,editedText);
                  dismiss();

              }
          }
      });

    }

    /**
     * Accepts an Editor and stores it as the OnItemAddedListener that receives the entered text.
     */
    public void setOnTextAddedListener(Editor  listener) {
        onTextAddedListener = listener;

    }

}

    /**
     * Background picker that builds a two-colour gradient preview from two wheel pickers, a
     * gradient type and a radius, or a single solid colour in plain mode.
     */
    public static class gradientDialog extends Dialog {

        LinearLayout demoColor,secondColorPanel;


        LinearLayout radialOpt, linearOpt;
        ImageView  leftBtn, rightBtn, topBtn, bottomBtn;
        /**
         * Start and end colours default to white and gray, so the first preview is a white-to-gray
         * linear gradient.
         */
        int stColor = Color.WHITE;
        int endColor = Color.GRAY;
        /**
         * Uses GradientDrawable's type constants; the value 3 lies outside them and marks plain,
         * single-colour mode.
         */
        int myGradientType = GradientDrawable.LINEAR_GRADIENT;

        /**
         * Holds the seek bar's last value, used as the radius of radial gradients.
         */
        float gradientRadius = 400;

        OnItemChangeListener onItemChangeListener;
        /**
         * The preview drawable, replaced on every rebuild; apply hands this exact object to the
         * listener.
         */
        GradientDrawable gradientDrawable;


        public gradientDialog(final Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.gradient_layout);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            final Button applyBtn  =  (Button) findViewById(R.id.apply_btn);

            demoColor  =  (LinearLayout) findViewById(R.id.demoColor);
            secondColorPanel  =  (LinearLayout) findViewById(R.id.second_color_panel);
            ColorPicker stColorPicker = (ColorPicker) findViewById(R.id.start_color);
            SVBar stSvBar = (SVBar) findViewById(R.id.start_svbar);
            OpacityBar stOpacityBar = (OpacityBar) findViewById(R.id.start_opacitybar);

            ColorPicker endColorPicker = (ColorPicker) findViewById(R.id.end_color);
            SVBar endSvBar = (SVBar) findViewById(R.id.end_svbar);
            OpacityBar endOpacityBar = (OpacityBar) findViewById(R.id.end_opacitybar);

            SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);

            final RadioButton linear = (RadioButton) findViewById(R.id.linear);
            final RadioButton radial = (RadioButton) findViewById(R.id.radial);
            final RadioButton sweep = (RadioButton) findViewById(R.id.sweep);
            final RadioButton plain = (RadioButton) findViewById(R.id.plain);

            radialOpt  =  (LinearLayout) findViewById(R.id.radial_opt);
            linearOpt  =  (LinearLayout) findViewById(R.id.linear_opt);

            leftBtn  =  (ImageView) findViewById(R.id.leftFunc);
            rightBtn  =  (ImageView) findViewById(R.id.rightFunc);
            topBtn  =  (ImageView) findViewById(R.id.topFunc);
            bottomBtn  =  (ImageView) findViewById(R.id.bottomFunc);




// Each seek-bar step rebuilds the preview and stores progress as the radius, so a progress of 120
// followed by tapping radial yields a radius of 120.
seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        gradientSetter(stColor,endColor,progress);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
});


            linear.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // Each type button stores the type, switches the option panels, then rebuilds the
              // preview with the current colours and radius.
              myGradientType = GradientDrawable.LINEAR_GRADIENT;
               gradientPanels(myGradientType);
              gradientSetter(stColor,endColor,gradientRadius);

          }
      });

            radial.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              myGradientType = GradientDrawable.RADIAL_GRADIENT;
              gradientPanels(myGradientType);

              gradientSetter(stColor,endColor,gradientRadius);
          }
      });

            sweep.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              myGradientType = GradientDrawable.SWEEP_GRADIENT;
              gradientPanels(myGradientType);

              gradientSetter(stColor,endColor,gradientRadius);

          }
      });

            plain.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Plain mode does not rebuild the drawable; it hides the second colour panel, and
              // the preview changes only when the start colour moves.
              myGradientType =3;
              gradientPanels(myGradientType);
              secondColorPanel.setVisibility(View.GONE);

          }
      });

            leftBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
// The orientation is set on the drawable built most recently; changing a colour or the seek
// bar replaces it and carries the orientation over.
gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

          }
      });

            rightBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Direction buttons act on the existing drawable, which the constructor's final
              // gradientSetter call guarantees is not null.
              gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
          }
      });

            topBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
          }
      });


            bottomBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
          }
      });


            //Adding SV Bar to color picker so to change brightness of selected color
            stColorPicker.addSVBar(stSvBar);
            // The opacity bars let each picked colour carry alpha into the gradient or the solid
            // colour.
            stColorPicker.addOpacityBar(stOpacityBar);
            endColorPicker.addSVBar(endSvBar);
            endColorPicker.addOpacityBar(endOpacityBar);


            //On change color listener
            stColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {

                    // In plain mode the preview gets a solid colour rather than a gradient, and
                    // the second colour panel stays hidden.
                    stColor = color;
                    if(myGradientType ==3 ){
                        demoColor.setBackgroundColor(stColor);
                    }
                    else{
                    gradientSetter(stColor,endColor,gradientRadius);}

                }
            });

            endColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {

                    // The end colour always triggers a rebuild, whatever the current type.
                    endColor = color;

                    gradientSetter(stColor,endColor,gradientRadius);

                }
            });

            applyBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // Plain mode sends only the start colour; every other type sends the current preview
              // drawable with its orientation and radius.
              if(myGradientType==3) {
                  // setOnItemChangeListener must be called before apply is pressed.
                  onItemChangeListener.onBackgroundColorChange(stColor);

              }
              else{
              onItemChangeListener.onBackgroundGradientChange(gradientDrawable);}
                // Dismisses in both branches once the listener has been called.
                dismiss();
          }
      });


            // Builds the first preview so that gradientDrawable exists before any direction button
            // can be pressed.
            gradientSetter(stColor,endColor,gradientRadius);

        }

        /**
         * Rebuilds the preview drawable each time and records progress as the current radius.
         */
        public void gradientSetter(int stColor,int endColor, float progress){
            // The progress argument overwrites the stored radius, so later type switches reuse the
            // last seek-bar value; at start it is 400.
            gradientRadius = progress;
            // Re-shows the second colour panel, so any rebuild undoes plain mode's hiding of it.
            secondColorPanel.setVisibility(View.VISIBLE);
            // The new drawable keeps the direction chosen on the last one.
            GradientDrawable.Orientation orientation = gradientDrawable != null ? gradientDrawable.getOrientation() : GradientDrawable.Orientation.TOP_BOTTOM;
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(orientation);

            // Start colour comes first; with the default TOP_BOTTOM orientation it sits at the
            // top.
            int[] colors = {stColor, endColor};

            gradientDrawable.setColors(colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);


            
            // In plain mode no branch matches, and the drawable keeps GradientDrawable's default
            // linear type.
            if(myGradientType == GradientDrawable.LINEAR_GRADIENT){

                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            }
            else if(myGradientType == GradientDrawable.RADIAL_GRADIENT){

                gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // The radius is in pixels, so a seek-bar progress of 250 gives a radial gradient
                // 250 pixels across from centre to edge.
                gradientDrawable.setGradientRadius(gradientRadius);

            }
            else if(myGradientType == GradientDrawable.SWEEP_GRADIENT){

                // Sweep ignores both radius and orientation, so only the colours shape it.
                gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);


            }


            demoColor.setBackground(gradientDrawable);


        }

        /**
         * Shows the direction controls for linear and the radius controls for radial; hides both
         * otherwise.
         */
        public  void gradientPanels(int type){

          if(type == GradientDrawable.LINEAR_GRADIENT){
            radialOpt.setVisibility(View.GONE);
            linearOpt.setVisibility(View.VISIBLE);
          }
            else if(type == GradientDrawable.RADIAL_GRADIENT){
            linearOpt.setVisibility(View.GONE);
            radialOpt.setVisibility(View.VISIBLE);
          }
          else{
              // Sweep and plain (type 3) reach this branch, which shows neither panel.
              linearOpt.setVisibility(View.GONE);
              radialOpt.setVisibility(View.GONE);
          }

        }



        /**
         * Stores the receiver of the apply result; the dialog does not check it for null.
         */
        public void setOnItemChangeListener(OnItemChangeListener  listener) {
            onItemChangeListener = listener;

        }

    }

}
