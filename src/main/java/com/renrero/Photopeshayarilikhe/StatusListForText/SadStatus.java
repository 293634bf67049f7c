/*
 * Supplies the Sad category's lines to StatusFragment, which lists them and reports a tap as
 * category 5.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

public class SadStatus extends StatusFragment {
    public static String[] numbers = {
            "Hum toh muskura diye, par aankhein sab keh gayi.",
            "Some goodbyes never leave, they just grow quiet.",
            "Tooti hui umeedon ka bhi apna ek shor hota hai.",
            "I smiled for everyone and cried only for myself.",
            "Waqt badla, log badle, bas dard wahi raha."
    };

    public SadStatus() {
        // Category 5 pairs with this array, so the stored position indexes these lines.
        super(5, numbers);
    }
}
