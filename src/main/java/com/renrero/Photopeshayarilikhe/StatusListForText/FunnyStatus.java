/*
 * Supplies the Funny category's lines to StatusFragment, which lists them and reports a tap as
 * category 3.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

public class FunnyStatus extends StatusFragment {
    public static String[] numbers = {
            "Meri diet kal se shuru hogi, aur kal kabhi aata nahi.",
            "My phone battery and my patience both die by noon.",
            "Padhai aur main, do alag duniya ke log hain.",
            "My bed and I are in a serious relationship, the alarm is jealous.",
            "Dost woh jo khana bhi kha jaaye aur bill bhi tujhse bharwaye."
    };

    public FunnyStatus() {
        // The categories pass the numbers 1 to 5, so Constant.num tells which array the stored
        // position indexes.
        super(3, numbers);
    }
}
