package com.renrero.Photopeshayarilikhe.Utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's fonts, style3.ttf to style10.ttf in the assets folder "font".
 */
public class FontProvider {

    private final Resources resources;

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        List<String> names = new ArrayList<>();
        for (int i = 3; i <= 10; i++) {
            names.add("style" + i + ".ttf");
        }
        return names;
    }

    // Typeface.createFromAsset caches the typefaces itself.
    public Typeface getTypeface(String name) {
        return Typeface.createFromAsset(resources.getAssets(), "font/" + name);
    }
}
