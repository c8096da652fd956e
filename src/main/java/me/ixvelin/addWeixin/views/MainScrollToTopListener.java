/*
 * Click handler that jumps the main view's card list back to its first row. If mainView.getView()
 * is not a NewBaseCardListView, the cast throws and the exception is only printed.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import com.lantafen.view.newcard.view.NewBaseCardListView;

class MainScrollToTopListener implements View.OnClickListener
{
    final MainView mainView;

    MainScrollToTopListener(MainView mainView)
    {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            NewBaseCardListView cardListView = (NewBaseCardListView) mainView.getView();
            cardListView.getListView().setSelection(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
