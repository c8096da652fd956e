/*
 * Toggles the album menu of the picture selection screen on each click, showing it when hidden and
 * hiding it when visible.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.widget.SelectLocalAlbumMenu;

class AlbumMenuToggleListener implements View.OnClickListener {

    final SelectPictureActivity activity;

    AlbumMenuToggleListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view stub can be inflated only once, so the menu is built on first use and then
        // reused. It starts GONE so that this first click falls through to show().
        if (activity.albumMenu == null) {
            activity.albumMenu = (SelectLocalAlbumMenu) activity.bottomMenuStub.inflate();
            activity.albumMenu.setData(activity.albums);
            activity.albumMenu.setOnItemClick(activity);
            activity.albumMenu.setVisibility(View.GONE);
        }

        if (activity.albumMenu.getVisibility() == View.VISIBLE) {
            activity.albumMenu.hide();
        } else {
            activity.albumMenu.show();
        }
    }
}
