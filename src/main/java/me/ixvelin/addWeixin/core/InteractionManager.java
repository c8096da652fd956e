/*
 * Singleton that sends user actions through one ApiRequester it listens to: comments, evaluations,
 * reports, likes, profile edits and deletions. Replies are turned into UI feedback here. The
 * shared loadingDialog is driven by VoteHandler messages: 2 shows it after a short delay, and 1
 * hides it 500 ms after any reply. A successful reply posts an EventBus code chosen by method, and
 * comments and evaluations also show a reward dialog. A failed reply shows an error toast and the
 * unfinished icon. The helper runnables in this package read loadingDialog, requestManager and
 * handler directly.
 */
package me.ixvelin.addWeixin.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;

public class InteractionManager implements ResponseListener {
    /**
     * Created by the first action that needs it, on that action's context, and reused afterwards.
     */
    LoadingDialog loadingDialog;
    ApiRequester requestManager;
    /**
     * Created in the constructor with no looper given, so it runs on the looper of the thread that
     * first loads this class.
     */
    Handler handler;
    private static InteractionManager instance;

    static {
        // Created eagerly when the class loads; getInstance never returns null.
        InteractionManager.instance = new InteractionManager();
    }

    private InteractionManager() {
        this.handler = new VoteHandler(this);
        this.requestManager = ApiRequester.create();
        this.requestManager.setListener(this);
        this.requestManager.reset();
    }

    public static InteractionManager getInstance() {
        return InteractionManager.instance;
    }

    public void showRewardDialog(final Context context, final JSONObject jsonObject, final String s) {
        ((Activity)context).runOnUiThread(new ShowSuccessRunnable(this, jsonObject, (Activity)context, s));
    }

