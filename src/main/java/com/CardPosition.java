package com;

import java.util.HashMap;
import java.util.Map;

/**
 * Position of a card within a set, used as request parameters.
 */
public class CardPosition {
    public final CardData card;
    public final int cardCount;
    public final int cardIndex;

    public CardPosition(int i, int i2, CardData card) {
        this.cardIndex = i;
        this.cardCount = i2;
        this.card = card;
    }

    /**
     * Gives "cardind" and "cardcnt" as decimal strings, e.g. index 2 of 5 gives "2" and "5".
     */
    public Map<String, String> toParams() {
        Map hashMap = new HashMap();
        hashMap.put("cardind", "" + this.cardIndex);
        hashMap.put("cardcnt", "" + this.cardCount);
        return hashMap;
    }
}
