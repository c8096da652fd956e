/*
 * Stacks and fades the pages of a vertical card pager.
 */
package com.lantafen;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setTranslationY(position < 0 ? 0 : -page.getHeight() * position);
		// Pages behind the current one fade by position plus 0.2: at -0.5 alpha is 0.7, at -1 it
		// is 0.2.
		page.setAlpha(position < 0 ? 1F - (0 - position) + 0.2f : 1f);
	}

}