    public void confirmDeleteComment(final Context context, final String s) {
        // With no network a toast is shown and nothing is sent, so the loading dialog is never
        // touched.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
            return;
        }
        final CommonTipDialog commonTipDialog = new CommonTipDialog(context);
        commonTipDialog.setContent("\u4f60\u786e\u5b9a\u5220\u9664\u8fd9\u6761\u8bc4\u8bba\u5417\uff1f");
        commonTipDialog.setConfirmListener(new DeleteCommentCallback(this, context, s));
        commonTipDialog.show();
    }

    public void addComment(final Context context, final String s, final String str, final String str2) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context);
        }
        this.loadingDialog.setLoadingText("\u6b63\u5728\u8bc4\u8bba\uff0c\u8bf7\u7a0d\u5019...");
        // Showing is delayed 50 ms, and onSuccess removes message 2, so a fast successful reply
        // never shows the loading dialog.
        this.handler.sendEmptyMessageDelayed(2, 50L);
        final ApiRequest create = ApiRequest.create(0, ApiMethod.comment_add);
        create.putParam("reply", s);
        create.putParam("cont", str);
        create.putParam("at", str2);
        this.requestManager.send(create);
    }

    public void addEvaluate(final Context context, final String str, final String str2, int type, String badReasonId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context);
        }
        this.loadingDialog.setLoadingText("\u6b63\u5728\u8bc4\u8bba\uff0c\u8bf7\u7a0d\u5019...");
        this.handler.sendEmptyMessageDelayed(2, 50L);
        final ApiRequest create = ApiRequest.create(0, ApiMethod.evaluate_add);
        create.putParam("id", str);
        create.putParam("cont", str2);
        // type is sent as a decimal string, for example 2 becomes "2".
        create.putParam("type", String.valueOf(type));
        create.putParam("badReasonId", badReasonId);
        this.requestManager.send(create);
    }

    public void reportExchange(final Context context, final String str, final String str2, String s) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context);
        }
        this.loadingDialog.setLoadingText("\u6b63\u5728\u6295\u8bc9\uff0c\u8bf7\u7a0d\u5019...");
        // This path waits only 10 ms before showing the loading dialog.
        this.handler.sendEmptyMessageDelayed(2, 10L);
        final ApiRequest create = ApiRequest.create(0, ApiMethod.exchangeWechat_report);
        create.putParam("id", str);
        create.putParam("cont", str2);
        create.putParam("badReasonId", s);
        this.requestManager.send(create);
    }

    public void likeFeed(final String s) {
        // Any pending message 3 is dropped, so likes made within 300 ms of each other send one
        // vote_add, for the last feed id only.
        this.handler.removeMessages(3);
        final Message obtainMessage = this.handler.obtainMessage(3);
        obtainMessage.arg1 = 1;
        obtainMessage.obj = s;
        final JSONObject obj = new JSONObject();
        // When the id was blacklisted, the event is marked cancel=true; the id is then moved from
        // the blacklist to the flag set before event 28 is posted.
        if (UserManager.isBlacklisted(s)) {
            obj.put("cancel", (Boolean)true);
        }
        UserManager.addFlag(s);
        UserManager.removeBlacklist(s);
        obj.put("feedId", s);
        obj.put("type", "zan");
        obj.put("action", "add");
        EventBus.getInstance().post(28, obj);
        // Local state and the event update right away; the vote_add request goes out 300 ms later
        // through VoteHandler, with arg1 set to 1.
        this.handler.sendMessageDelayed(obtainMessage, 300L);
    }

    public void editUserInfo(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.user_edit);
        // Each blank argument is left out of the request, so only the non-blank fields are sent.
        if (!StringUtil.isBlank(s)) {
            forMethod.putParam("icon", s);
        }
        if (!StringUtil.isBlank(s2)) {
            forMethod.putParam("wechat", s2);
        }
        if (!StringUtil.isBlank(s3)) {
            forMethod.putParam("name", s3);
        }
        if (!StringUtil.isBlank(s4)) {
            forMethod.putParam("location", s4);
        }
        if (!StringUtil.isBlank(s5)) {
            forMethod.putParam("profession", s5);
        }
        if (!StringUtil.isBlank(s6)) {
            forMethod.putParam("sex", s6);
        }
        if (!StringUtil.isBlank(s7)) {
            forMethod.putParam("birthday", s7);
        }
        this.requestManager.send(forMethod);
        if (loadingDialog == null) {
            // With no dialog yet, it is built on the MainActivity instance, since no context is
            // passed in.
            this.loadingDialog = new LoadingDialog(MainActivity.getInstance());
        }
        this.loadingDialog.setLoadingText("\u6b63\u5728\u4fee\u6539\uff0c\u8bf7\u7a0d\u5019...");
    }

    public void deleteExchangeWechat(final String s) {
        // Deletions make no network check and set no loading text; their success shows up only as
        // EventBus codes 30, 22 and 21.
        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.exchangeWechat_del);
        forMethod.putParam("id", s);
        this.requestManager.send(forMethod);
    }

    public void deleteWxAccount(final String s) {
        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.wxaccount_del);
        forMethod.putParam("id", s);
        this.requestManager.send(forMethod);
    }

    public void deleteMessage(final String s) {
        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.message_del);
        forMethod.putParam("id", s);
        this.requestManager.send(forMethod);
    }

    @Override
    public void onFailure(final ApiRequest apiRequest, final ApiResponse apiResponse) {
        // The icon is reset and the error toast shown first, then message 1 hides the dialog 500
        // ms later.
        this.handler.post(new ResetLoadingRunnable(this));
        this.handler.post(new ShowResponseTask(this, apiResponse));
        this.handler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public void onSuccess(final ApiRequest apiRequest, final ApiResponse apiResponse) {
        this.handler.removeMessages(2);
        final String methodName = apiRequest.getMethodName();
        // A null response counts as a failure.
        boolean isSuccess = false;
        if (apiResponse != null) {
            isSuccess = apiResponse.isSuccess();
        }
        if (!isSuccess) {
            this.handler.post(new ShowResponseRunnable(this, apiResponse));
        }
        if (isSuccess) {
            if (ApiMethod.comment_add.name().equals(methodName)) {
                final JSONObject obj = new JSONObject();
                // The feed id is taken back from the request's reply parameter, because the reply
                // data does not supply it.
                obj.put("feedId", apiRequest.getParams().get("reply"));
                obj.put("name", UserManager.userName);
                obj.put("cont", apiRequest.getParams().get("cont"));
                // The reward dialog reads the reply data; its hint is the first part of the
                // fallback toast text.
                this.showRewardDialog(MainActivity.getInstance(), apiResponse.getData(), "评论");
                EventBus.getInstance().post(14, obj);
            } else if (ApiMethod.comment_del.name().equals(methodName)) {
                EventBus.getInstance().post(15, (Object)null);
            } else if (ApiMethod.user_edit.name().equals(methodName)) {
                EventBus.getInstance().post(9, (Object)null);
            } else if (ApiMethod.evaluate_add.name().equals(methodName)) {
                // Event 19 carries the evaluated id; the reward dialog follows in the same way as
                // for comments.
                EventBus.getInstance().post(19, apiRequest.getParams().get("id"));
                this.showRewardDialog(MainActivity.getInstance(), apiResponse.getData(), "评价");
            } else if (ApiMethod.message_del.name().equals(methodName)) {
                EventBus.getInstance().post(21, apiRequest.getParams().get("id"));
            } else if (ApiMethod.wxaccount_del.name().equals(methodName)) {
                EventBus.getInstance().post(22, apiRequest.getParams().get("id"));
            } else if (ApiMethod.exchangeWechat_del.name().equals(methodName)) {
                EventBus.getInstance().post(30, apiRequest.getParams().get("id"));
            } else if (ApiMethod.vote_del.name().equals(methodName)) {
            } else if (!ApiMethod.vote_add.name().equals(methodName)) {
                if (ApiMethod.exchangeWechat_report.name().equals(methodName)) {
                    PageManager.getInstance().goToPreviousPage();
                }
            }
        }
        // Runs for every reply that reaches onSuccess, including unsuccessful ones, and then hides
        // the dialog 500 ms later.
        this.handler.post(new UpdateLoadingIconRunnable(this, isSuccess));
        this.handler.sendEmptyMessageDelayed(1, 500L);
    }
}
