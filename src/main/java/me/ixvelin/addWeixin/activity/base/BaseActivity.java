/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, builds a data loader,
 * seeds it from the kViewParam_requestUrl extra, creates the loading dialog and request sender,
 * then calls onInitView. Subclasses hook in at initViews, createLoader, onNoUrl and onInitView, in
 * that order. Request failures are shown on the UI thread, and every startActivity and finish gets
 * a slide animation.
 */
package me.ixvelin.addWeixin.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.api.SimpleItemDataHandler;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;

public abstract class BaseActivity extends Activity implements ResponseListener {

    /**
     * Current intent.
     */
    protected Intent intent;
    /**
     * The URL from which page was initially requested.
     */
    protected String requestUrl;
    /**
     * onCreate makes this activity its listener, so results arrive in onSuccess and onFailure.
     */
    protected ApiRequester requestParams;
    protected BaseItemDataHandler loader;
    public LoadingDialog loadingDialog;
    public Handler uiHandler = new ActivityHandler(this);
    protected EventReceiver eventListener = new BaseActivityEventListener(this);

    protected abstract int getLayoutId();

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiRequest req, ApiResponse rsp) {
        // Do nothing here.
    }

    @Override
    public void onFailure(ApiRequest req, ApiResponse rsp) {
        // Posted with runOnUiThread so the toast and dialog changes run on the UI thread, whatever
        // thread delivers the failure.
        runOnUiThread(new RequestResultRunnable(this, rsp));
    }

    protected void onInitData() {
        // Do nothing.
    }

    /**
     * Create data loader.
     *
     * @return SimpleItemDataHandler instance
     */
    public BaseItemDataHandler createLoader() {

        return new SimpleItemDataHandler();
    }

    public void onInitView() {
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish, so it replaces the default exit animation.
        overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
    }

    /**
     * Callback on no request url provided.
     */
    protected void onNoUrl() {
        // Do nothing.
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Restores the loading look, since hideLoadingWithError may have hidden the title and
        // progress and shown the error icon.
        loadingDialog.getTitleView().setVisibility(View.VISIBLE);
        loadingDialog.getProgressBar().setVisibility(View.VISIBLE);
        loadingDialog.getImageView().setVisibility(View.GONE);
        loadingDialog.show();
    }

    protected void hideLoadingWithError() {
        if (loadingDialog.isShowing()) {
            loadingDialog.getTitleView().setVisibility(View.GONE);
            loadingDialog.getProgressBar().setVisibility(View.GONE);
            loadingDialog.getImageView().setVisibility(View.VISIBLE);
            loadingDialog.getImageView().setImageResource(R.mipmap.icn_loading_unfinished);
            // ActivityHandler dismisses the dialog half a second later, leaving the icon on screen
            // meanwhile; nothing happens when the dialog is not showing.
            uiHandler.sendEmptyMessageDelayed(2, 500);
        }
    }

    /**
     * Called from onCreate right after the content view is set.
     */
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(getLayoutId());

        try {
            intent = getIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews runs before createLoader and before requestUrl is read, so subclass view setup
        // cannot use loader or requestUrl yet.
        initViews();
        loader = createLoader();

        if (this.intent != null) {
            requestUrl = this.intent.getStringExtra("kViewParam_requestUrl");
        }
        // A blank or missing URL goes to onNoUrl; otherwise the loader is initialised from it.
        if (StringUtil.isBlank(requestUrl)) {
            onNoUrl();
        } else {
            loader.initRequestFromUrl(requestUrl);
        }
        loadingDialog = new LoadingDialog(this);

        // Created after initViews, so sending must wait for onInitView, which runs once the sender
        // and its listener are set.
        requestParams = ApiRequester.create();
        requestParams.setListener(this);
        onInitView();

        // the listener finishes this activity when event 8 is posted
        EventBus.getInstance().register(8, eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so that a delayed finish or dismiss never runs on a
        // destroyed activity.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(3);
        uiHandler.removeMessages(4);
        loadingDialog.dismiss();

        // unregister EventReceiver
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        this.uiHandler.sendEmptyMessageDelayed(4, 1000L);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
    }
}
