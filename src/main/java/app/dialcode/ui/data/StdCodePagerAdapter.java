/*
 * Feeds a ViewPager through FragmentPagerAdapter, which asks getCount for the page total and
 * getItem for each page's fragment.
 */
package app.dialcode.ui.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.dialcode.ui.CityCodeFragment;

/**
 * One tab: position 0 searches STD codes by city.
 */
public class StdCodePagerAdapter extends FragmentPagerAdapter {

    public StdCodePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Find by City" : null;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets null; with getCount at 1, the pager asks only for
        // position 0.
        return position == 0 ? new CityCodeFragment() : null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
