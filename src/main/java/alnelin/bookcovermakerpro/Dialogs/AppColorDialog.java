/*
 * Wraps two colour-wheel dialogs built with ColorPickerDialogBuilder: one recolours the selected
 * text sticker, the other sets the sticker layout's background colour. Each dialog opens at the
 * same fixed starting colour and applies a choice only when the positive button is pressed. The
 * live selection listener and the cancel button do nothing, so moving the wheel and then
 * cancelling leaves everything unchanged. Both dialogs share the context and layout passed to the
 * constructor.
 */
package alnelin.bookcovermakerpro.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

public class AppColorDialog {

    /**
     * Holds the context and target layout; the sticker is optional and matters only to
     * showColorDialog.
     */
    public static class ColorDialog {

        Context context;
        Sticker selectedView;
        StickerLayout stickerLayout;

        /**
         * Leaves selectedView null, so a text-colour dialog built from this constructor changes
         * nothing when confirmed.
         */
        public ColorDialog(Context context, StickerLayout stickerLayout) {
            this.context = context;
            this.stickerLayout = stickerLayout;
        }

        public ColorDialog(Context context, Sticker sticker, StickerLayout stickerLayout) {
            this.context = context;
            this.selectedView = sticker;
            this.stickerLayout = stickerLayout;
        }


        /**
         * Builds and shows a new dialog on every call; the chosen colour is read only in the
         * positive-button handler.
         */
        public void showColorDialog() {

            ColorPickerDialogBuilder
                    .with(context)
                    .setTitle("Choose Text color")
                    .initialColor(Color.rgb(100, 100, 10))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            // instanceof is false for a null selection and for non-text stickers,
                            // so in those cases pressing ok has no effect.
                            if (selectedView instanceof TextSticker) {

                                ((TextSticker) selectedView).setTextColor(selectedColor);
                                // Calls replace with the same sticker object that was just
                                // recoloured, so the layout is handed the edit.
                                stickerLayout.replace(selectedView);

                            }

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();

        }

        /**
         * Uses only stickerLayout, so it works with either constructor, including the one without
         * a sticker.
         */
        public void showBackColorDialog() {

            ColorPickerDialogBuilder
                    .with(context)
                    .setTitle("Choose Background color")
                    .initialColor(Color.rgb(100, 100, 10))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int selectedColor, Integer[] allColors) {
                            // Sets the layout's background directly to the chosen colour, alpha
                            // included as the picker reports it.
                            stickerLayout.setBackgroundColor(selectedColor);

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();

        }

    }

}
