/*
 * Singleton that sends card report and pin-to-top requests through one ApiRequester, shows a
 * shared LoadingDialog while they run, and turns each reply into dialog icons, toasts and EventBus
 * posts. The constructor registers itself as the requester's listener, so every reply comes back
 * to onSuccess or onFailure. Those callbacks post the runnables in this package onto the handler
 * to update the dialog, then send message 1 after 500 ms so LoadingHandler hides it. The dialog
 * field is package-visible because those runnables and the handler read it.
 */
package me.ixvelin.addWeixin.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;

public class CardActionManager implements ResponseListener {
    private static CardActionManager INSTANCE = new CardActionManager();
    /**
     * LoadingHandler calls the no-argument Handler constructor, so it is bound to the looper of
     * the thread that creates this singleton on the first getInstance call.
     */
    private Handler handler = new LoadingHandler(this);
    LoadingDialog loadingDialog;
    private ApiRequester dispatcher = ApiRequester.create();

    public static CardActionManager getInstance() {
        return INSTANCE;
    }

    private CardActionManager() {
        dispatcher.setListener(this);
        dispatcher.reset();
    }

    @Override
    public void onSuccess(ApiRequest req, ApiResponse response) {
        // Drops any queued "show" message (what 2) so a late one cannot reopen the dialog after
        // the reply has arrived.
        handler.removeMessages(2);
        String methodName = req.getMethodName();
        // A null response counts as a failure, and ShowResultRunnable then falls back to its
        // default text.
        boolean success = false;
        if(response != null) {
            success = response.isSuccess();
        }
        if(!success) {
            handler.post(new ShowResultRunnable(this, response));
        }
        if(success) {
            // The reply is routed by the request's method name: tag_add posts event 16, tag_del
            // posts 17, report only toasts, and card_top toasts and posts 35. Any other name gets
            // no extra action.
            if(ApiMethod.tag_add.name().equals(methodName)) {
                // 发送标签添加
                EventBus.getInstance().post(16, (Object) null);
            } else if(ApiMethod.tag_del.name().equals(methodName)) {
                // 标签删除
                EventBus.getInstance().post(17, (Object) null);
            } else if(ApiMethod.report.name().equals(methodName)) {
                // Unlike the failure toast, this toast runs directly on the callback's thread and
                // is not posted through the handler.
                ToastUtil.showToast(MainActivity.getInstance(), "举报成功");
            } else if(ApiMethod.card_top.name().equals(methodName)) {
                // 置顶方法
                ToastUtil.showToast(MainActivity.getInstance(), "置顶成功");
                EventBus.getInstance().post(35, (Object) null);
            }
        }

        // Posted before the delayed hide, so the result icon is shown for about 500 ms before
        // message 1 hides the dialog.
        handler.post(new LoadingSuccessRunnable(this, success));
        handler.sendEmptyMessageDelayed(1, 500L);
    }


    /**
     * The context must be an Activity, because both branches cast it. Without a network, only a
     * toast is shown and nothing is sent.
     */
    public void reportItem(Context context, String cardId) {
        if(!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
        } else {
            // The dialog is made again when the calling screen is another than the one it was made on.
            if(loadingDialog == null || loadingDialog.getOwnerActivity() != context) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setOwnerActivity((Activity) context);
            }
            loadingDialog.setLoadingText("正在举报，请稍候...");
            loadingDialog.show();
            // The card id goes in the "id" parameter, and the reply reaches onSuccess or onFailure
            // with method name "report".
            ApiRequest request = ApiRequest.create(0, ApiMethod.report);
            request.putParam("id", cardId);
            dispatcher.send(request);
        }
    }




    // 置顶
    public void topItem(Context context, String itemId) {
        // Uses the same flow as reportItem, but sends card_top, so a successful reply also posts
        // event 35.
        if(!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)context, context.getResources().getString(R.string.no_network));
        } else {
            if(loadingDialog == null || loadingDialog.getOwnerActivity() != context) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setOwnerActivity((Activity) context);
            }
            loadingDialog.setLoadingText("正在置顶，请稍候...");
            loadingDialog.show();
            ApiRequest request = ApiRequest.create(0, ApiMethod.card_top);
            request.putParam("id", itemId);
            dispatcher.send(request);
        }
    }
    // 显示请求失败的提示
    @Override
    public void onFailure(ApiRequest req, ApiResponse response) {
        // Both runnables are queued before the 500 ms hide, so the unfinished icon and the error
        // toast appear first.
        handler.post(new LoadingFailRunnable(this));
        handler.post(new ShowErrorRunnable(this, response));
        handler.sendEmptyMessageDelayed(1, 500L);
    }
}
