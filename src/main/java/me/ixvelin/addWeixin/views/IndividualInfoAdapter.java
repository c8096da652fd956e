/*
 * Supplies the rows of the individual-info list. createView picks one of two cell layouts from the
 * row's category and inflates it with the owning IndividualInfoView's context. bindView hands the
 * row's JSON to the cell, but only when the inflated view implements CellBinder.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

/**
 * 个人资料项适配器
 */
public class IndividualInfoAdapter extends BaseJsonArrayTypeAdapter
{
    final IndividualInfoView infoView;

    public IndividualInfoAdapter(IndividualInfoView infoView, Context context)
    {
        super(context);
        this.infoView = infoView;
    }

    @Override
    public View createView(int type)
    {
        int viewId = 0;
        // The int argument is passed to getItemViewType, and the result is compared with
        // InfoViewType ordinals to choose the layout.
        int fenlei = getItemViewType(type);
        if (fenlei == InfoViewType.CommonText.ordinal())
        {
            viewId = R.layout.cell_individual_info;
        }
        else if (fenlei == InfoViewType.TxtWithImage.ordinal())
        {
            viewId = R.layout.cell_individual_image_info;
        }
        return View.inflate(infoView.getContext(), viewId, null);
    }

    @Override
    public int getViewTypeCount()
    {
        // The count equals the number of InfoViewType constants, two, so every view type returned
        // must be 0 or 1.
        return InfoViewType.values().length;
    }

    @Override
    public void bindView(int type, View view)
    {
        if (view instanceof CellBinder)
        {
            ((CellBinder) view).bind(getTypedItem(type).json, type);
        }
    }
}
