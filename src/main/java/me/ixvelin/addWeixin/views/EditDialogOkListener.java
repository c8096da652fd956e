/*
 * On the dialog's button, closes the dialog. If the view's text is non-blank, it stores that text
 * as item 5's content, marks the item edited and refreshes the list. Blank text leaves item 5
 * unchanged.
 */
package me.ixvelin.addWeixin.views;

import android.content.DialogInterface;

import me.ixvelin.addWeixin.util.StringUtil;

class EditDialogOkListener implements DialogInterface.OnClickListener {

    final IndividualInfoView infoView;

    EditDialogOkListener(IndividualInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!StringUtil.isBlank(infoView.text)) {
            infoView.itemList.get(5).json.put("content", infoView.text);
            infoView.itemList.get(5).json.put("edit", true);
            infoView.typeAdapter.notifyDataSetChanged();
        }
    }
}
