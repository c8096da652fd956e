/*
 * Forwards clicks on the refresh layout's add-image button to the owning pager's onAddImageClick
 * hook.
 */
package com.lantafen;

import android.view.View;

class AddImageClickListener implements android.view.View.OnClickListener {

    public void onClick(View view) {
        pager.onAddImageClick();
    }

    AddImageClickListener(BaseCardPager basecardpager)
    {
        pager = basecardpager;
    }

    final BaseCardPager pager;
}
