/*
 * Settings screen built from a fixed list of typed JSON rows, each carrying a numeric "type" code
 * and a title. getData builds the rows, onShow gives them to the type adapter and starts a
 * cache-size task, and onItemClick dispatches on the row's type code. The targets are pages, web
 * views, the pay activity, a cache clear or a version check. The version check is an API request
 * whose reply arrives in onSuccess, which compares the server version with the app's and shows
 * either an up-to-date dialog or an update notice. onCreate gives the logout button a confirm
 * listener.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.PayActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.views.base.local.BaseExternLocalTypeListView;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import com.alibaba.fastjson.JSONObject;

public class SystemSettingView extends BaseExternLocalTypeListView implements AdapterView.OnItemClickListener {


    /**
     * Rows in display order; buildItems reuses the list and clears it instead of allocating a new
     * one.
     */
    List<TypedJsonItem> items;
    private Button logoutButton;


    /**
     * One task instance is kept and started on each onShow.
     */
    private AsyncTaskBase updateListener = new CacheSizeTask(this);

    public SystemSettingView(Context context) {
        super(context);
    }

    LoadingDialog loadingDialog;

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {

        // Only version-check replies are handled here; every other reply goes to the base class.
        if (request.getMethodName().equals(ApiMethod.misc_getVersion.toString())) {
            if (response != null) {

                String googleVersion = response.getData().getString("version");

                // A missing or non-numeric server version leaves gVer at 0, so the app counts as
                // current. For example, "abc" gives 0, and any non-negative app version then shows
                // the latest-version dialog.
                int gVer = 0;
                try{
                    gVer = Integer.parseInt(googleVersion);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The app's version code is parsed without a guard, so it must be a numeric
                // string.
                int appVersion = Integer.parseInt(Myapplication.versionCode);
                // Equal versions count as current: app 12 against server 12 shows the up-to-date
                // dialog, while server 13 shows the update notice.
                if(appVersion>=gVer){
                    final ImageTipDialog imageTipDialog = new ImageTipDialog(getContext());
                    imageTipDialog.setTitle("当前是最新版本");
                    imageTipDialog.setImageResource(R.mipmap.icn_new_version);
                    imageTipDialog.show();
                    // The up-to-date dialog closes itself 1500 ms later through a post on the root
                    // view.
                    getRootView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageTipDialog.dismiss();
                        }
                    }, 1500);
                }else{
                    // The update notice object supplies the dialog body from "message" and an
                    // optional title; confirming hands the whole object to
                    // DownloadConfirmCallback.
                    JSONObject info = response.getData().getJSONObject("update_notice");
                    final String url = info.getString("message");
                    final String messageTitle = info.getString("message_title");
                    CommonTipDialog tipDialog = new CommonTipDialog(getContext());
                    // A blank title keeps the dialog's default title; a non-blank one is shown in
                    // red.
                    if(!StringUtil.isBlank(messageTitle)) {
                        tipDialog.getTitleView().setText(messageTitle);
                        tipDialog.getTitleView().setTextColor(getResources().getColor(R.color.red));
                    }
                    tipDialog.setContent(url);
                    tipDialog.getContentView().setGravity(Gravity.LEFT);
                    tipDialog.setConfirmListener(new DownloadConfirmCallback(this, info));
                    tipDialog.show();

                }
            } else {
                // A null response only shows a retry toast.
                ToastUtil.showToast((Activity)getContext(),"请重试");
            }

            // The loading dialog is dismissed whichever branch ran, and any exception from the
            // dismiss is printed and ignored.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            super.onSuccess(request, response);
        }
    }

    /**
     * Starts a ClearCacheTask bound to this view; the cache row, type 4, is what triggers it.
     */
    private void showGuide() {
        ClearCacheTask clearCacheTask = new ClearCacheTask(this);
        clearCacheTask.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logoutButton = (Button) findViewById2(R.id.logout);
        listView.setOnItemClickListener(this);

        titleText.setText("设置");
        logoutButton.setOnClickListener(new ExitConfirmClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_system_setting;
    }


    @Override
    public void onShow() {
        super.onShow();
        // Hands the adapter the items list that getData built, then starts the cache-size task.
        typeAdapter.setItems(items);
        updateListener.start();
    }

    @Override
    public Object getData() {
        return buildItems();
    }

    /**
     * Rows appear in insertion order, so the type codes shown are not sequential: 1, 8, 2, 3, 4,
     * 5, 6, 7. Every row uses the CommonText view type, and clicks are told apart only by the JSON
     * "type".
     */
    public List buildItems() {
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        TypedJsonItem tItem1 = new  TypedJsonItem();

        JSONObject setting1 = new JSONObject();
        setting1.put("type", 1);
        setting1.put("title", "编辑资料");
        tItem1.json = setting1;
        tItem1.type = SystemSettingItemType.CommonText.ordinal();
        items.add(tItem1);

        TypedJsonItem tItem3 = new  TypedJsonItem();

        JSONObject setting3 = new JSONObject();
        setting3.put("type", 8);
        setting3.put("title", "新手指南");
        tItem3.json = setting3;
        tItem3.type = SystemSettingItemType.CommonText.ordinal();
        items.add(tItem3);


        TypedJsonItem tItem2 = new  TypedJsonItem();

        JSONObject setting2 = new JSONObject();
        setting2.put("type", 2);
        setting2.put("title", "金币充值");
        tItem2.json = setting2;
        tItem2.type = SystemSettingItemType.CommonText.ordinal();
        items.add(tItem2);


        TypedJsonItem shop = new  TypedJsonItem();

        JSONObject cash = new JSONObject();
        cash.put("type", 3);
        cash.put("title", "金币提现");
        shop.json = cash;
        shop.type = SystemSettingItemType.CommonText.ordinal();
        items.add(shop);


        TypedJsonItem clearCache = new  TypedJsonItem();

        JSONObject clearCacheJo = new JSONObject();
        clearCacheJo.put("type", 4);
        clearCacheJo.put("title", "清理缓存");
        clearCache.json = clearCacheJo;
        clearCache.type = SystemSettingItemType.CommonText.ordinal();
        items.add(clearCache);


        TypedJsonItem cellItem = new  TypedJsonItem();

        JSONObject messageSupport = new JSONObject();
        messageSupport.put("type", 5);
        messageSupport.put("title", "联系我们");

        cellItem.json = messageSupport;
        cellItem.type = SystemSettingItemType.CommonText.ordinal();
        items.add(cellItem);




        TypedJsonItem appUpdate = new  TypedJsonItem();

        JSONObject appUpdateTip = new JSONObject();
        appUpdateTip.put("type", 6);
        appUpdateTip.put("title", "检查更新");

        // The update row also shows the installed version name as its content; if the package
        // lookup fails, the row has no content.
        try {
            String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            appUpdateTip.put("content", "当前版本" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appUpdate.json = appUpdateTip;
        appUpdate.type = SystemSettingItemType.CommonText.ordinal();
        items.add(appUpdate);




        TypedJsonItem agreement = new  TypedJsonItem();

        JSONObject agreementJo = new JSONObject();
        agreementJo.put("type", 7);
        agreementJo.put("title", "用户协议及用户条款");
        agreement.json = agreementJo;
        agreement.type = SystemSettingItemType.CommonText.ordinal();
        items.add(agreement);



        return items;
    }

    @Override
    public BaseJsonArrayTypeAdapter createTypeAdapter() {
        return new SystemSettingAdapter(this, getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The position indexes items directly and "type" is unboxed to int, so every row must
        // carry an integer type.
        TypedJsonItem item = (TypedJsonItem) items.get(i);
        int type = item.json.getInteger("type");


        // Edit profile opens only when user info is loaded; otherwise the tap does nothing.
        if (type == 1 && UserManager.getUserInfoJson() != null) {
            PageManager.getInstance().
                    showPage(ViewRouter.createIndividualInfoPage());
        }

        // Codes 8, 2 and 3 each open their destination and log an analytics event tagged with the
        // user's auth suffix.
        if (type == 8)  {
            ViewRouter.openWebPage(getContext(), ConfigManager.getInstance().guideUrl,
                    "新手指南");

            Map<String, String> eventInfo = new HashMap<String, String>();
            eventInfo.put("当前用户id", UserManager.getAuthSuffix());
            AnalyticsHelper.trackEvent("查看新手手册", eventInfo);

        }
        else if (type == 2) {
            Intent intent = new Intent(getContext(), PayActivity.class);
            getContext().startActivity(intent);

            Map<String, String> eventInfo = new HashMap<String, String>();
            eventInfo.put("当前用户id", UserManager.getAuthSuffix());
            AnalyticsHelper.trackEvent("查看充值", eventInfo);
        }
        else if (type == 3)
        {
            ViewRouter.openWebPage(getContext(), ConfigManager.getInstance().shopUrl,
                    "金币提现");

            Map<String, String> eventInfo = new HashMap<String, String>();
            eventInfo.put("当前用户id", UserManager.getAuthSuffix());
            AnalyticsHelper.trackEvent("查看积分商城", eventInfo);

        }
        else if (type == 4)
        {
            showGuide();
        } else if (type == 6) {

            // The version request goes out only while the network is connected, and its reply is
            // handled in onSuccess.
            if(!NetworkUtils.isConnected()){
                ToastUtil.showToast((Activity) context,context.getResources().getString(R.string.no_network));
            }else{
                //发送检查版本更新的请求
                ApiRequest req = ApiRequest.forMethod(ApiMethod.misc_getVersion);
                loader.load(req);
            }
        } else if (type == 7) {
            ViewRouter.openWebPage(getContext(), ConfigManager.getInstance().agreementUrl,"用户协议");
        } else if (type == 5) {
            ViewRouter.openWebPage(getContext(), ConfigManager.getInstance().contactUrl,"联系我们");

        }
    }

}
