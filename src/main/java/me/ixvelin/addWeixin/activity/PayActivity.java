/*
 * Lists coin products from product_get and starts a charge for the one the user taps. Tapping an
 * item stores it in priceInfo and opens a PayDialog whose WeChat and Alipay listeners call
 * requestCharge, which sends charge_create. Any other successful response is treated as the charge
 * reply: its charge JSON is handed to this package's wxapi.WXPayEntryActivity with request code 1.
 * onActivityResult then reports the outcome and posts event 25 on success.
 */
package me.ixvelin.addWeixin.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.dialog.PayDialog;
import me.ixvelin.addWeixin.dialog.SimpleImageAndTxtDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.ItemCallback;
import me.ixvelin.addWeixin.widget.ItemContainer;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PayActivity extends BasesActivity implements ItemCallback {

    private ImageButton backButton;
    private TextView titleTextView;

    private ItemContainer productContainer;
    private JSONArray productList;

    private TextView ruleTextView;

    /**
     * Set in onItemEvent and read by requestCharge, so a charge can only be requested after an
     * item has been tapped.
     */
    private JSONObject priceInfo;
    void requestCharge(String who, int price) {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.charge_create);
        // Sends a hundredfold amount as a string (price 6 gives "600"), plus the tapped item's own
        // price and display fields.
        request.putParam("amount", price * 100 + "");
        request.putParam("price", priceInfo.getString("price"));
        request.putParam("display", priceInfo.getString("display"));
        HashMap<String, String> extras = new HashMap<>();
        extras.put("price", priceInfo.getString("price"));
        // A value other than "alipay" or "wx" adds no channel, but the analytics event and the
        // request are still sent.
        if (who.equals("alipay")) {
            request.putParam("channel", "alipay");
            extras.put("type", "alipay");
        } else if (who.equals("wx")) {
            request.putParam("channel", "wx");
            extras.put("type", "wx");

        }
        AnalyticsHelper.trackEvent("setting_charge_info", extras);
        requestManager.send(request);
    }

    @Override
    public void onItemEvent(Object item, int eventType) {
        // Assumes the container hands back JSONObject items whose price parses as an int;
        // otherwise the cast or parseInt throws here, before the dialog opens.
        priceInfo = (JSONObject) item;
        PayDialog payDialog = new PayDialog(this);

        int price = Integer.parseInt(priceInfo.getString("price"));

        payDialog.wechatView.setOnClickListener(new WxPayClickListener(this, payDialog, price));

        payDialog.alipayView.setOnClickListener(new AlipayClickListener(this, payDialog, price));

        payDialog.show();
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        if (request.getMethodName().equals(
                ApiMethod.product_get.toString())) {
            // The item list is kept and bound to the container; the rule label shows the desc
            // field from "info".
            productList = response.getData().getJSONArray("item");
            productContainer.setData(productList);
            ruleTextView.setText("金币兑换公式:  " + response.getData().getJSONObject("info").getString("desc"));

        } else {
            // After base handling, every success other than product_get opens the payment screen.
            // A reply without info.charge throws, and the exception is caught and printed.
            super.onSuccess(request, response);
            Logger.error("payActivity", "付钱了");
            try {
                Intent intent = new Intent();
                String packageName = getPackageName();
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", response.getData().getJSONObject("info").getJSONObject("charge").toString());
                // Request code 1 is the only code that onActivityResult handles.
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        super.onFailure(request, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The pay_result extra is "success", "cancel", or anything else, which is treated
                // as a failure carrying messages.
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    // Event 25 is the one ExchangeWxActivity registers for, so an open exchange
                    // screen can react to the recharge.
                    EventBus.getInstance().post(25, null);

                    LoadingDialog dialog = new LoadingDialog(this);
                    dialog.getTitleView().setVisibility(View.GONE);
                    dialog.getProgressBar().setVisibility(View.GONE);
                    dialog.getImageView().setVisibility(View.VISIBLE);
                    dialog.getImageView().setImageResource(R.mipmap.icn_loading_complete);
                    dialog.show();

                    Handler handler = new Handler();
                    // PayRunnable gets the completion dialog and runs 1000 ms later on this
                    // thread's looper.
                    handler.postDelayed(new PayRunnable(this, dialog), 1000);
                } else if (result.equals("cancel")) {
                    ToastUtil.showToast(this, "操作取消");

                } else {
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg");
                    // Each non-empty message is appended after a newline, e.g. error "e" and extra
                    // "x" give "\ne\nx".
                    String msg = "";
                    if (errorMsg.length() != 0) {
                        msg = msg + "\n" + errorMsg;
                    }
                    if (extraMsg.length() != 0) {
                        msg = msg + "\n" + extraMsg;
                    }

                    SimpleImageAndTxtDialog mPayFail = new SimpleImageAndTxtDialog(this);
                    mPayFail.setContent(msg);
                    mPayFail.setImageResource(R.mipmap.dialog_search_no_result);
                    mPayFail.show();

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.showToast(this, "操作取消");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        productContainer = (ItemContainer) findViewById(R.id.charge_product);
        ruleTextView = (TextView) findViewById(R.id.rule);
        backButton = (ImageButton) findViewById(R.id.left_image);
        titleTextView = (TextView) findViewById(R.id.title_txt);
        titleTextView.setText("充值金币");
        backButton.setOnClickListener(new PayFinishClickListener(this));
        // Item taps come back to onItemEvent.
        productContainer.setItemContainerListener(this);
        // The product list is requested on every create; the container stays empty until onSuccess
        // fills it.
        ApiRequest request = ApiRequest.forMethod(ApiMethod.product_get);
        requestManager.send(request);
    }
}
