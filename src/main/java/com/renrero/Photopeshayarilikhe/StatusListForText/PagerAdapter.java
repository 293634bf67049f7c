package com.renrero.Photopeshayarilikhe.StatusListForText;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Maps a tab index to a fresh status fragment; the state adapter can destroy pages and later call
 * getItem again.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    /**
     * NumOfTabs should not exceed 5, because getItem returns null for any index past 4.
     */
    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                MissUstatus tab1 = new MissUstatus();
                return tab1;
            case 1:
                lovestatys tab2 = new lovestatys();
                return tab2;
            case 2:
                FunnyStatus tab3 = new FunnyStatus();
                return tab3;
            case 3:
                GoodMorningStatus tab4 = new GoodMorningStatus();
                return tab4;
            case 4:
                SadStatus tab5 = new SadStatus();
                return tab5;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
