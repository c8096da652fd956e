/*
 * Handles thumbnail taps: it selects the tapped image, then scrolls the strip when the tapped
 * thumbnail is cut off at either edge.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;
import android.widget.AdapterView;

import me.ixvelin.addWeixin.R;

class GalleryItemClick implements AdapterView.OnItemClickListener {
    final GalleryCell cell;

    GalleryItemClick(GalleryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        cell.selectImage(position);

        int firstVisiblePosition = cell.imageList.getFirstVisiblePosition();
        int lastVisiblePosition = cell.imageList.getLastVisiblePosition();
        int screenWidth = cell.screenWidth;
        int clickWidth = view.getMeasuredWidth();

        int margin = cell.getResources().getDimensionPixelSize(R.dimen.imageMargin);

        // scroll so that a partly hidden item at either edge becomes fully visible
        if ((position == firstVisiblePosition)) {
            int left = view.getLeft();
            if (left < 0) {
                // Assumes equal thumbnail widths: position 4, width 100 and margin 10 scroll to
                // 440.
                cell.imageList.scrollTo(position * (clickWidth + margin));
            }
        }
        if ((position == lastVisiblePosition)) {
            int right = view.getRight();
            int screenDelta = right - screenWidth;

            int marginDelta = Math.abs(cell.imageList.getChildAt(0).getLeft());

            int widthDelta = firstVisiblePosition * (clickWidth + margin);

            // Scrolls past the items before the first visible one, plus its hidden left part, plus
            // the overflow past the screen. For example, first visible 2, width 100, margin 10,
            // child 0 left −30 and right edge 1100 on a 1080 screen give 220 + 30 + 20 = 270.
            cell.imageList.scrollTo(widthDelta + marginDelta + screenDelta);
        }
    }
}
