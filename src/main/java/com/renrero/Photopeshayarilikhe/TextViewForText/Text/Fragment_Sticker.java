/*
 * Shows one page of a tabbed sticker picker as a grid and lets the user toggle stickers on and
 * off. The page index from the pager arguments picks a numeric range, then fetchSticker fills
 * stringArrayList with the names "s<start>" through "s<end>" and sets a StickerAdapter on the
 * grid. The adapter and the click listener both look each name up in the shared
 * Constant.stickerArrayList. The selected flags in that list, together with the count in
 * Constant.stickerValue, hold the selection across pages. A click flips the flag, adjusts the
 * count, reports it to an EditActivity host and redraws the grid.
 */
package com.renrero.Photopeshayarilikhe.TextViewForText.Text;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renrero.Photopeshayarilikhe.EditActivity;
import com.renrero.Photopeshayarilikhe.R;
import com.renrero.Photopeshayarilikhe.Utils.Constant;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Sticker extends Fragment {
    /**
     * Inclusive bounds of this page's sticker numbers, set by fillSticker before fetchSticker
     * reads them.
     */
    int end_pos = 0, start_pos = 0;
    GridView gridView;
    ArrayList<String> selectedStrings;
    StickerAdapter stickerAdapter;
    ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * onPreExecute empties the name list, doInBackground appends the names for the current range,
     * and onPostExecute binds a new adapter on the UI thread.
     */
    public class fetchSticker extends AsyncTask<String, Void, Void> {


        protected void onPreExecute() {
            stringArrayList.clear();
            super.onPreExecute();
        }

        protected Void doInBackground(String... params) {
            try {
                // The bound is inclusive, so page 1 (81 to 105) adds 25 names, s81 through s105.
                for (int j = start_pos; j <= end_pos; j++) {
                    stringArrayList.add("s" + j);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {


            // The adapter holds this same list instance, so a grid position means the same name in
            // getView and in the click listener.
            stickerAdapter = new StickerAdapter(getActivity(), stringArrayList);
            gridView.setAdapter(stickerAdapter);
            super.onPostExecute(aVoid);


        }
    }

    private class MyViewHolder {
        ImageView imageView;
    }

    public class StickerAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List<Integer> selectedPositions = new ArrayList<>();
        ArrayList<String> stickers;

        public StickerAdapter(Context context, ArrayList<String> stickers) {
            this.stickers = stickers;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public int getCount() {
            return stickers.size();
        }

        public Object getItem(int pos) {
            // Returns the position itself, not the sticker name.
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(final int pos, View view, ViewGroup parent) {
            // A fresh row is inflated on every call; the recycled view passed in is not reused.
            view = inflater.inflate(R.layout.sticker, parent, false);
            MyViewHolder viewHolder = new MyViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.sticker_img);
            int i = 0;
            // Linear search by name; the first matching entry decides the background and returns
            // early.
            while (i < Constant.stickerArrayList.size()) {
                if (Constant.stickerArrayList.get(i).getName().equals(stickers.get(pos))) {
                    if (Constant.stickerArrayList.get(i).isSelected()) {
                        viewHolder.imageView.setBackgroundResource(R.color.Sticker_Selected_Color);
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.color.Sticker_BG_Color);
                    }
                    // getIdentifier turns a name such as s12 into a drawable id in this package,
                    // and gives 0 when no such drawable exists.
                    Glide.with(getActivity()).load(getResources().getIdentifier(stickers.get(pos), "drawable", getActivity().getPackageName())).into(viewHolder.imageView);
                    return view;
                }
                i++;
            }
            // No matching sticker entry: show the image without a selection background
            Glide.with(getActivity()).load(getResources().getIdentifier(stickers.get(pos), "drawable", getActivity().getPackageName())).into(viewHolder.imageView);
            return view;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab index from the pager arguments, which chooses the range in fillSticker.
        int pos = FragmentPagerItem.getPosition(getArguments());
        this.gridView = (GridView) view.findViewById(R.id.gridView);
        fillSticker(pos);
        this.selectedStrings = new ArrayList<>();
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                int i = 0;
                while (i < Constant.stickerArrayList.size()) {
                    // pos is a grid position. It maps to a name through stringArrayList, then to
                    // the shared entry by that name.
                    if (Constant.stickerArrayList.get(i).getName().equals(stringArrayList.get(pos))) {
                        if (Constant.stickerArrayList.get(i).isSelected()) {
                            Constant.stickerArrayList.get(i).setSelected(false);
                            Constant.stickerValue--;
                            if (getActivity() instanceof EditActivity) {
                                ((EditActivity) getActivity()).stickerCounting(String.valueOf(Constant.stickerValue));
                            }
                            // Redraws the grid so getView picks up the cleared flag.
                            stickerAdapter.notifyDataSetChanged();
                        } else if (Constant.stickerValue == 10) {
                            Toast.makeText(getActivity(), "Can't select more than 10 sticker.", Toast.LENGTH_SHORT).show();
                        } else {
                            Constant.stickerArrayList.get(i).setSelected(true);
                            Constant.stickerValue++;
                            if (getActivity() instanceof EditActivity) {
                                ((EditActivity) getActivity()).stickerCounting(String.valueOf(Constant.stickerValue));
                            }
                            stickerAdapter.notifyDataSetChanged();
                        }
                        // Stops at the first matching entry; if no entry matches, the click has no
                        // effect.
                        break;
                    } else {
                        i++;
                    }
                }
            }
        });
    }

    public void fillSticker(int pos) {
        this.stringArrayList.clear();
        // Each known page maps to a fixed range. Any other index keeps the previous bounds, which
        // are 0 to 0 on a fresh fragment and so yield just s0.
        if (pos == 0) {
            this.start_pos = 1;
            this.end_pos = 80;
        }
        if (pos == 1) {
            this.start_pos = 81;
            this.end_pos = 105;
        }
        if (pos == 2) {
            this.start_pos = 106;
            this.end_pos = 169;
        }
        if (pos == 3) {
            this.start_pos = 170;
            this.end_pos = 234;
        }
        if (pos == 4) {
            this.start_pos = 235;
            this.end_pos = 283;
        }
        // A new task is created on each call, since an AsyncTask instance can be executed only
        // once.
        new fetchSticker().execute();
    }
}
