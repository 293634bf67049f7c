/*
 * Base for the category pages. Each subclass passes its category number and its array of lines
 * through the constructor, and onCreateView shows those lines in a plain list built in code. The
 * choice travels through static fields of Constant rather than a result intent, so whatever
 * handles RESULT_OK reads it from there.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrero.Photopeshayarilikhe.Utils.Constant;

/**
 * Lists one category's lines; a tap stores the category number and line position in Constant
 * for EditActivity.shayri() and closes the host with RESULT_OK.
 */
public abstract class StatusFragment extends Fragment {
    int num;
    String[] lines;

    /**
     * This constructor is package-private, so only classes in this package can call it; each
     * category page passes its own static array.
     */
    StatusFragment(int num, String[] lines) {
        this.num = num;
        this.lines = lines;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both fields are written before finish, so they are already set when the host
                // gets the result. For example, tapping the second Sad line stores num 5 and
                // position 1.
                Constant.num = num;
                Constant.statusCurrentPos = position;
                // No data intent is attached, so the result carries only the code.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        return list;
    }
}
