/*
 * Detail page for one feed card: a card header above a list of comments, plus an input box for
 * posting a comment or a reply. It loads the feed by id from the activity params and binds the
 * header and comments in onShow. Between onCreate and onDestroy it listens on the event bus for
 * comment events. The reply target is kept in replyCommentId, set either from a comment action or
 * from activity params, and is sent with each new comment. Tapping outside the input hides the
 * keyboard.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantafen.view.cell.CardPictureHeaderCell;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.cell.feed.FeedCommentActionListener;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ValidateUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.base.BaseListView;

public class FeedDetailView extends BaseListView implements View.OnClickListener, FeedCommentActionListener {
    private ImageView backView;
    private TextView titleView;
    private TextView sendView;
    CardPictureHeaderCell cardHeader;

    EditText inputEdit;

    // 回复的评论的id
    String replyCommentId;

    public FeedDetailView(Context context) {
        super(context);
    }

    @Override
    protected int getCommonMargin() {
        // The margin is 1.1 times the title bar height, truncated to int; for example, 100 px
        // gives 110 px.
        return (int) (getResources().getDimensionPixelSize(R.dimen.titleBarHeight) *1.1);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        listView.setBackgroundColor(getResources().getColor(R.color.background_grey));
    }

    @Override
    public void showEmptyView() {
        // 不要为空判断
        return;
    }

    /**
     * Prepares the input for a comment or a reply. A blank name gives the plain comment hint and
     * clears the reply target; otherwise a blank id keeps the previous reply target.
     */
    @Override
    public void onAction(String name, String id) {
        if (StringUtil.isBlank(name)) {
            inputEdit.setHint("输入评论...");
            replyCommentId = null;
        } else {
            inputEdit.setHint("回复" + name + ":");
        }

        // This runs after the name check, so a non-blank id sets the reply target even when the
        // name was blank and the plain comment hint is showing.
        if(!StringUtil.isBlank(id)) {
            replyCommentId = id;

        }
        ViewUtil.showKeyboard((Activity) getContext(), inputEdit);
    }

    /**
     * One receiver serves all four event ids registered in onCreate, so onDestroy unregisters it
     * with a single call.
     */
    private EventReceiver commentListener = new CommentEventHandler(this);

    @Override
    public boolean onTouch(MotionEvent event) {
        // A touch outside the input field hides the keyboard, and the event is passed on to the
        // base view either way.
        if(!ViewUtil.isTouchInView(event,inputEdit)){
            ViewUtil.hideKeyboardFromField((Activity) getContext(),inputEdit);
        }
        return super.onTouch(event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView= (TextView) findViewById(R.id.title_txt);
        inputEdit = (EditText) findViewById(R.id.input);
        sendView= (TextView) findViewById(R.id.send);
        sendView.setOnClickListener(this);

        backView= (ImageView) findViewById(R.id.left_image);
        backView.setOnClickListener(new BackClickListener(this));

        titleView.setText("卡片详情");

        EventBus.getInstance().register(14, commentListener);
        EventBus.getInstance().register(15, commentListener);
        EventBus.getInstance().register(28, commentListener);
        EventBus.getInstance().register(29, commentListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_feed_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(commentListener);
    }

    @Override
    public void onShow() {
        super.onShow();
        adapter.setJsonArray(handler.getItems());
        adapter.setListener(handler);
        cardHeader.bind(handler.getInfo(),0);
        // The comment marker on the card header is shown only when at least one comment is loaded.
        if(handler.getItems().size()>0){
            cardHeader.setCommentVisible(true);
        }else{
            cardHeader.setCommentVisible(false);
        }
    }

    @Override
    public void onShowView() {
        super.onShowView();
        // The open-comment flag must be present in the params, because unboxing a missing value
        // throws.
        boolean openShare = (boolean) getActivity().getParams().get("kViewParam_open_comment");
        if(openShare){
            // The share task runs 500 ms after the view is shown.
            getRootView().postDelayed(new ShareTask(FeedDetailView.this),500);
        }

        // 允许外部强制直接回复
        String name= (String) getActivity().getParams().get("kViewParam_comment_name");
        String uuid= (String) getActivity().getParams().get("kViewParam_comment_id");
        // Non-empty values override the reply target and the hint; empty or missing values leave
        // the current state as it is.
        if(uuid!=null&& uuid.length()>0) {
            replyCommentId = uuid;
        }
        if(name!=null && name.length()>0) {
            inputEdit.setHint("回复" +  name+ ":");
        }
    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        cardHeader = (CardPictureHeaderCell) View.inflate(getContext(), R.layout.view_card_head, null);

        cardHeader.commentIcon.setOnClickListener(new ShareClickListener(this));
        listView.addHeaderView(cardHeader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send:
                try {
                    // Any exception while reading the feed id or posting is only printed, so the
                    // send tap then has no visible effect.
                    String feedUuid= handler.getInfo().getString("id");
                    String text = inputEdit.getText().toString();

                    if(!StringUtil.isBlank(text)) {
                        // Text that matches the account-character check opens a warning dialog,
                        // and the dialog's confirm listener receives the feed id and the text.
                        if(ValidateUtil.containsAccountChars(text)){
                            // 包含敏感词
                            final CommonTipDialog dlg=new CommonTipDialog(getContext());
                            dlg.setContent("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理");
                            dlg.setConfirmListener(new CommentDialogConfirm(this, feedUuid, text));
                            dlg.show();

                        }else {
                            // 正常的文字
                            InteractionManager.getInstance().addComment(MainActivity.getInstance(), feedUuid, text, replyCommentId);
                            // The input is cleared only on the direct path, and the reply target
                            // is kept for the next send.
                            inputEdit.setText("");
                        }
                    }else{
                        // Blank text posts nothing and shows a short toast instead.
                        Toast.makeText(MainActivity.getInstance(),"未输入内容",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isAutoLoadDisabled(){
        return true;
    }

    @Override
    public void loadUrl() {
        // The id sent in the request is the feed id stored in the activity params under
        // kViewParam_id.
        if(StringUtil.isBlank(requestUrl)) {
            // 正常的逻辑，初始化
            handler.initRequest(ApiMethod.feed_get);

            String uuid = (String) activity.getParams().get("kViewParam_id");
            handler.getRequest().setParam("id", uuid);
        }else{
            // 外部手动设置为了requestUrl
            super.loadUrl();
        }
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new FeedCommentAdapter(this);
    }
}
