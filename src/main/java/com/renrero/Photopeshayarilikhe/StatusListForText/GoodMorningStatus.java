/*
 * Supplies the Good Morning category's lines to StatusFragment, which lists them and reports a tap
 * as category 4.
 */
package com.renrero.Photopeshayarilikhe.StatusListForText;

public class GoodMorningStatus extends StatusFragment {
    public static String[] numbers = {
            "Suraj ki pehli kiran laayi hai nayi umeed. Good Morning!",
            "Wake up, smile, and show the day who is in charge.",
            "Chai ki chuski aur teri yaad, subah ho gayi khaas.",
            "A fresh morning is a fresh page, write something kind today.",
            "Utho, muskurao, aaj ka din tumhara hai."
    };

    public GoodMorningStatus() {
        // Category 4 pairs with this array, so the stored position indexes these five lines.
        super(4, numbers);
    }
}
