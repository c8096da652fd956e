/*
 * Finishes the tags edit screen on a click, without saving tags or setting a result.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class TagsEditFinishClickListener implements View.OnClickListener {

    final TagsEditActivity activity;

    TagsEditFinishClickListener(TagsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
