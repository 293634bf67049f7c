/*
 * Shows a tabbed pager of background pages. The titles array fixes both the page count and the tab
 * labels, and each page is a MyFragment built from its position alone. The tab strip takes its
 * tabs from the pager's adapter, so it is wired only after the adapter is set.
 */
package com.renrero.Photopeshayarilikhe.BG;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renrero.Photopeshayarilikhe.R;
import com.renrero.Photopeshayarilikhe.Utils.Constant;

/**
 * Background picker: one grid page per asset folder; MyFragment returns the tapped image.
 */
public class BackgroundSelaction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        final String[] titles = {Constant.Gradient, Constant.MissU, Constant.Artificial, Constant.NATURE, Constant.Love};
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only the position reaches the fragment, so the order of titles must match the
                // order of the pages MyFragment builds for each position.
                return MyFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
