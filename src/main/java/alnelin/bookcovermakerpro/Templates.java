/*
 * Lets the user browse template categories as tabs and opens Editor on the chosen template.
 * onCreate adds one tab per entry of Constants.TABS and gives CatPagerAdapter the same count, so
 * tabs and pages line up by index. Two listeners keep the tabs and the pager in step in both
 * directions. The category fragments report a pick through onDataPass, which turns the category
 * and image indexes into an asset file name and starts Editor with it.
 */
package alnelin.bookcovermakerpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import alnelin.bookcovermakerpro.Adapters.CatPagerAdapter;
import alnelin.bookcovermakerpro.AppInterface.OnDataPassListener;
import alnelin.bookcovermakerpro.TemplateTabs.Tab_1;
import alnelin.bookcovermakerpro.Utility.AppUtils;
import alnelin.bookcovermakerpro.Utility.Constants;

public class Templates extends AppCompatActivity implements Tab_1.OnFragmentInteractionListener, OnDataPassListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setInlineLabel(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        for (int i = 0; i < Constants.TABS.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(Constants.TABS[i]));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, so pages exist only for the tabs added above.
        CatPagerAdapter adapter = new CatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), this);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator; the tab listener below does the reverse.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onDataPass(int category, int img) {
        // For category 2 and image 5, the extra is TEMPLATES[2][5] followed by ".webp", the same
        // suffix CatAdapter adds to its asset path. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        String templateId = Constants.TEMPLATES[category][img] + ".webp";

        Intent intent = new Intent(this, Editor.class);
        intent.putExtra("TEMPLATE", templateId);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        // The cache is cleared on stop as well as in onDestroy, so it happens each time the screen
        // stops.
        AppUtils.deleteCache(getApplicationContext());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AppUtils.deleteCache(getApplicationContext());
        super.onDestroy();
    }
}
