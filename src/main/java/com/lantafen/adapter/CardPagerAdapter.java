/*
 * Empty abstract PagerAdapter subclass with no members of its own.
 */
package com.lantafen.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class CardPagerAdapter extends PagerAdapter {

}
