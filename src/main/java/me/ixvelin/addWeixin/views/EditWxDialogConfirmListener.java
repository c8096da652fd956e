/*
 * Copies the text from an EditWxDialog into item 2 of IndividualInfoView when the confirm view is
 * clicked, marks the item edited and refreshes the list.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.util.StringUtil;

class EditWxDialogConfirmListener implements View.OnClickListener {

    final IndividualInfoView infoView;
    final EditWxDialog dialog;

    EditWxDialogConfirmListener(IndividualInfoView infoView, EditWxDialog dialog) {
        this.infoView = infoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The text is still read after the dialog is dismissed. Blank text leaves item 2 as it
        // was.
        dialog.dismiss();
        if (!StringUtil.isBlank(dialog.getText())) {
            infoView.itemList.get(2).json.put("content", dialog.getText());
            infoView.itemList.get(2).json.put("edit", true);
            infoView.typeAdapter.notifyDataSetChanged();
        }
    }

}
