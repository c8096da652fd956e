/*
 * Shows one comment row. bind receives the whole message list plus a position, then takes that
 * entry's "sbj" and "feed". The feed and subject fields are package-level so that
 * CommentButtonClick can build the feed detail request from them. The head, name and comment text
 * are filled only when the entry has a subject.
 */
package me.ixvelin.addWeixin.cell.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.views.UserHeadView;

public class MsgCommentCell extends RelativeLayout implements CellBinder {

    private UserHeadView head;
    private TextView userName;
    private TextView tip;
    private TextView messageText;
    private TextView messageButton;
    private JSONArray list;
    JSONObject feed;
    JSONObject subject;

    public MsgCommentCell(Context context) {
        super(context);
    }

    public MsgCommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgCommentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Object obj, int offset) {
        // The list is replaced only when obj is a JSONArray. Otherwise the list from an earlier
        // bind is indexed, so the first bind must pass the array, and offset must be a valid index
        // into it.
        if (obj instanceof JSONArray) {
            list = (JSONArray) obj;
        }
        JSONObject message = this.list.getJSONObject(offset);
        subject = message.getJSONObject("sbj");
        feed = message.getJSONObject("feed");
        // Without a subject, no view is updated, so the cell keeps whatever it showed before.
        if (subject != null) {
            head.setData(subject);
            String name = subject.getString("name");
            userName.setText(name);
            String content = message.getString("cont");
            // An empty message hides the text view. A message with text makes it visible again, so
            // a recycled cell shows it.
            if (content == null || content.length() == 0)
                messageText.setVisibility(View.GONE);
            else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(content);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        head = (UserHeadView) findViewById(R.id.user_head);
        userName = (TextView) findViewById(R.id.user_name);
        tip = (TextView) findViewById(R.id.tip);
        messageText = (TextView) findViewById(R.id.message_txt);
        messageButton = (TextView) findViewById(R.id.message_bt);
        // The button reads feed and subject when it is clicked, not when it is set up, so it
        // always uses the latest bind.
        messageButton.setOnClickListener(new CommentButtonClick(this));
    }
}
