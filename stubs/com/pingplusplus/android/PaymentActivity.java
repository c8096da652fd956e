// Stand-in for the Ping++ payment screen: no payment is made here; it finishes at once answering pay_result "cancel" (unpaid), unless a test has set another answer with setAnswerForTest.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String payResult = "cancel";
    private static String errorMsg = "";
    private static String extraMsg = "";

    /** For tests only: the answer later payments give ("success", "cancel", "fail" with its messages). */
    public static void setAnswerForTest(String result, String error, String extra) {
        payResult = result;
        errorMsg = error;
        extraMsg = extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PaymentActivity", "charge " + getIntent().getStringExtra(EXTRA_CHARGE) + " -> " + payResult);
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", extraMsg);
        setResult(RESULT_OK, data);
        finish();
    }
}
