/*
 * Renders one comment row as a single styled line in a TextView. The line is the subject name,
 * then optionally " 回复 " and a replied-to user name, then the comment text. bind reads the JSON
 * keys "sbj", "user" and "cont". contentView must have been found in onFinishInflate before bind
 * runs. Any exception while building the text is caught and printed rather than passed to the
 * caller.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.widget.NoUnderlineSpan;
import com.alibaba.fastjson.JSONObject;

public class CommentCell extends RelativeLayout implements CellBinder{
    
    private TextView contentView;
 
    private JSONObject comment;
    
    private ClickableCommentSpan subjectClickHelper = new ClickableCommentSpan(this,new CommentClickListener(this));
    private ClickableCommentSpan userClickHelper = new ClickableCommentSpan(this,new CommentLinkClickListener(this));
    
    public CommentCell(Context context) {
        super(context);
    }

    public CommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void bind(Object dataItem, int position) {
        comment = (JSONObject)dataItem;
         
        try {
            JSONObject subject = comment.getJSONObject("sbj");
             
            // The presence of "user" picks the layout: without it the subject ends with " : "
            // before the text, and with it the colon follows the user name instead.
            boolean hasUserObj = comment.containsKey("user");
             
            String subjectName = subject.getString("name");
            if(!hasUserObj){
                subjectName = subjectName + " : ";
            }
            SpannableString subjectSpannable = new SpannableString(subjectName);
             
            // s1 covers the whole subject string, including any appended " : ", so the color,
            // no-underline and size spans style that separator too; e.g. "Tom" becomes "Tom : "
            // and s1 = 6.
            int s1=subjectName.length();
             
            ForegroundColorSpan fcspan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            
            // Exclusive bounds keep text inserted at either edge of the range from taking on the
            // orange style.
            subjectSpannable.setSpan(fcspan, 0, s1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subjectSpannable.setSpan(noUnderlineSpan, 0, s1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // The false flag makes the size count in pixels, which matches the value from
            // getDimensionPixelSize.
            subjectSpannable.setSpan(new AbsoluteSizeSpan(getResources()
                    .getDimensionPixelSize(R.dimen.list_subtitle_size), false), 0, s1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            String userName = null;
            SpannableString userSpannable = null;
            if(hasUserObj){
                userName = comment.getJSONObject("user").getString("name")+": ";
                int s2 = userName.length(); 
                userSpannable = new SpannableString(userName);
                // Fresh span objects are made for the user part, because once both parts are
                // appended into one text a single span object can mark only one range.
                fcspan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
                noUnderlineSpan = new NoUnderlineSpan();
                userSpannable.setSpan(fcspan, 0, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                userSpannable.setSpan(noUnderlineSpan, 0, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                userSpannable.setSpan(new AbsoluteSizeSpan(getResources()
                    .getDimensionPixelSize(R.dimen.list_subtitle_size), false), 0, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            String textContent = comment.getString("cont");
             
            // setText replaces the previous row's content before the appends, so a recycled cell
            // does not pile up text.
            contentView.setText(subjectSpannable);
            
            if(hasUserObj){
                contentView.append(" 回复 ");
                contentView.append(userSpannable);
            }
            contentView.append(textContent);
            // LinkMovementMethod is what lets clickable spans inside the text receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            
        } catch (Exception e) {
           e.printStackTrace();
        }
        
       
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children exist, so contentView stays null until then.
        contentView = (TextView)findViewById(R.id.comment_content);
    }
    
    
}
