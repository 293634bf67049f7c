/*
 * Supplies the Love category's lines to StatusFragment, which lists them and reports a tap as
 * category 2.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

public class lovestatys extends StatusFragment {
    public static String[] numbers = {
            "Tum muskurao toh lagta hai duniya ne rang badal liya.",
            "In a crowd of a thousand faces my eyes still look for you.",
            "Dil ki kitaab ke har panne par tera naam likha hai.",
            "You are the quiet song my heart hums all day.",
            "Pyaar vaadon mein nahi, har din saath chalne mein hai."
    };

    public lovestatys() {
        // Category 2 pairs with this array, so the stored position indexes these five lines.
        super(2, numbers);
    }
}
