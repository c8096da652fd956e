/*
 * Moves a recommend cell inward once it has been laid out, based on how far its images container
 * overflows. The listener checks before each draw and unregisters itself after the first pass with
 * a real height. It adds any overflow to the cell's side margins.
 */
package me.ixvelin.addWeixin.cell;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the cell has a height, adds the images container's overflow to the side margins.
 */
class RecommendPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final RecommendCell recommendCell;

    RecommendPreDrawListener(RecommendCell recommendCell) {
        this.recommendCell = recommendCell;
    }

    @Override
    public boolean onPreDraw() {
        // Before layout the height is 0, so no overflow can be measured yet; keep the listener and
        // let the frame draw.
        if (recommendCell.getHeight() == 0) {
            return true;
        }

        // Removed before adjusting so the margin change and the layout it triggers cannot run this
        // logic a second time.
        recommendCell.getViewTreeObserver().removeOnPreDrawListener(this);

        // Extra height of the cell beyond the cell's stored measuredHeight; the container's height
        // minus this gives w.
        int measured = recommendCell.getHeight() - recommendCell.measuredHeight;
        int w = recommendCell.imagesContainer.getHeight() - measured;
        if (w > 3) { // 预留3个像素容错
            // Half goes to each side, e.g. container height 100 and measured 90 give w = 10 and 5
            // pixels added to both leftMargin and rightMargin.
            int margin = (recommendCell.imagesContainer.getHeight() - measured) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recommendCell
                    .getLayoutParams();
            params.leftMargin += margin;
            params.rightMargin += margin;
            recommendCell.requestLayout();
            // Returning false cancels this frame so the cell is drawn only after the new margins
            // are laid out.
            return false;
        }

        // Small or no overflow leaves the margins as they are.
        return true;
    }

}
