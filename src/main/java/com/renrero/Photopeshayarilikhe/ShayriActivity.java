/*
 * Builds the five category tabs by hand and passes their count to the PagerAdapter. Two listeners,
 * one in each direction, keep the selected tab and the visible page in step, because the tabs are
 * not bound to the pager with setupWithViewPager.
 */
package com.renrero.Photopeshayarilikhe;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renrero.Photopeshayarilikhe.StatusListForText.PagerAdapter;

/**
 * Shayari picker: one tab per category, kept in step with the pager of status lists.
 */
public class ShayriActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (String title : new String[]{"MissU", "Love", "Funny", "Good Morning", "Sad"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives only the count, 5, so the order of the titles above has to match
        // the page it creates for each index.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
