/*
 * Fills one horizontal RecyclerView with a picker list (backgrounds, fonts, stickers or text
 * patterns) and turns a tap on an item into the matching change in the editor. Each
 * set...RecycleView method swaps the adapter, stores its category index in a field and replaces
 * the one shared tap listener, so the list only does what the last method set up. The
 * four-argument constructor supplies the image view and seek bar that backgrounds need. The
 * three-argument one supplies the StickerLayout that fonts and stickers need, and the fields of
 * the other stay null.
 */
package alnelin.bookcovermakerpro.OwnFragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import alnelin.bookcovermakerpro.Adapters.FontAdapter;
import alnelin.bookcovermakerpro.Adapters.MyAdapter;
import alnelin.bookcovermakerpro.Adapters.RecyclerItemClickListener;
import alnelin.bookcovermakerpro.AppInterface.OnItemChangeListener;
import alnelin.bookcovermakerpro.Editor;
import alnelin.bookcovermakerpro.Utility.Constants;

public class ComponentsFragment {
    Context context;
    RecyclerView mRecyclerView;
    ImageView effectLayout;
    /**
     * Category indexes kept for the tap handlers, which read these fields at tap time; each is set
     * only by its own set...RecycleView method.
     */
    int mBackCat;
    int mFontCat;
    SeekBar seekBar;

    //for sticker
    StickerLayout stickerLayout;
    int mStickCat;

    //for pattern
    OnItemChangeListener onItemChangeListener;

    //Touch listener of the list now on show
    RecyclerItemClickListener itemClickListener;


    /**
     * Used for the background list; stickerLayout stays null here, so font and sticker lists need
     * the other constructor.
     */
    public ComponentsFragment(Context context, RecyclerView mRecyclerView, ImageView effectLayout, SeekBar seekBar) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.effectLayout = effectLayout;
        this.seekBar = seekBar;
    }

    /**
     * Used for fonts and stickers; effectLayout and seekBar stay null here, so setBacksRecycleView
     * needs the other constructor.
     */
    public ComponentsFragment(Context context, RecyclerView mRecyclerView, StickerLayout stickerLayout) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.stickerLayout = stickerLayout;
    }

    /**
     * Each call replaces the touch listener that the last call added to the same RecyclerView, so
     * one tap does one thing.
     */
    public void setBacksRecycleView(int[] backPosition, int mBackCat) {
        this.mBackCat = mBackCat;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The adapter shows backPosition, but a tap applies BACKGROUNDS[mBackCat][position], so
        // the item shown and the item applied match only when both arrays list the same images in
        // the same order.
        mRecyclerView.setAdapter(new MyAdapter(backPosition, context));

        mRecyclerView.removeOnItemTouchListener(itemClickListener);
        mRecyclerView.addOnItemTouchListener(itemClickListener = new RecyclerItemClickListener(context, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                seekBar.setVisibility(View.VISIBLE);
                // The handler reads the field rather than the parameter. Position must be within
                // BACKGROUNDS[mBackCat].
                effectLayout.setImageResource(Constants.BACKGROUNDS[ComponentsFragment.this.mBackCat][position]);
                // Alpha runs from 0 to 255, so 50 leaves the background about 20% opaque (50/255 ≈
                // 0.2).
                effectLayout.setImageAlpha(50);
            }


            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    public void setFontsRecycleView(String[] fonts, int mFontCat){
        this.mFontCat = mFontCat;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(new FontAdapter(fonts, context));

        mRecyclerView.removeOnItemTouchListener(itemClickListener);
        mRecyclerView.addOnItemTouchListener(itemClickListener = new RecyclerItemClickListener(context, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Sticker currentSticker = stickerLayout.getCurrentSticker();
                // The typeface is loaded before the sticker check, so it is built even when the
                // tap ends in the toast; for example, mFontCat 0 and position 3 load the asset at
                // FONTS[0][3].
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constants.FONTS[ComponentsFragment.this.mFontCat][position]);
                // Only a selected TextSticker takes the font; an image sticker or no selection
                // gives the toast instead.
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setTypeface(typeface);
                    stickerLayout.replace(currentSticker);
                } else {
                    Toast.makeText(context, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    public void setStickerRecycleView(int[] stickers, int mStickCat) {
        this.mStickCat = mStickCat;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(new MyAdapter(stickers, context));

        mRecyclerView.removeOnItemTouchListener(itemClickListener);
        mRecyclerView.addOnItemTouchListener(itemClickListener = new RecyclerItemClickListener(context, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The resource comes from Constants.ITEMS, not from the stickers array given to
                // the adapter; tapping position 2 with mStickCat 1 adds ITEMS[1][2].
                stickerLayout.addImageSticker(Constants.ITEMS[ComponentsFragment.this.mStickCat][position]);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    public void setTextEffectRecycleView(int[] textPattern) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(new MyAdapter(textPattern, context));

        mRecyclerView.removeOnItemTouchListener(itemClickListener);
        mRecyclerView.addOnItemTouchListener(itemClickListener = new RecyclerItemClickListener(context, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Text patterns have no category, so the tap position indexes the single
                // TEXTPATTERN list, and the resource is decoded afresh into a new bitmap on each
                // tap.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Constants.TEXTPATTERN[position]);
                // The field starts null, so setOnItemChangeListener must be called before the
                // first tap on this list.
                onItemChangeListener.onTextEffectChanged(bitmap);
            }


            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }


    /**
     * The assignment compiles only because Editor is an OnItemChangeListener; it then receives
     * every text-pattern bitmap that is tapped.
     */
    public void setOnItemChangeListener(Editor editor) {
        onItemChangeListener = editor;
    }
}
