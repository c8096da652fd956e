/*
 * Confirm button of the WeChat-ID edit dialog. It dismisses the dialog before anything else and
 * ignores blank input. Input that passes ValidateUtil.isValidAccount is written into the info
 * list's second item, and the adapter is refreshed. Any other input only produces a toast.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ValidateUtil;

/**
 * 编辑对话框确定按钮监听器
 */
class WxEditConfirmListener implements View.OnClickListener
{
    final IndividualInfoView infoView;
    final EditWxDialog dialog;

    WxEditConfirmListener(IndividualInfoView infoView, EditWxDialog dialog)
    {
        this.infoView = infoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        if (StringUtil.isBlank(dialog.getText()))
        {
            return;
        }
        // Index 1 of itemList is the row edited here, so reordering itemList would change a
        // different row. The "edit" flag records that the user changed the value.
        if (ValidateUtil.isValidAccount(dialog.getText()))
        { // 修改微信号
            ((TypedJsonItem) infoView.itemList.get(1)).json.put("content", dialog.getText());
            ((TypedJsonItem) infoView.itemList.get(1)).json.put("edit", true); // 标识微信号被修改过
            infoView.typeAdapter.notifyDataSetChanged();
        }
        else
        { // 微信号格式不对
            ToastUtil.showToast((Activity) infoView.getContext(),
                    "您输入的微信号格式不对");
        }
    }
}
