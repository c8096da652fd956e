/*
 * Base for the login screens: one request sender per activity whose replies come back here, error
 * toasts for failed replies, and a loading dialog. Subclasses call super.onSuccess first, so the
 * toast shows before their own handling.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;

/**
 * 将一些网络请求和加载动画的通用方法统一在这
 */

public class BasesActivity extends Activity implements ResponseListener {

  public ApiRequester requestManager;
  protected LoadingDialog loadingDialog;

  public void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Runs for every reply. An unsuccessful one shows the server's message, or a fixed fallback when
   * that message is blank or reading it throws.
   */
  @Override public void onSuccess(ApiRequest request, ApiResponse response) {
    if (!response.isSuccess()) {
      String msg = "";
      try {
        msg = response.getErrorMessage();
      } catch (Exception e) {
        e.printStackTrace();
      }
      showToast(StringUtil.isBlank(msg) ? "请求错误" : msg);
    }
  }

  @Override public void onFailure(ApiRequest request, ApiResponse response) {
    // runOnUiThread moves the error handling onto the UI thread, whichever thread delivers this
    // call.
    runOnUiThread(new RequestErrorRunnable(this, response));
  }

  public void showLoading() {

    // The dialog is made here if it is missing, then reset each time to title and spinner with the
    // image hidden.
    if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
    loadingDialog.getTitleView().setVisibility(View.VISIBLE);
    loadingDialog.getProgressBar().setVisibility(View.VISIBLE);
    loadingDialog.getImageView().setVisibility(View.GONE);
    loadingDialog.show();
  }

  protected void hideLoading() {
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestManager = ApiRequester.create();
    requestManager.setListener(this);
    loadingDialog = new LoadingDialog(this);
  }
}
