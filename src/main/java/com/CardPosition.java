/*
 * Holds a card's data, its index and the total card count, and turns the two numbers into string
 * request parameters named cardind and cardcnt; the card data itself is not put into the map.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class CardPosition {
    public final CardData card;
    public final int cardCount;
    public final int cardIndex;

    public CardPosition(int cardIndex, int cardCount, CardData card) {
        this.cardIndex = cardIndex;
        this.cardCount = cardCount;
        this.card = card;
    }

    public Map<String, String> toParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("cardind", "" + this.cardIndex);
        hashMap.put("cardcnt", "" + this.cardCount);
        return hashMap;
    }
}
