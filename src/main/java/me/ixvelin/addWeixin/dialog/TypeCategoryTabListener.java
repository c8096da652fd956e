package me.ixvelin.addWeixin.dialog;

import android.view.View;

/**
 * Tab click handler that highlights the tab matching the clicked view.
 */
class TypeCategoryTabListener implements View.OnClickListener {
    final typeCategoryDialog dialog;

    TypeCategoryTabListener(typeCategoryDialog categorydialog) {
        this.dialog = categorydialog;
    }

    @Override
    public void onClick(View view) {
        // The index comes from the view's position in tabViews, so the view must be one of the
        // dialog's own tabs.
        this.dialog.selectTab(this.dialog.tabViews.indexOf(view));
        // After the first click the tab's listener is replaced, so later clicks on this tab go to
        // the item listener. This first click is passed on to it as well so the page follows the tab.
        View.OnClickListener itemListener = new TypeCategoryItemListener(this);
        view.setOnClickListener(itemListener);
        itemListener.onClick(view);
    }
}
