package alnelin.bookcovermakerpro.Utility;

import alnelin.bookcovermakerpro.R;

/**
 * Tables of the editor's and the template browser's items: each row is one category.
 */
public class Constants {

    //Background effects laid over the canvas background
    public static final int[][] BACKGROUNDS = {
            {R.drawable.effect_1, R.drawable.effect_2}
    };

    //Font asset paths, in the order brush, comic, decorative, groovy, love, modern, old, sans
    public static final String[][] FONTS = {
            {"fonts/brush_1.ttf", "fonts/brush_2.ttf"},
            {"fonts/comic_1.ttf", "fonts/comic_2.ttf"},
            {"fonts/decorative_1.ttf", "fonts/decorative_2.ttf"},
            {"fonts/groovy_1.ttf", "fonts/groovy_2.ttf"},
            {"fonts/love_1.ttf", "fonts/love_2.ttf"},
            {"fonts/modern_1.ttf", "fonts/modern_2.ttf"},
            {"fonts/old_1.ttf", "fonts/old_2.ttf"},
            {"fonts/sans_1.ttf", "fonts/sans_2.ttf"}
    };

    //Stickers, in the order 3d, 2d, funny, funky, simple
    public static final int[][] ITEMS = {
            {R.drawable.sticker_3d_1, R.drawable.sticker_3d_2},
            {R.drawable.sticker_2d_1, R.drawable.sticker_2d_2},
            {R.drawable.sticker_funny_1, R.drawable.sticker_funny_2},
            {R.drawable.sticker_funky_1, R.drawable.sticker_funky_2},
            {R.drawable.sticker_simple_1, R.drawable.sticker_simple_2}
    };

    //Patterns that fill the letters of a text
    public static final int[] TEXTPATTERN = {R.drawable.pattern_1, R.drawable.pattern_2};

    //Template categories, one tab each
    public static final String[] TABS = {"Love", "Mystery", "Kids"};

    //Template assets per tab, without ".webp"
    public static final String[][] TEMPLATES = {
            {"templates/love_1", "templates/love_2"},
            {"templates/mystery_1", "templates/mystery_2"},
            {"templates/kids_1", "templates/kids_2"}
    };
}
