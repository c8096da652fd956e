/*
 * Holds app settings (a tag count, an initial gold value and a set of page URLs) and keeps the
 * current user's info up to date. The constructor first applies the JSON cached under
 * "app_configure", so values are usable before any reply arrives. requestConfig then sends
 * misc_getVersion and user_get, but only those not yet loaded. A version reply goes to
 * updateConfig, which caches the JSON, applies it and may show an update dialog whose confirm
 * button starts a download. A user reply saves the user data and posts event 23. getInstance
 * builds the instance lazily, and resetInstance drops it so the next call rebuilds it.
 */
package me.ixvelin.addWeixin.core;

import android.view.Gravity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;

public class ConfigManager implements ResponseListener {
    /**
     * Set once user_get has replied; after that requestConfig does not send user_get again.
     */
    private boolean userLoaded;
    /**
     * Set by updateConfig; after that requestConfig does not send misc_getVersion again.
     */
    private boolean configLoaded;
    public String contactUrl;
    public String accountUrl;
    public String shopUrl;
    public String agreementUrl;
    public String example;
    public String wxhUrl;

    public String cardUrl;
    public String guideUrl;

    private ApiRequester requestManager;
    public static ConfigManager instance;
    public int goldInit;
	private boolean pendingFlag;
    public int tagNum;

    static {
        instance = null;
    }

    public ConfigManager() {
        // These defaults hold until a cached or fetched config is applied.
        this.tagNum = 18;
        this.goldInit = 18;
        this.example = "";
        this.wxhUrl = "";
        this.agreementUrl = "";
        this.shopUrl = "";
        this.accountUrl = "";
        this.contactUrl = "";
        this.cardUrl = "";
        this.guideUrl = "";
        this.configLoaded = false;
        this.userLoaded = false;
		this.pendingFlag = false;
        (this.requestManager = ApiRequester.create()).setListener(this);
        this.requestManager.reset();
        // This is the same JSON that updateConfig stores, so a config fetched on an earlier run is
        // applied right away here.
        final JSONObject jsonObject = PrefsHelper.getJsonObject("app_configure");
        if (jsonObject != null) {
            this.applyConfig(jsonObject);
        }
    }

    public static ConfigManager getInstance() {
        if (ConfigManager.instance == null) {
            // A new instance reloads the cache and starts with both loaded flags false.
            ConfigManager.instance = new ConfigManager();
        }
        return ConfigManager.instance;
    }

    private void applyConfig(final JSONObject jsonObject) {
        // tagNum and the html object must be present for this to finish; goldInit uses
        // getIntValue, which gives 0 when the key is missing.
        this.tagNum = jsonObject.getInteger("tagNum");
        final JSONObject html = jsonObject.getJSONObject("html");
        this.example = html.getString("example");
        this.agreementUrl = html.getString("agreement");
        this.shopUrl = html.getString("shop");
        this.accountUrl = html.getString("account");
        this.wxhUrl = html.getString("wxh");
        this.contactUrl = html.getString("contact");
        this.cardUrl = html.getString("card");
        this.guideUrl = html.getString("guide");
        this.goldInit = jsonObject.getIntValue("goldInit");
    }

    @Override
    public void onFailure(final ApiRequest apiRequest, final ApiResponse apiResponse) {
    }

    @Override
    public void onSuccess(final ApiRequest apiRequest, final ApiResponse apiResponse) {
        if (apiRequest.getMethodName().equals(ApiMethod.misc_getVersion.toString())) {
            if (apiResponse != null && apiResponse.getData() != null) {
                this.updateConfig(apiResponse.getData(), true);
            }
        } else if (apiRequest.getMethodName().equals(ApiMethod.user_get.toString())) {
            // Marked loaded even when the reply has no data, so user_get is not sent again by this
            // instance.
            this.userLoaded = true;
            if (apiResponse != null && apiResponse.getData() != null) {
                // The user record is read from the path info.sbj in the reply data.
                UserManager.saveUserInfo(apiResponse.getData().getJSONObject("info").getJSONObject("sbj"));
                EventBus.getInstance().post(23, (Object)null);
            }
        }
    }

    public void resetInstance() {
        // Only the static reference is cleared; callers that still hold the old instance keep
        // using it.
        ConfigManager.instance = null;
    }

    public void requestConfig() {
        if (!this.configLoaded) {
            Log.e("ConfigManager", "misc_getVersion 请求");
            final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.misc_getVersion);
            this.requestManager.send(forMethod);
        }
        if (!this.userLoaded) {
            Log.e("ConfigManager", "user_get 请求");
            final ApiRequest forMethod2 = ApiRequest.forMethod(ApiMethod.user_get);
            // The user id parameter comes from UserManager.getAuthSuffix().
            forMethod2.putParam("id", UserManager.getAuthSuffix());
            this.requestManager.send(forMethod2);
        }
    }

    public synchronized void updateConfig(final JSONObject jsonObject, final boolean checkUpdate) {
        if (jsonObject != null) {
            // The JSON is saved before it is applied, so the next constructor starts from this
            // config.
            PrefsHelper.putString("app_configure", jsonObject.toString());
            this.applyConfig(jsonObject);
            this.configLoaded = true;
            if (checkUpdate) {
                final String version = jsonObject.getString("version");
                // A missing or non-numeric version leaves this at 0. Example: installed code "12"
                // and server version "13" gives 12 < 13, so the update dialog is shown.
                int latestVersion = 0;
                try {
                    latestVersion = Integer.parseInt(version);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The update dialog is attached to the running MainActivity instance, not to any
                // caller context.
                final Context mainActivity = MainActivity.getInstance();

                if (Integer.parseInt(Myapplication.versionCode) < latestVersion) {
                    final JSONObject updateNotice = jsonObject.getJSONObject("update_notice");
                    final String message = updateNotice.getString("message");
                    final String title = updateNotice.getString("message_title");
                    final CommonTipDialog commonTipDialog = new CommonTipDialog(mainActivity);
                    // A blank title leaves the dialog's own title as it is; a set title is shown
                    // in red.
                    if (!StringUtil.isBlank(title)) {
                        commonTipDialog.getTitleView().setText(title);
                        commonTipDialog.getTitleView().setTextColor(mainActivity.getResources().getColor(R.color.red));
                    }
                    commonTipDialog.setContent(message);
                    commonTipDialog.getContentView().setGravity(Gravity.LEFT);
                    // On confirm, update_notice is handed to StartDownloadCallback, which reads
                    // its url field.
                    commonTipDialog.setConfirmListener(new StartDownloadCallback(this, updateNotice, mainActivity));
                    commonTipDialog.show();
                }
            }
        }
    }
}
