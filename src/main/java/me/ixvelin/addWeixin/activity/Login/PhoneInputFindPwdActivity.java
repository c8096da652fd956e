/*
 * Phone entry step for password reset: it hands the dashed number to PhoneFindPwdActivity and
 * closes itself.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.ixvelin.addWeixin.eventbus.EventBus;

public class PhoneInputFindPwdActivity extends BasePhoneInputActivity {
    @Override protected void submit() {
        super.submit();
        Intent intent = new Intent(this, PhoneFindPwdActivity.class);
        intent.putExtra("phone", areaCodeText.getText().toString() + "-" + phoneInput.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("重置密码");
        backButton.setVisibility(View.VISIBLE);
        // Adds event id 11 to the id 1 registration made by the base class, using the same
        // receiver.
        EventBus.getInstance().register(11, eventListener);
    }
}
