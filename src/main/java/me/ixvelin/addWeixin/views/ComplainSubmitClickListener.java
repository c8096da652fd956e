/*
 * Validates and sends a complaint. The reason text must be non-blank, and one reason view must be
 * selected. The page's "kViewParam_id" parameter, the text and the selected reason's id then go to
 * InteractionManager.reportExchange. Each missing piece shows its own toast instead.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;
import android.widget.Toast;

import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.notification.BadReasonTextView;

class ComplainSubmitClickListener implements View.OnClickListener {

    final ComplainView complainView;

    ComplainSubmitClickListener(ComplainView complainView) {
        this.complainView = complainView;
    }

    @Override
    public void onClick(View v) {
        String id = (String) complainView.getActivity().getViewParams().get("kViewParam_id");
        String content = complainView.editText.getText().toString();
        // The text is checked first, so when both the text and the reason are missing, only the
        // text prompt appears.
        if (StringUtil.isBlank(content)) {
            Toast.makeText(complainView.getContext(), "请填写投诉理由!", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < complainView.reasonViews.size(); i++) {
            BadReasonTextView badReasonTextView = (BadReasonTextView) complainView.reasonViews.get(i);
            // Only the first selected reason is sent. Reaching the end of the loop means no reason
            // was selected.
            if (badReasonTextView.selected) {
                InteractionManager.getInstance().reportExchange(complainView.getContext(), id, content, badReasonTextView.getReasonId());
                return;
            }
        }
        Toast.makeText(complainView.getContext(), "未选择投诉理由!", Toast.LENGTH_SHORT).show();
    }
}
