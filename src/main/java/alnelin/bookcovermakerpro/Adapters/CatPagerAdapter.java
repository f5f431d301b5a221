/*
 * Supplies ViewPager pages as Tab_1 fragments, each told its tab index through the argument
 * "key_1". The page count is fixed at construction. getItem builds a fresh fragment through
 * dynamicFragments, which leaves it in the shared tab_1 field for getItem to return.
 */
package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import alnelin.bookcovermakerpro.TemplateTabs.Tab_1;
import alnelin.bookcovermakerpro.Utility.Constants;

public class CatPagerAdapter extends FragmentStatePagerAdapter {
    Tab_1 tab_1;
    int mNoOfTabs;
    Context context;
    Bundle bundle;


    public CatPagerAdapter(FragmentManager fm, int NumberOFTabs, Context context) {
        super(fm);
        this.mNoOfTabs = NumberOFTabs;
        this.context = context;
    }

    /**
     * Overwrites tab_1 and bundle on every call, so the caller must read tab_1 right after
     * calling.
     */
    public void dynamicFragments(int pos) {
        tab_1 = new Tab_1();


        bundle = new Bundle();
        bundle.putInt("key_1", pos);
        tab_1.setArguments(bundle);

    }

    @Override
    public Fragment getItem(int position) {

        // Matches positions 0 through TEMPLATES.length inclusive; any other position returns null.
        for (int i = 0; i <= Constants.TEMPLATES.length; i++) {
            if (position == i) {
                dynamicFragments(position);
                return tab_1;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
