// Stand-in for the Swipecards item click listener: a tap on the top card, with its position, data and the tap point in the card.
package com.lorentzos.flingswipe;

public interface l {
    void a(int itemPosition, Object dataObject, float x, float y);
}
