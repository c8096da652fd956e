package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.model.JsonItem;

/**
 * Toggles one tag in the shared selection, blocking new selections once the limit has been reached.
 */
class TagSelectClickListener implements View.OnClickListener {

    final TagCategoryAdapter owner;
    final int position;

    TagSelectClickListener(TagCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String id = owner.getJsonAt(position).getString("id");

        JsonItem item = new JsonItem();
        item.setId(id);
        item.setJson(owner.getJsonAt(position));

        // Add or remove depends on how the item defines equality, since a new item is built on
        // every click.
        boolean selected = UserManager.getItems().contains(item);

        // At the limit this check blocks only adding a tag; a selected tag can still be removed.
        if (!selected && UserManager.getItems().size() >= owner.activity.maxCount) {
            owner.activity.showToast("最多选中" + owner.activity.maxCount + "个");
        } else {
            if (selected) {
                UserManager.getItems().remove(item);
            } else {
                UserManager.getItems().add(item);
            }
            owner.activity.refreshBadge();
        }
    }
}
