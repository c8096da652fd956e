/*
 * A singleton that sends one kind of API request at a time through a single ApiRequester, with
 * itself registered as the listener, and turns each reply into dialogs, toasts or EventBus posts.
 * A purchase starts with prepareExchange. The successful prepare reply shows a PurchaseDialog, and
 * its PurchaseConfirmListener sends the apply request back through requestManager. That reply then
 * reaches the apply branch of onSuccess. The package-visible loadingDialog and requestManager are
 * shared with these helper classes: the dialog is shown before each send and dismissed when a
 * reply or failure arrives.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.dialog.ExchangeSuccessDialog;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;
import me.ixvelin.addWeixin.dialog.PurchaseDialog;
import me.ixvelin.addWeixin.dialog.RedPaperDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import com.alibaba.fastjson.JSONObject;

public class ExchangeManager implements ResponseListener {
    /**
     * Created eagerly when the class loads, so the constructor and its Handler run on whichever
     * thread first touches ExchangeManager.
     */
    private static ExchangeManager sharedInstance = new ExchangeManager();

    /**
     * Error toasts are posted here as ResponseToastTask or FailureToastTask, so they run on this
     * handler's looper.
     */
    private Handler handler; //用来更新ui
    private JSONObject pendingInfo;

    /**
     * Created lazily against MainActivity.getInstance() by the first request.
     * PurchaseConfirmListener and the toast tasks read and dismiss it directly.
     */
    LoadingDialog loadingDialog;
    private JSONObject userInfo;

    /**
     * Package-visible so PurchaseConfirmListener can send the apply request through the same
     * requester, whose replies come back to this listener.
     */
    ApiRequester requestManager;

    /**
     * Registering this object as the listener before reset routes every reply of every request to
     * onSuccess or onFailure.
     */
    private ExchangeManager() {
        handler = new ExchangeHandler(this);
        requestManager = ApiRequester.create();
        requestManager.setListener(this);
        requestManager.reset();
    }

    public static ExchangeManager getInstance() {
        return sharedInstance;
    }

    /**
     * The order must contain "id". The same order object is attached as request.json, so onSuccess
     * can add "gold" to it and bind it to the purchase dialog. Any exception, such as a null
     * order, is printed and swallowed.
     */
    public void prepareExchange(JSONObject order) {
        try{
            if(loadingDialog==null)
                loadingDialog=new LoadingDialog(MainActivity.getInstance());
            loadingDialog.show();
            ApiRequest request = ApiRequest.forMethod(ApiMethod.exchangeWechat_prepare);
            request.putParam("id", order.getString("id"));
            request.json = order;
            requestManager.send(request);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The caller's json travels on request.json. onSuccess later writes goldContent, currentPrice
     * and isCanEditPrice into that same object before binding it to a RedPaperDialog.
     */
    public void openRedPaper(JSONObject json,String id){
        if(loadingDialog==null)
            loadingDialog=new LoadingDialog(MainActivity.getInstance());
        loadingDialog.show();
        ApiRequest request = ApiRequest.forMethod(ApiMethod.hongbao_open);
        request.putParam("id",id);
        request.json=json;
        requestManager.send(request);
    }
    /**
     * The price is sent as a string. On success a toast is shown and event 34 is posted.
     */
    public void editPrice(String price){
        if(loadingDialog==null)
            loadingDialog=new LoadingDialog(MainActivity.getInstance());
        loadingDialog.show();
        ApiRequest request = ApiRequest.forMethod(ApiMethod.user_editPrice);
        request.putParam("price",price);
        requestManager.send(request);
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The prepare branch is taken only for a successful response; a failed prepare response
        // falls through to the error handling below.
        if (response != null && response.isSuccess() && request.getMethodName().equals(ApiMethod.exchangeWechat_prepare.toString())) { //支付界面
            //询问是否接取订单
            final PurchaseDialog dialog = new PurchaseDialog(MainActivity.getInstance());
            JSONObject info = response.getData().getJSONObject("info");
            // The price arrives as a string in info. For example, "30" becomes 30, and a
            // non-numeric value throws NumberFormatException out of this method.
            final int price = Integer.parseInt(info.getString("price"));
            // This mutates the very object passed to prepareExchange, giving it "gold" = "30" for
            // a price of 30.
            request.json.put("gold", "" + price);
            final JSONObject order = request.json;
            dialog.bind(order);
            // The parsed price is handed on as the listener's score parameter.
            dialog.confirmButton.setOnClickListener(new PurchaseConfirmListener(this,dialog,order,price));
            dialog.show();
        } else if (response == null || !response.isSuccess()) {
            //特殊错误处理

            try {
                // Error code 1002 shows the insufficient-coins dialog instead of a toast. When
                // response itself is null, this line throws; the exception is printed and the
                // toast task below runs with a null response.
                if (response.getData().getJSONObject("info").containsKey("code") && response.getData().getJSONObject("info").getInteger("code").intValue() == 1002) {
                        final ImageTipDialog dialog = new ImageTipDialog(MainActivity.getInstance());
                        dialog.setTitle("金币不足");
                        dialog.setImageResource(R.mipmap.icn_exchange_no_money);
                        dialog.getConfirmButton().setVisibility(View.VISIBLE);
                        dialog.getConfirmButton().setText("立即充值");
                        dialog.getConfirmButton().setOnClickListener(new TopUpClickListener(this,dialog));
                        dialog.show();
                    // Returning here skips the generic error toast below.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted rather than shown directly, so the toast runs through the handler's looper.
            handler.post(new ResponseToastTask(this,response));
        } else if (request.getMethodName().equals(ApiMethod.exchangeWechat_apply.toString())) {
            // The apply branch saves info.sbj.wechat under the order id in UserManager.
            // showExchangeSuccess reads it back when a later payload lacks "wechat".
            JSONObject data = new JSONObject();
            data.put("id", request.getParams().get("id"));
            UserManager.putParam((String) request.getParams().get("id"), response.getData().getJSONObject("info").getJSONObject("sbj").getString("wechat"));
            // getInstance() is this same singleton, so this is equivalent to calling
            // showExchangeSuccess directly.
            getInstance().showExchangeSuccess(response.getData().getJSONObject("info"));
            EventBus.getInstance().post(29, data);
        } else if (request.getMethodName().equals(ApiMethod.hongbao_open.toString())) {
            EventBus.getInstance().post(36, (Object) null);
            RedPaperDialog dialog=new RedPaperDialog(MainActivity.getInstance());
            JSONObject json=request.json;
            JSONObject data=response.getData().getJSONObject("info");
            json.put("goldContent",data.getString("desc"));
            json.put("currentPrice",data.getString("gold"));
            // fastjson's getIntValue yields 0 for a missing key, so only an explicit 1 makes the
            // price editable.
            if(data.getIntValue("editable")==1){
                json.put("isCanEditPrice",Boolean.valueOf(true));
            }else {
                json.put("isCanEditPrice",Boolean.valueOf(false));
            }
            dialog.bind(json);
            dialog.show();
        } else if (request.getMethodName().equals(ApiMethod.user_editPrice.toString())){
            ToastUtil.showToast(MainActivity.getInstance(),"修改成功");
            EventBus.getInstance().post(34, (Object) null);
        }
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    /**
     * The payload must contain an "sbj" object. A missing "wechat" is filled from the value stored
     * by the apply branch under sbj.id, which mutates the passed object.
     */
    public void showExchangeSuccess(JSONObject jsonObject) {
        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(MainActivity.getInstance());
        JSONObject sbj = jsonObject.getJSONObject("sbj");
        if (!sbj.containsKey("wechat")) {
            sbj.put("wechat", UserManager.getParam(sbj.getString("id")));
        }
        dialog.bindData(jsonObject);
        dialog.show();
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        handler.post(new FailureToastTask(this,response));
    }

    public JSONObject getPendingInfo() {
        return pendingInfo;
    }
}
