/*
 * Click handler that only dismisses the category selection dialog it was constructed with.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class TypeCategoryCloseListener implements View.OnClickListener {
    final typeCategoryDialog dialog;

    TypeCategoryCloseListener(typeCategoryDialog categorydialog) {
        this.dialog = categorydialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
