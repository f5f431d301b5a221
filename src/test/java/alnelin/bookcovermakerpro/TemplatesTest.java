/*
 * Robolectric test of picking a template. MainActivity's Templates button starts Templates, the
 * second tab is chosen and its second item is tapped, which must start Editor with that template's
 * asset path. The editor must then paint that asset as the sticker canvas background.
 */
package alnelin.bookcovermakerpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    @Test
    public void aTappedTemplateOpensTheEditorWithIt() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(start, "Templates");
        // Robolectric does not launch started activities, so the intent is replayed into a newly
        // built Templates activity.
        Templates templates = Robolectric.buildActivity(Templates.class, shadowOf(start).getNextStartedActivity()).setup().get();

        TabLayout tabs = (TabLayout) templates.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Mystery", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Lets the pager switch pages and the tab's fragment create its view before the search
        // below.
        Ui.idle();
        assertEquals(1, ((ViewPager) templates.findViewById(R.id.pager)).getCurrentItem());

        RecyclerView grid = null;
        for (Fragment tab : templates.getSupportFragmentManager().getFragments()) {
            // The tab is matched by its key_1 argument, not by its place in the fragment list.
            if (tab instanceof alnelin.bookcovermakerpro.TemplateTabs.Tab_1 && tab.getArguments().getInt("key_1") == 1) {
                grid = (RecyclerView) tab.getView().findViewById(R.id.templatesRV);
            }
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        Ui.tapItem(grid, 1);

        Intent open = shadowOf(templates).getNextStartedActivity();
        assertEquals("templates/mystery_2.webp", open.getStringExtra("TEMPLATE"));
        Editor editor = Robolectric.buildActivity(Editor.class, open).setup().get();
        Bitmap background = ((BitmapDrawable) editor.stickerLayout.getBackground()).getBitmap();
        // A pixel of the mystery_2 asset is checked, showing that this template became the
        // background.
        assertEquals(Color.rgb(90, 20, 120), background.getPixel(115, 170));
    }
}
