/*
 * Finishes the animated collapse of an ExpandableTagHeader. Once the slide-up ends, it clears the
 * content view's side margins, shrinks the header to collapsedHeight, hides the hint text and
 * requests layout. setExpanded(false, true) attaches it to the collapse AnimatorSet.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final ExpandableTagHeader header;

    CollapseAnimatorListener(ExpandableTagHeader expandableTagHeader) {
        header = expandableTagHeader;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The cast fails if contentView's params are not RelativeLayout params; the exception is
        // printed and the height change below still runs.
        try {//改变边框样式
            ((RelativeLayout.LayoutParams) header.contentView.getLayoutParams()).leftMargin = 0;
            ((RelativeLayout.LayoutParams) header.contentView.getLayoutParams()).rightMargin = 0;
            // Setting the same params object back is what makes the view apply the changed
            // margins.
            header.contentView.setLayoutParams(header.contentView.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
        header.getLayoutParams().height = header.collapsedHeight;
        header.headerHintView.setVisibility(View.INVISIBLE);
        header.requestLayout();
    }
}
