/*
 * Closes the tag category screen on a click without calling setResult, so the caller receives no
 * data from this click.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class TagCategoryFinishClickListener implements View.OnClickListener {

    final TagCategoryActivity activity;

    TagCategoryFinishClickListener(TagCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
