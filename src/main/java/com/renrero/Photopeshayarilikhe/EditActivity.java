/*
 * Runs a photo editor screen: a background image under a frame of text and clip-art views, plus a
 * sticker canvas that holds text and drawable stickers. findId wires the views and listeners at
 * creation and starts filling the shared sticker list. Each bottom button goes through onClick,
 * which first deselects the frame's children with DisableAll and then opens a picker, a colour
 * dialog, the sticker panel or a child activity. Results come back in onActivityResult, which
 * replaces the background or adds a shayari TextArt. The colour pickers, shadow seek bar, font
 * list and edit dialog all act on temp_sticker, and Image_save renders flEditor to a bitmap and
 * passes the saved path to ShareActivity.
 */
package com.renrero.Photopeshayarilikhe;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renrero.Photopeshayarilikhe.BG.BackgroundSelaction;
import com.renrero.Photopeshayarilikhe.StatusListForText.FunnyStatus;
import com.renrero.Photopeshayarilikhe.StatusListForText.GoodMorningStatus;
import com.renrero.Photopeshayarilikhe.StatusListForText.MissUstatus;
import com.renrero.Photopeshayarilikhe.StatusListForText.SadStatus;
import com.renrero.Photopeshayarilikhe.StatusListForText.lovestatys;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.ClipArt;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.DrawableSticker;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.Fragment_Sticker;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.Sticker;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.StickerData;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextArt;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextSticker;
import com.renrero.Photopeshayarilikhe.TextViewForText.Text.TextStickerView;
import com.renrero.Photopeshayarilikhe.Utils.Constant;
import com.renrero.Photopeshayarilikhe.Utils.FontProvider;
import com.renrero.Photopeshayarilikhe.Utils.SaveImage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

