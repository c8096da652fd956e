/*
 * Click handler installed on a category tab after its first click; it reads the tab's tag as a
 * category id and has the dialog page to it.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class TypeCategoryItemListener implements View.OnClickListener {
    final TypeCategoryTabListener listener;

    TypeCategoryItemListener(TypeCategoryTabListener typeCategoryTabListener) {
        this.listener = typeCategoryTabListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.dialog.selectCategory((String) view.getTag());
    }
}
