/*
 * Sets a compressed image path as item 0's "url", marks the item edited and refreshes the list.
 * SaveAvatarTask posts this task to the root view after compressing.
 */
package me.ixvelin.addWeixin.views;

class SaveAvatarResultTask implements Runnable {

    final SaveAvatarTask parent;
    final String url;

    SaveAvatarResultTask(SaveAvatarTask parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        // Failures, such as an empty item list, are printed rather than thrown.
        try {
            parent.infoView.itemList.get(0).json.put("url", url);
            parent.infoView.itemList.get(0).json.put("edit", true);
            parent.infoView.typeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
