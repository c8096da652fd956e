/*
 * Bottom-anchored, full-width reply input. setReply stores the target id and puts the target's
 * name in the hint. The send view passes the text to ReplySendListener, which reads replyId and
 * inputView directly.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;

public class ReplyDialog extends Dialog {
    private JSONObject params;
    String replyId;
    EditText inputView;
    private TextView sendView;

    public ReplyDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.view_reply_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        sendView = (TextView) findViewById(R.id.send);

        sendView = (TextView) findViewById(R.id.send);
        inputView = (EditText) findViewById(R.id.edit);
        sendView.setOnClickListener(new ReplySendListener(this));
    }

    /**
     * Must be called before sending, or replyId stays null; params must contain a name key.
     */
    public void setReply(JSONObject params, String replyId) {
        this.replyId = replyId;
        this.params = params;
        inputView.setHint("回复" + params.getString("name") + ":");
    }


}
