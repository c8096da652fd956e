/*
 * Card pager whose view pager shows a CardPagerAdapter from createTypeAdapter, set in onCreate
 * after the base class has installed its own adapter and dropped in onRemoved.
 */
package com.lantafen;

import android.content.Context;

import com.lantafen.adapter.CardPagerAdapter;

// 卡片滚动列表
public abstract class BaseTypeCardPager extends BaseCardPager {

    protected CardPagerAdapter typeAdapter;

    public BaseTypeCardPager(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The base adapter field still holds the createAdapter result, whose count
        // CardPageChangeListener reads.
        typeAdapter=createTypeAdapter();
        pager.setAdapter(typeAdapter);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        typeAdapter=null;
    }

    public abstract CardPagerAdapter createTypeAdapter();


    private static int preloadCount = 10;
}
