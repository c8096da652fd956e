/*
 * Checks and sends an evaluation when submit is tapped. It copies the edit-box text into the
 * view's comment field, and a blank comment or an unpicked level only shows a short toast.
 * Otherwise it records an analytics event and passes the user id, comment and level to the
 * interaction manager.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;
import android.widget.Toast;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.util.StringUtil;

class EvaluateSubmitClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateSubmitClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        evaluateView.comment = evaluateView.commentEdit.getText().toString();

        if(StringUtil.isBlank(evaluateView.comment)){
            Toast.makeText(evaluateView.getContext(),"评论内容不能为空!",Toast.LENGTH_SHORT).show();
        }else if(evaluateView.evaluateLevel == -1){

            Toast.makeText(evaluateView.getContext(),"未选择评价等级!",Toast.LENGTH_SHORT).show();
        }else{
            AnalyticsHelper.trackEvent("notification_evaluate_send");
            InteractionManager.getInstance().addEvaluate(evaluateView.getContext(), evaluateView.userId, evaluateView.comment, evaluateView.evaluateLevel, "");
        }

    }
}
