/*
 * Phone entry step for registration: it passes the number, for example +86-13800000000, in the
 * phone extra to PhoneRegisterActivity, then closes itself so back does not return here.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.os.Bundle;

/**
 * 输电话号码的页面，转到注册页面
 */

public class PhoneInputRegisterActivity extends BasePhoneInputActivity {
    @Override protected void submit() {
        super.submit();
        Intent intent = new Intent(this, PhoneRegisterActivity.class);
        intent.putExtra("phone", areaCodeText.getText().toString() + "-" + phoneInput.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("注册");
    }
}
