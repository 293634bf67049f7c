/*
 * Supplies a new status fragment for each tab of a view pager, mapping positions 0 to 4 to five
 * fragment types. getCount returns the NumOfTabs passed in, while getItem returns null past
 * position 4. Only counts of five or fewer therefore have a fragment for every tab.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new instance is returned on each call, since the state adapter asks only when it needs
        // to create a page.
        switch (position) {
            case 0:
                return new MissUstatus();
            case 1:
                return new lovestatys();
            case 2:
                return new FunnyStatus();
            case 3:
                return new GoodMorningStatus();
            case 4:
                return new SadStatus();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
