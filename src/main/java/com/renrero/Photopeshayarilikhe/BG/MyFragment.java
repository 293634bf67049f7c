package com.renrero.Photopeshayarilikhe.BG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrero.Photopeshayarilikhe.R;
import com.renrero.Photopeshayarilikhe.Utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public GridView imageGrid;

    ArrayList<String> backgroundList = new ArrayList<>();
    String mFolderName = "";
    private int view_id;

    /**
     * The index goes into the arguments bundle, which onCreateView reads back. Indices 0 to 4 pick
     * a folder; any other value gives an empty grid.
     */
    public static final MyFragment newInstance(int message) {
        MyFragment f = new MyFragment();
        Bundle bdl = new Bundle(1);
        bdl.putInt(EXTRA_MESSAGE, message);
        f.setArguments(bdl);
        return f;
    }

    /**
     * Returns bare file names, not paths, so callers must prefix the folder. Filtering is by
     * substring, so "sky.jpg" is kept and "readme.txt" dropped, but a name that merely contains
     * ".png" anywhere also passes.
     */
    private List<String> listFiles(String dirFrom) throws IOException {
        String[] fileList = getResources().getAssets().list(dirFrom);

        ArrayList<String> gridViewItems = new ArrayList<String>();

        if (fileList != null)
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].contains(".png") || fileList[i].contains(".jpg")) {
                    gridViewItems.add(fileList[i]);
                }
                Log.d("", fileList[i]);
            }
        return gridViewItems;
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicates. An unknown index, or a listing
     * that throws, leaves the list empty and mFolderName at its previous value, which starts as
     * "".
     */
    private void prepareBackgroundList(int pos) throws IOException {
        backgroundList.clear();
        switch (pos) {
            case 0:
                backgroundList.addAll(listFiles(Constant.Gradient));
                mFolderName = Constant.Gradient;
                break;
            case 1:
                backgroundList.addAll(listFiles(Constant.MissU));
                mFolderName = Constant.MissU;
                break;
            case 2:
                backgroundList.addAll(listFiles(Constant.Artificial));
                mFolderName = Constant.Artificial;
                break;
            case 3:
                backgroundList.addAll(listFiles(Constant.NATURE));
                mFolderName = Constant.NATURE;
                break;
            case 4:
                backgroundList.addAll(listFiles(Constant.Love));
                mFolderName = Constant.Love;
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int background = getArguments().getInt(EXTRA_MESSAGE);
        View v = inflater.inflate(R.layout.myfragment_layout, container, false);
        imageGrid = (GridView) v.findViewById(R.id.gridImage);
        // An IOException is only logged, so the grid is still built from whatever the list holds,
        // possibly nothing.
        try {
            prepareBackgroundList(background);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter keeps a reference to this same list object, so later changes to
        // backgroundList are what the grid reads.
        BackgroundGridAdapter backgroundGridAdapter = new BackgroundGridAdapter(backgroundList, mFolderName, getActivity());
        imageGrid.setAdapter(backgroundGridAdapter);
        return v;
    }

    class BackgroundGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> list;
        private Activity context;
        private String FolderName;

        public BackgroundGridAdapter(ArrayList<String> list, String FolderName, Activity context) {
            this.list = list;
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.FolderName = FolderName;
            // Initialises the shared ImageLoader with a default configuration, which must happen
            // before getView calls displayImage.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .build();
            ImageLoader.getInstance().init(config);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == getCount() - 1 ? 1 : 0);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on every call, but it is replaced by the tagged one whenever
            // a view is recycled.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_image, null);

                holder.image = (ImageView) convertView.findViewById(R.id.imgFrame);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is attached again on every bind because it captures this call's
            // position; keeping a recycled view's old listener would return the wrong file.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("PATH", "assets://" + FolderName + File.separator + list.get(position));
                    // Finishing the host ends selection right after one tap.
                    getActivity().setResult(Activity.RESULT_OK, i);
                    getActivity().finish();
                }
            });

            // The same URI as the result, so the image shown matches the path returned.
            ImageLoader.getInstance().displayImage("assets://" + FolderName + File.separator + list.get(position),
                    holder.image);
            return convertView;
        }
    }

    /**
     * Caches the cell's ImageView in the view tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView image;
    }
}
