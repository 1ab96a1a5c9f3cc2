package app.ui.util;

import android.support.v4.app.FragmentPagerAdapter;

import app.dialcode.ui.CountryCodeFragment;
import app.dialcode.ui.IsdCodeFragment;

/**
 * Two tabs: position 0 searches by country and position 1 by ISD code. getCount() must stay in step with
 * both switches; any other position gets a null title and a null page.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = null;
        switch (position) {
            case 0:
                title = "Find by Country";
                break;
            case 1:
                title = "Find by ISD Code";
                break;
        }
        return title;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new CountryCodeFragment();
            case 1:
                return new IsdCodeFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
