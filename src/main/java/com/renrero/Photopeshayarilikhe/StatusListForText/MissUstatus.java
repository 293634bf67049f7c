/*
 * Supplies the MissU category's lines to StatusFragment, which lists them and reports a tap as
 * category 1.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

public class MissUstatus extends StatusFragment {
    public static String[] numbers = {
            "Teri yaadon ki baarish mein har shaam bheeg jaati hai.",
            "Distance is just a number, missing you is a full-time job.",
            "Chaand bhi poochta hai, woh kahan hai jo kal saath tha.",
            "Every empty chair still keeps your place for me.",
            "Tere bina yeh raatein kuch zyada lambi lagti hain."
    };

    public MissUstatus() {
        // Category 1 pairs with this array, so the stored position indexes these five lines.
        super(1, numbers);
    }
}
