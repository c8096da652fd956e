/*
 * Dialog choice handler that copies the picked entry of items into the info view's text field;
 * which indexes items directly, so the dialog must show this same array in the same order.
 */
package me.ixvelin.addWeixin.views;

import android.content.DialogInterface;

class ItemChoiceListener implements DialogInterface.OnClickListener
{
    final IndividualInfoView infoView;
    final String[] items;

    ItemChoiceListener(IndividualInfoView infoView, String[] items)
    {
        this.infoView = infoView;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        infoView.text = items[which];
    }
}
