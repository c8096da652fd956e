/*
 * On click, when the head view has data, jumps to its "next" target with its "name". It then
 * forwards the click to each listener in the view's clickListeners.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class UserHeadClickListener implements View.OnClickListener {

    final UserHeadView userHeadView;

    UserHeadClickListener(UserHeadView userHeadView) {
        this.userHeadView = userHeadView;
    }

    @Override
    public void onClick(View v) {
        if(userHeadView.data!=null){
            JumpRouter.jump(userHeadView.data.getString("next"), userHeadView.data.getString("name"));
        }
        // The extra listeners run even when data is null.
        if(userHeadView.clickListeners!=null){
            for(View.OnClickListener l:userHeadView.clickListeners){
                l.onClick(v);
            }
        }
    }
}
