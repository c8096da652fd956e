/*
 * Phone entry step for binding: it passes the number as area code, dash and digits in the phone
 * extra to PhoneBindActivity, and stays open behind it.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.os.Bundle;

public class PhoneInputBindActivity extends BasePhoneInputActivity {
    @Override protected void submit() {
        super.submit();
        Intent intent = new Intent(this, PhoneBindActivity.class);
        intent.putExtra("phone", areaCodeText.getText().toString() + "-" + phoneInput.getText().toString());
        startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("绑定手机号");
    }
}
