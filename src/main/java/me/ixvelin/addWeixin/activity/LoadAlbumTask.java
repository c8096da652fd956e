/*
 * Loads the local albums in the background for the picture picker, then on the UI thread prepares
 * the list and album menu. It adds spacer header and footer views, selects the camera album in the
 * menu, and attaches the adapter.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.model.ImageFolder;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.widget.SelectLocalAlbumMenu;

class LoadAlbumTask extends AsyncTaskBase {

    final SelectPictureActivity activity;

    LoadAlbumTask(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // This runs off the UI thread, and the albums and adapter it fills are read only in
        // onPostExecute, after this step has returned.
        activity.loadImages();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        activity.loadingLayout.hide();

        // The header spacer is the title bar height plus commonHalfMargin, and the footer is just
        // the title bar height. Both are added before setAdapter, as older ListView versions
        // require.
        View emptyView = new View(activity);
        View footerEmpty = new View(activity);
        int emptyHeight = (int) activity.getResources().getDimension(R.dimen.titleBarHeight);
        footerEmpty.setMinimumHeight(emptyHeight);
        activity.listView.addFooterView(footerEmpty);
        emptyHeight = emptyHeight + (int) activity.getResources().getDimension(R.dimen.commonHalfMargin);
        emptyView.setMinimumHeight(emptyHeight);
        activity.listView.addHeaderView(emptyView);

        // If no album's cover path equals "Camera", index 0 is selected. If several match, the
        // last one wins.
        int cameraIndex = 0;

        for (int i = 0; i < activity.albums.size(); i++) {
            if (((ImageFolder) activity.albums.get(i)).getCoverPath().equals("Camera")) {
                cameraIndex = i;
            }
        }

        // This repeats the lazy inflation in AlbumMenuToggleListener, so whichever runs first
        // inflates the stub and the other reuses the menu.
        if (activity.albumMenu == null) {
            activity.albumMenu = (SelectLocalAlbumMenu) activity.bottomMenuStub.inflate();
            activity.albumMenu.setData(activity.albums);
            activity.albumMenu.setOnItemClick(activity);
            activity.albumMenu.setVisibility(View.GONE);
        }

        activity.albumMenu.setItemSelected(cameraIndex);

        // With no adapter, the header and footer are added but the list stays without content.
        if (activity.adapter != null) {
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
