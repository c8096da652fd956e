/*
 * Shared phone-number entry screen that wires the back, next and area-code controls, starts the
 * area code at +86 and leaves submit to subclasses. NextClickListener calls submit only after the
 * number passes its checks, and each subclass passes the number on as area code, a dash and the
 * digits.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;

public class BasePhoneInputActivity extends BasesActivity {

  protected EditText phoneInput;
  protected ImageButton backButton;
  protected TextView titleText;
  protected TextView nextText;
  protected TextView areaCodeText;
  protected EventReceiver eventListener = new PhoneInputEventListener(this);
  /**
   * Does no work of its own; subclasses call it first and then start their next screen.
   */
  protected void submit() {

  }

  @Override public void onSuccess(ApiRequest request, ApiResponse response) {
    super.onSuccess(request, response);

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_input);

    phoneInput = (EditText) findViewById(R.id.phone);
    backButton = (ImageButton) findViewById(R.id.left_image);
    titleText = (TextView) findViewById(R.id.title_txt);
    nextText = (TextView) findViewById(R.id.right_txt);

    backButton.setOnClickListener(new FinishClickListener(this));
    nextText.setVisibility(View.VISIBLE);
    nextText.setText("下一步");
    nextText.setOnClickListener(new NextClickListener(this));

    areaCodeText = (TextView) findViewById(R.id.textView1);
    areaCodeText.setText("+86");
    areaCodeText.setOnClickListener(new AreaCodeViewClickListener(this));
    // Registered for event id 1 here and removed in onDestroy, so the bus drops this screen once
    // it is destroyed.
    EventBus.getInstance().register(1, eventListener);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getInstance().unregister(eventListener);
  }
}
