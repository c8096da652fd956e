/*
 * Lets the user pick how many gold coins to spend on a WeChat exchange: one of two preset amounts,
 * or a custom amount typed into a dialog. onCreate first shows preset amounts cached in
 * preferences from an earlier prepare response, then sends exchangeWechat_prepare. When that
 * succeeds, onSuccess fills in the coin balance and the presets and refreshes the cache. Clicks on
 * the three amount views share selectedGold and give the clicked label the selected style and the
 * other two the unselected one. Submitting and event 25 are handled by listener objects built with
 * this activity, and the bus registration made in onCreate is dropped in onDestroy.
 */
package me.ixvelin.addWeixin.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

public class ExchangeWxActivity extends BasesActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private TextView goldView;
    private View oneGoldView;
    private View tenGoldView;
    private View customerGoldView;
    TextView oneGoldText;
    TextView tenGoldText;
    TextView customerGoldText;
    private Button confirmButton;

    EditText editText;
    /**
     * Stays -1 until a prepare response is parsed; if parsing throws on the first load it stays -1
     * and the balance label shows that value.
     */
    int score = -1;
    /**
     * The amount the user last chose; 0 means nothing chosen yet, and the custom dialog only
     * prefills when this is nonzero.
     */
    int selectedGold = 0;
    /**
     * Read from the launching intent in onCreate; it only decides whether editText is shown.
     */
    boolean showEdit = true;

    final void requestExchangeInfo() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.exchangeWechat_prepare);
        requestManager.send(request);
    }

    /**
     * Builds new spans over the plain text, making every character except the last two bold and
     * 16dp, so a label such as "10金币" styles "10" and leaves the two-character unit plain. A text
     * of exactly two characters gets empty spans, and a shorter one gives a negative end, which
     * makes setSpan throw.
     */
    void styleAmountText(TextView textView) {
        SpannableString ss = new SpannableString(textView.getText().toString());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length() - 2,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ss.length() - 2,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    final void setUnselectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bg_grey_with_bottom_conner);
    }

    final void setSelectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.dark_black));
        textView.setBackgroundResource(R.drawable.bg_yellow_with_bottom_conner);
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        if (request.getMethodName().equals(ApiMethod.exchangeWechat_prepare.toString())) {
            try {
                // A blank score counts as 0; a missing "info" object or a non-numeric score throws
                // into the catch and leaves score at its previous value.
                if (!StringUtil.isBlank(response.getData().getJSONObject("info").getString("score"))) {
                    score = Integer.parseInt(response.getData().getJSONObject("info").getString("score"));
                } else {
                    score = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            goldView.setText(score + "个金币");
            try {
                // The first two entries of "item" become the preset labels. The whole array is
                // cached so the next onCreate can show them before the network replies. With fewer
                // than two entries get throws and the cache is not written.
                JSONArray array = response.getData().getJSONArray("item");
                oneGoldText.setText(array.get(0).toString() + "金币");
                tenGoldText.setText(array.get(1).toString() + "金币");
                PrefsHelper.putString("exchangeWechat_prepare", array.toJSONString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Responses to any other method go to the base activity's handling.
            super.onSuccess(request, response);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_gold_view: {
                try {
                    // Strips the unit suffix to get the number back, e.g. "10金币" becomes 10; if
                    // the label is not numeric the fixed default 1 is used instead.
                    selectedGold = Integer.valueOf(oneGoldText.getText().toString().replaceAll("金币", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    selectedGold = 1;
                }
                setSelectedStyle(oneGoldText);
                setUnselectedStyle(tenGoldText);
                setUnselectedStyle(customerGoldText);
                styleAmountText(customerGoldText);
            }
            break;

            case R.id.ten_gold_view: {
                try {
                    // Same parsing as the first preset, with 10 as the fallback.
                    selectedGold = Integer.valueOf(tenGoldText.getText().toString().replaceAll("金币", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    selectedGold = 10;
                }
                setSelectedStyle(tenGoldText);
                setUnselectedStyle(oneGoldText);
                setUnselectedStyle(customerGoldText);
                styleAmountText(customerGoldText);
            }
            break;

            case R.id.customer_gold_view: {
                editText.clearFocus();
                final EditWxDialog mEditDialog = new EditWxDialog(this);
                mEditDialog.titleView.setText("金币数量");
                mEditDialog.confirmView.setText("确定");
                mEditDialog.editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Prefills the dialog with the current choice, whether it came from a preset or an
                // earlier custom entry.
                if (selectedGold != 0)
                    mEditDialog.editView.setText(selectedGold + "");

                mEditDialog.confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty or non-numeric input leaves intValue at 0, so it fails the check
                        // below: a toast is shown and the dialog stays open. For example, "" gives
                        // a toast, while "25" closes the dialog, sets the label to "25金币" and sets
                        // selectedGold to 25.
                        String amount = mEditDialog.editView.getText().toString();
                        int intValue = 0;
                        try {
                            intValue = Integer.valueOf(amount);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (intValue >= 1) {
                            int usedScore = intValue;
                            mEditDialog.dismiss();
                            customerGoldText.setText(usedScore + "金币");
                            selectedGold = usedScore;
                            setSelectedStyle(customerGoldText);
                            setUnselectedStyle(tenGoldText);
                            setUnselectedStyle(oneGoldText);
                            // Needed after setText, which replaced the styled label with plain
                            // text.
                            styleAmountText(customerGoldText);
                        } else {
                            ToastUtil.showToast(ExchangeWxActivity.this, "请输入大于1的数字");
                        }
                    }
                });
                mEditDialog.show();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_wx);
        // Defaults to true, so editText is visible unless the caller passes false.
        showEdit = getIntent().getBooleanExtra("kViewParam_bool", true);

        backButton = (ImageButton) findViewById(R.id.left_image);
        backButton.setImageResource(R.mipmap.icn_title_activity_back);
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("交换微信");
        goldView = (TextView) findViewById(R.id.gold);

        oneGoldView = findViewById(R.id.one_gold_view);
        tenGoldView = findViewById(R.id.ten_gold_view);
        customerGoldView = findViewById(R.id.customer_gold_view);

        oneGoldText = (TextView) findViewById(R.id.one_gold_text);
        tenGoldText = (TextView) findViewById(R.id.ten_gold_text);
        customerGoldText = (TextView) findViewById(R.id.customer_gold_text);

        // Styles the labels' initial layout text.
        styleAmountText(oneGoldText);
        styleAmountText(tenGoldText);
        styleAmountText(customerGoldText);

        // An empty default means nothing has been cached yet; a cached array is used only when it
        // has exactly two entries.
        String prefs = PrefsHelper.getStringWithDefault("exchangeWechat_prepare", "");
        if (!StringUtil.isBlank(prefs)) {
            JSONArray array = JSON.parseArray(prefs);
            if (array.size() == 2) {
                oneGoldText.setText(array.get(0).toString() + "金币");
                tenGoldText.setText(array.get(1).toString() + "金币");
            }
        }

        oneGoldView.setOnClickListener(this);
        tenGoldView.setOnClickListener(this);
        customerGoldView.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.confirm);
        editText = (EditText) findViewById(R.id.edit);

        backButton.setOnClickListener(new FinishClickListener(this));
        // The submit listener gets this activity, so it can read selectedGold and editText.
        confirmButton.setOnClickListener(new ExchangeSubmitClickListener(this));

        if (showEdit) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }

        // Sent after the cache is applied, so the fresh server values replace the cached ones when
        // they arrive.
        requestExchangeInfo();

        // Event 25 is the one PayActivity posts after a successful payment, so this screen can
        // react to a recharge.
        EventBus.getInstance().register(25, eventListener);

    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private EventReceiver eventListener = new ExchangeCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus's reference to this activity's receiver.
        EventBus.getInstance().unregister(eventListener);
    }

}