import yuku.ambilwarna.AmbilWarnaDialog;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    public static final float DEFAULT_MIN_SCALE = 1f;

    /**
     * Request code for ShayriActivity; onActivityResult matches it to build and add a new TextArt
     * from the chosen line.
     */
    public static final int ShayriCode = 7;
    FrameLayout flEditor;
    LinearLayout galleryL;
    LinearLayout textlin;
    LinearLayout shayriLL;
    LinearLayout stickerCheck;
    LinearLayout shayColoLL;
    String[] shayriLines;
    /**
     * Request codes for the gallery picker and the camera result. GALLERY has the same value, 1,
     * as RESULT_LOAD_IMAGE and REQUEST_EXTERNAL_STORAGE.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Text sticker most recently created by loadSticker. The editing controls act on temp_sticker,
     * which may instead be a sticker the user tapped.
     */
    TextSticker textsticker;
    LinearLayout stickerCross;
    LinearLayout BGLL;
    LinearLayout bgcolorLL;
    boolean check;
    int view_id;
    ArrayList<Integer> stickerviewId = new ArrayList<>();

    private static final int NONE = 0;
    private static final int ZOOM = 2;
    /**
     * Static index into shayriLines, copied from Constant.statusCurrentPos each time shayri runs.
     */
    private static int currentPage = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    /**
     * Request code for the storage permission that the save button asks for on API 23 and later.
     */
    private static final int MY_REQUEST_CODE = 6;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * counter is raised before each shayri TextArt is added, so those views get ids 1, 2, 3 and so
     * on, and selectedView records the latest one.
     */
    private int counter,selectedView,stickerId;
    private ArrayList<String> shayriLineList = new ArrayList<>();
    /**
     * tv and selectview are static and both point to the latest shayri TextArt. ShayariColor
     * recolours selectview only.
     */
    public static TextArt tv;
    static TextArt selectview = null;
    ImageView imageViewBack,imgBackground;
    Button imageViewSave;
    public static final int RESULT_LOAD_IMAGE = 1;
    public static final int RESULT_FROM_EDIT_TEXT = 12;
    /**
     * color is the starting colour passed to both colour dialogs, and this class never reassigns
     * it, so each dialog opens on yellow. color1 keeps the last confirmed pick, for either the
     * background or the shayari text.
     */
    int color1 = Color.YELLOW, color = Color.YELLOW;
    private Bundle bundle;
    FontsAdapter fontsAdapter;
    FontProvider fontProvider;

    LinearLayout fontType, fontColor, fontAdd, fontEdit;
    RelativeLayout fontTypeRel, fontColorRel, fontAddRel, fontEditRel;
    LineColorPicker picker1, picker2,picker3;
    LinearLayout text_color_view, text_color_view_back;
    LinearLayout linearFontView;
    LinearLayout text_font_view_back, text_font_view;
    LinearLayout text_shadow_view, text_shadow_view_back;
    RecyclerView font_list;
    String[] fonts = new String[]{"font/style3.ttf", "font/style4.ttf", "font/style5.ttf", "font/style6.ttf",
            "font/style7.ttf", "font/style8.ttf", "font/style9.ttf", "font/style10.ttf"};

    LinearLayout fontShadow;
    RelativeLayout fontShadowRel;
    SeekBar radiusSeekbar;


    /**
     * Target of every font edit. It is null until a text sticker is added or tapped, and each
     * colour, shadow and font handler checks for null before using it.
     */
    TextSticker temp_sticker = null;
    /**
     * Palettes built in clickEvents: colors11 holds fully saturated hues and colors22 holds paler
     * tints of the same hues.
     */
    ArrayList<Integer> colors11 = new ArrayList<>();
    ArrayList<Integer> colors22 = new ArrayList<>();
    RelativeLayout rel_text;
    LinearLayout stickerFullLayout;
    TextStickerView stickerView;

    LinearLayoutManager linearLayoutManager_font;
    /**
     * Font row currently highlighted, kept as a string. It is empty until the first font is
     * applied, and then onBindViewHolder parses it as an int.
     */
    String font_selection_position = "";
    /**
     * The shadow colour picker and the radius seek bar share InitialRadius and InitialColor, so
     * changing one reapplies the other's last value.
     */
    int InitialRadius = 2;
    /**
     * Holds a colour resource id until clickEvents replaces it with the resolved colour value.
     */
    int InitialColor = R.color.colorPrimary;

    /**
     * Builds an interstitial only when the isAdVisible resource is true, and shows it as soon as
     * it loads. A failed load is ignored.
     */
    private void setLoadAds() {
        boolean isWithAdMob = getResources().getBoolean(R.bool.isAdVisible);
        if (isWithAdMob) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            // Uses adRequest1, which onCreate builds just before it calls this method, so the
            // request must exist before setLoadAds runs.
            mInterstitialAd.loadAd(adRequest1);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }
            });
        }
    }

    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // findId looks up every view in the layout just set, so it has to follow setContentView.
        // It also installs the listeners and starts the sticker list fill.
        findId();
        adRequest1 = new AdRequest.Builder().build();
        setLoadAds();


    }

    /**
     * Finds every view, starts the banner ad, installs the click and sticker listeners, builds the
     * palettes and the tab strip, queues the sticker list fill and attaches the font adapter.
     */
    public void findId() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        imgBackground = (ImageView) findViewById(R.id.ivPhotoImage);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(this);

        imageViewSave = (Button) findViewById(R.id.imageViewSave);
        imageViewSave.setOnClickListener(this);

        flEditor = (FrameLayout) findViewById(R.id.flEditor);
        flEditor.setOnClickListener(this);

        galleryL = (LinearLayout) findViewById(R.id.galleryL);
        galleryL.setOnClickListener(this);
        textlin = (LinearLayout) findViewById(R.id.textlin);
        textlin.setOnClickListener(this);
        BGLL = (LinearLayout) findViewById(R.id.BGLL);
        BGLL.setOnClickListener(this);
        bgcolorLL = (LinearLayout) findViewById(R.id.bgcolorLL);
        bgcolorLL.setOnClickListener(this);

        stickerlin = (LinearLayout) findViewById(R.id.stickerlin);
        stickerlin.setOnClickListener(this);

        shayriLL = (LinearLayout) findViewById(R.id.shayriLL);
        shayriLL.setOnClickListener(this);
        shayColoLL = (LinearLayout) findViewById(R.id.shayColoLL);
        shayColoLL.setOnClickListener(this);

        stickerFullLayout = (LinearLayout) findViewById(R.id.stickerFullLayout);
        // The sticker panel starts hidden. The stickerlin button shows it, and stickerLayout hides
        // it again.
        stickerFullLayout.setVisibility(View.INVISIBLE);

        rel_text =(RelativeLayout)findViewById(R.id.rel_text);
        stickerView = (TextStickerView) findViewById(R.id.sticker_view);
        fontAdd = (LinearLayout) findViewById(R.id.fontAdd);
        fontColor = (LinearLayout) findViewById(R.id.fontColor);
        fontAddRel = (RelativeLayout) findViewById(R.id.fontAddRel);
        fontColorRel = (RelativeLayout) findViewById(R.id.fontColorRel);
        text_color_view = (LinearLayout) findViewById(R.id.text_color_view);
        text_color_view_back = (LinearLayout) findViewById(R.id.text_color_view_back);
        picker1 = (LineColorPicker) findViewById(R.id.picker1);
        picker2 = (LineColorPicker) findViewById(R.id.picker2);
        linearFontView = (LinearLayout) findViewById(R.id.linearFontView);
        fontType = (LinearLayout) findViewById(R.id.fontType);
        fontTypeRel = (RelativeLayout) findViewById(R.id.fontTypeRel);
        text_font_view_back = (LinearLayout) findViewById(R.id.text_font_view_back);
        text_font_view = (LinearLayout) findViewById(R.id.text_font_view);
        font_list = (RecyclerView) findViewById(R.id.font_list);
        // The font list scrolls horizontally, one item per font name from fontProvider.
        linearLayoutManager_font = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        font_list.setLayoutManager(linearLayoutManager_font);
        fontEdit = (LinearLayout) findViewById(R.id.fontEdit);
        fontEditRel = (RelativeLayout) findViewById(R.id.fontEditRel);

        stickerCount=(TextView)findViewById(R.id.stickerCount);
        stickerCross=(LinearLayout)findViewById(R.id.stickerCross);
        stickerCheck=(LinearLayout)findViewById(R.id.stickerCheck);
        fontShadow = (LinearLayout) findViewById(R.id.fontShadow);
        fontShadowRel = (RelativeLayout) findViewById(R.id.fontShadowRel);

        text_shadow_view = (LinearLayout) findViewById(R.id.text_shadow_view);
        text_shadow_view_back = (LinearLayout) findViewById(R.id.text_shadow_view_back);
        picker3 = (LineColorPicker) findViewById(R.id.picker3);
        radiusSeekbar = (SeekBar) findViewById(R.id.radiusSeekbar);


        stickerView.setBackgroundColor(Color.WHITE);
        // Unlocked so stickers can be moved and scaled. Saving locks the view, and onResume or a
        // failed save unlocks it.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);


        // Only taps are handled. A tapped TextSticker becomes temp_sticker, while a tapped
        // drawable sticker leaves the target unchanged, so font edits never reach drawable
        // stickers.
        stickerView.setOnStickerOperationListener(new TextStickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    temp_sticker = (TextSticker) sticker;
                    stickerView.invalidate();


                }


            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
        // clickEvents needs the pickers, seek bar and font tabs found above. openDialog sets up
        // the tab icons before the stickerlin button attaches a pager adapter.
        clickEvents();
        openDialog();

        stickerCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerLayout();
            }
        });

        stickerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the first 391 entries of Constant.stickerArrayList and adds a
                // DrawableSticker for each selected one. The entry's name is resolved by name to a
                // drawable resource, so entry 5, named "s5", loads R.drawable.s5. stickerLayout
                // then hides the panel and rebuilds the list unselected.
                for (int i = 0; i < 391; i++) {
                    if (Constant.stickerArrayList.get(i).isSelected()){
                        stickerView.addSticker(new
                                DrawableSticker(ContextCompat.getDrawable(getApplicationContext(),getResources()
                                .getIdentifier(Constant.stickerArrayList.get(i).getName(),"drawable", getPackageName()))));
                    }
                }
                stickerLayout();
            }
        });
        // Fills Constant.stickerArrayList with unselected entries; the check button reads the
        // selection flags from this list.
        new fetchSticker().execute();



        // fontProvider must exist before the adapter, which reads its font names and typefaces.
        fontProvider=new FontProvider(getResources());
        fontsAdapter=new FontsAdapter(EditActivity.this,fontProvider.getFontNames(),fontProvider);


        font_list.setAdapter(fontsAdapter);
    }


    // Opaque color from hue, saturation and value
    public static int HSVColor(float H, float S, float V) {
        // Alpha is fixed at 255, so every palette colour is fully opaque.
        return Color.HSVToColor(255, new float[]{H, S, V});
    }

    private void clickEvents() {
        // InitialColor starts as the resource id of the primary colour; the shadow needs the colour.
        InitialColor = ContextCompat.getColor(this, InitialColor);
        // Hue runs from 0 to 360 in steps of 10, giving 37 colours at full saturation and value.
        // Hue 360 matches hue 0, so the first and last swatches are the same red.
        for (float i = 0; i <= 360; i += 10) {
            colors11.add(HSVColor(i, 1, 1));
        }
        // Adds three tints per hue at saturations 0.25, 0.5 and 0.75, grouped by hue, for 37 × 3 =
        // 111 colours.
        for (float i = 0; i <= 360; i += 10) {
            colors22.add(HSVColor(i, 0.25f, 1));
            colors22.add(HSVColor(i, 0.5f, 1));
            colors22.add(HSVColor(i, 0.75f, 1));
        }
        // setColors takes an int array, so the boxed lists are copied into primitive arrays.
        int[] colors1 = new int[colors11.size()];
        int[] colors2 = new int[colors22.size()];
        for (int i = 0; i < colors1.length; i++) {
            colors1[i] = colors11.get(i);
        }
        for (int i = 0; i < colors2.length; i++) {
            colors2[i] = colors22.get(i);
        }

        // picker2 and picker3 share the tint palette; picker3 uses it for shadow colour rather
        // than text colour.
        picker1.setColors(colors1);
        picker2.setColors(colors2);
        picker3.setColors(colors2);

        picker1.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // picker1 and picker2 both set the text colour of temp_sticker; with no target
                // sticker, a pick changes nothing.
                if (temp_sticker != null) {
                    temp_sticker.setTextColor(i);
                    stickerView.invalidate();
                }
            }
        });

        picker2.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                if (temp_sticker != null) {
                    temp_sticker.setTextColor(i);
                    stickerView.invalidate();
                }
            }
        });


        picker3.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                if (temp_sticker != null) {
                    // The picked colour is kept in InitialColor so that later radius changes keep
                    // it.
                    InitialColor=i;
                    temp_sticker.setTextShadowColor(InitialRadius, InitialColor);
                    stickerView.invalidate();
                }
            }
        });
        //seek bar listener


    radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (temp_sticker != null) {
                // Seek bar progress becomes the shadow radius. For example, progress 8 after a red
                // pick calls setTextShadowColor(8, red). Nothing is stored while no sticker is
                // targeted.
                InitialRadius=i;
                temp_sticker.setTextShadowColor(InitialRadius, InitialColor);
                stickerView.invalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    });

        fontAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text dialog, then marks the add tab as active.
                addNewTextSticker();

                changeFontVisibility(VISIBLE, GONE, GONE, GONE, GONE);
            }
        });


        fontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorFont();

                changeFontVisibility(GONE, VISIBLE, GONE, GONE, GONE);
            }
        });
        text_color_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each back button hides its panel and shows the tab row again, undoing colorFont,
                // typeFont or shadowFont.
                text_color_view.setVisibility(View.INVISIBLE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

        fontType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeFont();
                changeFontVisibility(GONE, GONE, VISIBLE, GONE, GONE);
            }
        });
        text_font_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_font_view.setVisibility(View.INVISIBLE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

        fontEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSticker();

                changeFontVisibility(GONE, GONE, GONE, VISIBLE, GONE);
            }
        });

        fontShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowFont();

                changeFontVisibility(GONE, GONE, GONE, GONE, VISIBLE);
            }
        });
        text_shadow_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_shadow_view.setVisibility(View.INVISIBLE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

    }
    //dialog Box of text adding

    private void addNewTextSticker() {
        // Asks for 2 to 100 characters and does not accept empty input. Only the Set button runs
        // the input callback, which adds a new text sticker; Cancel just dismisses.
        new MaterialDialog.Builder(EditActivity.this)
                .title("Set Text")
                .inputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        | InputType.TYPE_CLASS_TEXT)
                .inputRange(2, 100)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText("Cancel")
                .positiveText("Set")
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        loadSticker(input.toString());
                    }
                })
                .show();
    }

    /**
     * Builds a text sticker on a transparent drawable and fits the text with resizeText. It adds
     * the sticker to the canvas and makes it temp_sticker, so the colour, font and shadow controls
     * act on it straight away.
     */
    public void loadSticker(String string) {
        Drawable bubble = ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
        textsticker = new TextSticker(getApplicationContext());
        textsticker.setDrawable(bubble);
        textsticker.setText(string);
        textsticker.resizeText();
        stickerView.addSticker(textsticker);
        temp_sticker = textsticker;
    }


    /**
     * colorFont, typeFont and shadowFont each swap the tab row for their own panel, and the
     * matching back button reverses the swap.
     */
    public void colorFont() {
        text_color_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.INVISIBLE);
    }
    public void typeFont() {
        text_font_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.INVISIBLE);
    }
    public void shadowFont() {
        text_shadow_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.INVISIBLE);

    }
    /**
     * Each argument sets the visibility of one tab's indicator. Every caller here passes VISIBLE
     * for exactly one tab, marking it active.
     */
    public void changeFontVisibility(int add, int color, int type,int edit,int shadow)
    {
        fontAddRel.setVisibility(add);
        fontColorRel.setVisibility(color);
        fontTypeRel.setVisibility(type);
        fontEditRel.setVisibility(edit);
        fontShadowRel.setVisibility(shadow);

    }

    /**
     * With no target sticker, shows the alert snackbar. Otherwise it opens the text dialog filled
     * with the sticker's current text; on Set it replaces the text, refits it and redraws the
     * canvas.
     */
    private void editTextSticker()
    {
        if (temp_sticker==null)
        {
            Snackbar.make(flEditor,getString(R.string.alert),Snackbar.LENGTH_SHORT).show();
        }
        else {
            new MaterialDialog.Builder(EditActivity.this)
                    .title("Set Text")
                    .inputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            | InputType.TYPE_CLASS_TEXT)
                    .inputRange(2, 100)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .negativeText("Cancel")
                    .positiveText("Set")
                    .input("", temp_sticker.getText().toString(), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            temp_sticker.setText(input.toString());
                            temp_sticker.resizeText();
                            stickerView.invalidate();
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onClick(View view) {
        // Every branch except back first calls DisableAll, so frame children are deselected and
        // empty TextArts are dropped before any tool opens.
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.imageViewSave:
                DisableAll();
                // On API 23 and later, saving runs only when storage write permission is already
                // granted; otherwise the permission is requested with MY_REQUEST_CODE and nothing
                // is saved on this press. Older versions save straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // Locking the canvas before rendering stops stickers from being moved
                        // while the save runs.
                        stickerView.setLocked(true);
                        new Image_save().execute();
                    } else {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                        }
                    }
                } else {
                    stickerView.setLocked(true);
                    new Image_save().execute();
                }
                break;
            case R.id.flEditor:
                DisableAll();
                break;

            case R.id.galleryL:
                DisableAll();
                // rel_text, the text tool panel, is hidden for every tool except textlin, which
                // shows it.
                rel_text.setVisibility(View.INVISIBLE);
                selectImage();
                break;
            case R.id.textlin:
                DisableAll();
                rel_text.setVisibility(View.VISIBLE);
                break;
            case R.id.BGLL:
                DisableAll();
                rel_text.setVisibility(View.INVISIBLE);
                Intent bgin = new Intent(this, BackgroundSelaction.class);
                // Request code 3 is matched in onActivityResult, which loads the returned PATH
                // extra as the background.
                startActivityForResult(bgin, 3);
                break;
            case R.id.bgcolorLL:
                DisableAll();
                rel_text.setVisibility(View.INVISIBLE);
                ChangeBGColor(false);
                break;
            case R.id.stickerlin:
                DisableAll();
                rel_text.setVisibility(View.INVISIBLE);
                stickerFullLayout.setVisibility(View.VISIBLE);
                // Builds four pages that all use Fragment_Sticker and differ only in title. The
                // adapter is rebuilt on each open. Four pages match positions 0 to 3 in
                // openDialog's tab provider, and any other position throws.
                FragmentPagerItems pages1 = new FragmentPagerItems(EditActivity.this);
                pages1.add(FragmentPagerItem.of("Fragment_Sticker1", Fragment_Sticker.class));
                pages1.add(FragmentPagerItem.of("Fragment_Sticker2", Fragment_Sticker.class));
                pages1.add(FragmentPagerItem.of("Fragment_Sticker3", Fragment_Sticker.class));
                pages1.add(FragmentPagerItem.of("Fragment_Sticker4", Fragment_Sticker.class));

                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), pages1);

                viewPager.setAdapter(adapter);
                viewPagerTab.setViewPager(viewPager);
                break;
            case R.id.shayriLL:
                DisableAll();
                rel_text.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(getApplicationContext(), ShayriActivity.class);
                startActivityForResult(intent, ShayriCode);
                break;
            case R.id.shayColoLL:
                DisableAll();
                ChangeShayariColor(false);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog starts at color. On OK the pick goes into color1 and is applied as a plain
     * background colour; on cancel a toast appears.
     */
    public void ChangeBGColor(boolean supportsAlpha) {
        //A single listener
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int val) {
                color1 = val;
                BGcolor();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText
                        (getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    void BGcolor() {
        // Clears both the image resource and the bitmap, so the background colour is not covered
        // by a previous picture or background.
        imgBackground.setImageResource(0);
        imgBackground.setImageBitmap(null);
        imgBackground.setBackgroundColor(color1);
    }

    /**
     * Works like ChangeBGColor but recolours the latest shayri TextArt. It shares color1 with the
     * background, so each confirm overwrites the other's last value.
     */
    public void ChangeShayariColor(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int val) {
                color1 = val;
                ShayariColor();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText
                        (getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    void ShayariColor() {
        // Does nothing until a shayri TextArt has been added through onActivityResult.
        if (selectview != null) {
            selectview.setColorText(color1);
        }
    }


    /**
     * Offers a gallery pick or cancel. A permission request goes out before either choice is acted
     * on, and the gallery choice launches ACTION_PICK with the GALLERY request code.
     */
    private void selectImage() {
        final CharSequence[] options = {"Choose from Gallery", "Cancel"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                checkAndRequestPermissions();

                if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Collects only the permissions not yet granted, storage first and then camera, and requests
     * them in one call. Returns true only when both are already granted.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    TextView stickerCount;

    /**
     * Hides the sticker panel, resets the shown count and Constant.stickerValue to 0, and rebuilds
     * the sticker list so every selection is cleared.
     */
    public void stickerLayout() {
        stickerFullLayout.setVisibility(View.INVISIBLE);
        stickerCount.setText("0");
        Constant.stickerValue=0;

        new fetchSticker().execute();
    }

    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    LinearLayout stickerlin;

    /**
     * Inflates the custom tab layout into R.id.tab, finds the pager and tab strip, and installs a
     * tab provider that gives positions 0 to 3 their sticker icons. Any other position throws
     * IllegalStateException.
     */
    private void openDialog() {


        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        View customTab = LayoutInflater.from(this).inflate(R.layout.demo_custom_tab_icons, tab, false);
        tab.addView(customTab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        final LayoutInflater inflater = LayoutInflater.from(viewPagerTab.getContext());
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                ImageView tab = (ImageView) inflater.inflate(R.layout.custom_tab_icon, container, false);
                switch (position) {
                    case 0:
                        tab.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_a));
                        break;
                    case 1:
                        tab.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_b));
                        break;
                    case 2:
                        tab.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_c));
                        break;
                    case 3:
                        tab.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_d));
                        break;
                    default:
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return tab;
            }
        });
    }

    /**
     * Shows the given text as the selected-sticker count; stickerLayout sets it back to "0".
     */
    public void stickerCounting(String num) {
        stickerCount.setText(num);
    }

    /**
     * Constant.num picks the list (1 to 5) and Constant.statusCurrentPos the entry within it. For
     * any other num, shayriLines keeps whatever it held before. shayriLineList is appended to on
     * every call and is not cleared here.
     */
    public void shayri() {
        currentPage = Constant.statusCurrentPos;
        if (Constant.num == 1) {
            shayriLines = MissUstatus.numbers;
            for (String line : shayriLines) {
                shayriLineList.add(line);
            }
        } else if (Constant.num == 2) {
            shayriLines = lovestatys.numbers;
            for (String line : shayriLines) {
                shayriLineList.add(line);
            }
        } else if (Constant.num == 3) {
            shayriLines = FunnyStatus.numbers;
            for (String line : shayriLines) {
                shayriLineList.add(line);
            }
        } else if (Constant.num == 4) {
            shayriLines = GoodMorningStatus.numbers;
            for (String line : shayriLines) {
                shayriLineList.add(line);
            }
        } else if (Constant.num == 5) {
            shayriLines = SadStatus.numbers;
            for (String line : shayriLines) {
                shayriLineList.add(line);
            }
        }
        // The chosen line is placed on the clipboard and read back into Constant.sayri, and
        // issayri is set for onActivityResult. For example, num 2 with statusCurrentPos 4 copies
        // lovestatys.numbers[4]. statusCurrentPos must be a valid index into the chosen array.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(shayriLines[currentPage], shayriLines[currentPage]);
        clipboard.setPrimaryClip(clip);
        Constant.sayri = clipboard.getText().toString();
        Constant.issayri = true;

    }

    /**
     * Walks flEditor's children from last to first, so removing an empty TextArt does not shift
     * children still to be visited. Each ClipArt or TextArt is looked up again by id and
     * deselected. A TextArt with empty text is removed, and the keyboard is hidden after each
     * TextArt.
     */
    public void DisableAll() {
        for (int i = flEditor.getChildCount() - 1; i >= 0; i--) {
            if (flEditor.getChildAt(i) instanceof ClipArt) {
                ClipArt lay = (ClipArt) findViewById(flEditor.getChildAt(i).getId());
                lay.disableAll();
            } else if (flEditor.getChildAt(i) instanceof TextArt) {
                TextArt lay = (TextArt) findViewById(flEditor.getChildAt(i).getId());
                lay.disableAll();
                if (lay.textViewArt.getText().toString().isEmpty()) {
                    flEditor.removeView(lay);
                }
                hideKeyboard(this);
            }
        }
    }

    /**
     * getCurrentFocus can return null when no view has focus; the resulting exception, like any
     * other, is caught and ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is applied when the picker or child activity was backed out of.
        if (resultCode != RESULT_CANCELED) {
            // Reads the picked item's file path from the DATA column of the media query, then
            // decodes that file.
            if (requestCode == GALLERY) {
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);

                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();

                Bitmap thumbnail = BitmapFactory.decodeFile(picturePath);
                // Providers that give no readable file path still hand over the picture's bytes.
                if (thumbnail == null) {
                    try {
                        InputStream in = getContentResolver().openInputStream(selectedImage);
                        thumbnail = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (thumbnail == null) {
                    return;
                }

                getResizedBitmap(thumbnail, 700);
                imgBackground.setImageResource(0);
                imgBackground.setImageBitmap(thumbnail);

            } else if (requestCode == CAMERA) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
                    imgBackground.setImageResource(0);
                    imgBackground.setImageBitmap(bitmap);

                    String path = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                    f.delete();
                    OutputStream outFile = null;
                    File file = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    try {
                        outFile = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                        outFile.flush();
                        outFile.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 3) {
                String path = data.getStringExtra("PATH");
                ImageLoader.getInstance().displayImage(path, imgBackground);
            } else if (requestCode == ShayriCode) {
                // shayri sets Constant.sayri and issayri. The new TextArt gets the next counter
                // id, is added to flEditor, becomes selectview and receives the line.
                shayri();
                if (Constant.issayri) {
                    tv = new TextArt(this);
                    tv.setId(++counter);
                    flEditor.addView(tv);
                    selectedView = counter;
                    selectview = tv;
                    if (selectview != null) {
                        selectview.setText(Constant.sayri);
                    }
                }
            }
        }
    }

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. A 1400x700 image has ratio 2
     * and becomes 700x350. A 600x1200 image has ratio 0.5 and becomes 350x700. A square goes
     * through the else branch and becomes 700x700. Smaller images are enlarged the same way.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    protected void onResume() {
        // Unlocks the canvas whenever the activity resumes, so a lock set for saving does not
        // remain.
        if (stickerView != null) {
            stickerView.setLocked(false);
        }

        if (mAdView != null) {
            mAdView.resume();
        }

        super.onResume();

    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Shows a non-cancelable progress dialog, renders the editor to a bitmap and saves it, then
     * opens ShareActivity with the saved path and finishes this activity; a failed save shows a
     * toast and leaves the editor open.
     */
    class Image_save extends AsyncTask<String, String, String> {

        /**
         * path stays empty unless saveToInternalStorage returns, and onPostExecute uses that to
         * tell success from failure.
         */
        ProgressDialog pDialog;
        String path = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EditActivity.this);
            pDialog.setMessage("please wait Image is Saving........");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Rendering is posted to the main thread, where views must be drawn. The runnable is
            // queued before doInBackground returns, so it runs before onPostExecute reads path.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bitmap matches flEditor's current size and is filled white first, so
                    // transparent areas save as white. flEditor then draws itself and its children
                    // onto it.
                    Bitmap image = Bitmap.createBitmap(flEditor.getWidth(),
                            flEditor.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    canvas.drawColor(Color.WHITE);
                    flEditor.draw(canvas);
                    try {

                        // An exception from either save is printed. If saveToInternalStorage
                        // throws, path stays empty.
                        path = Constant.saveToInternalStorage(image, EditActivity.this);
                        SaveImage sv = new SaveImage();
                        sv.Save(EditActivity.this, image);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // The "FilePath" extra carries the path from saveToInternalStorage; it stays empty if
            // that call threw, and then the editor stays open with its work.
            if (path.isEmpty()) {
                stickerView.setLocked(false);
                pDialog.dismiss();
                Toast.makeText(EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success, opens ShareActivity with the saved path under Constant.INT_FILEPATH,
            // finishes the editor and then dismisses the progress dialog.
            Intent intent = new Intent(EditActivity.this, ShareActivity.class);
            intent.putExtra(Constant.INT_FILEPATH, path);
            startActivity(intent);
            finish();
            pDialog.dismiss();

        }

    }

    /**
     * One row per font name, each drawn in its own typeface. Tapping a row applies that typeface
     * to temp_sticker, records the row as selected and rebinds every row so the border moves.
     */
    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {

        LayoutInflater inflater;
        FontProvider fontProvider;
        Context context;
        List<String> fontNames;

        public FontsAdapter(Context ctx, List<String> fontNames, FontProvider fontProvider) {
            inflater = LayoutInflater.from(ctx);
            this.fontProvider = fontProvider;
            this.context = ctx;
            this.fontNames = fontNames;
        }

        @Override
        public FontsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate
                    (R.layout.adapter_font, parent, false));
        }

        @Override
        public void onBindViewHolder(FontsAdapter.ViewHolder holder, final int position) {
            // The border shows only on the row that matches font_selection_position. For example,
            // after row 3 is tapped the string is "3", and only position 3 is bound with a visible
            // border. An empty string hides every border.
            if (font_selection_position.equals(""))
            {
                holder.border.setVisibility(View.INVISIBLE);
            }
            else
            if (position ==Integer.parseInt(font_selection_position))
            {
                holder.border.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.border.setVisibility(View.INVISIBLE);
            }

            holder.textView.setTypeface(fontProvider.getTypeface(fontNames.get(position)));

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no target sticker, only a snackbar appears and the highlighted row
                    // stays the same.
                    if (temp_sticker==null)
                    {
                        Snackbar.make(flEditor,getString(R.string.alert),Snackbar.LENGTH_LONG).show();
                    }
                    else {
                        font_selection_position=String.valueOf(position);
                        temp_sticker.setTypeface(fontProvider.getTypeface(fontNames.get(position)));
                        stickerView.invalidate();
                        // Rebinds all rows, so the previously highlighted row loses its border.
                        notifyDataSetChanged();
                    }




                }
            });
        }

        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        /**
         * Caches the font name text and its selection border for each row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            RelativeLayout border;
            public ViewHolder(View itemView) {
                super(itemView);
                textView=(TextView)itemView.findViewById(R.id.textView);
                border=(RelativeLayout)itemView.findViewById(R.id.border);

            }
        }
    }

    /**
     * Rebuilds the shared Constant.stickerArrayList. onPreExecute clears it and the count on the
     * main thread, then doInBackground adds unselected entries named "s0" through "s391", 392 in
     * all. It runs from findId and again from stickerLayout.
     */
    public class fetchSticker extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                for (int i = 0; i <= 391; i++) {
                    // Each name is later resolved as a drawable resource name by the check button,
                    // so a drawable must exist for every name that can be selected.
                    Constant.stickerArrayList.add(new StickerData("s" + i, false));
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Constant.stickerArrayList.clear();
            Constant.stickerValue = 0;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

}
