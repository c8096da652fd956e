/*
 * Screen where the user types an ID into wxInput and sees a gold value; the hint text acts as the
 * submit control, and a text watcher follows each edit. A successful server reply opens
 * EnterHujiaDialog, whose tip quotes ConfigManager's goldInit amount and which has a confirm
 * listener and a key listener attached. playRotateAnimation spins the gold badge and passes each
 * frame to GoldAnimationListener.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.dialog.EnterHujiaDialog;

import com.nineoldandroids.animation.ObjectAnimator;

public class InPutWxActivity extends BasesActivity {
    protected ImageButton backButton;
    protected TextView titleText;
    TextView goldText;
    EnterHujiaDialog hujiaDialog;
    EditText wxInput;
    boolean dialogShown = false;
    /**
     * One key listener is made with the activity and reused for each dialog this screen shows.
     */
    DialogInterface.OnKeyListener keyListener = new InPutWxKeyListener(this);
    private TextView hintText;
    private View goldLayout;

    /**
     * Turns the gold layout a full 0 to 360 degrees about its vertical axis in 600 ms, using the
     * animation library's ObjectAnimator.
     */
    final void playRotateAnimation() {
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(goldLayout, "rotationY", new float[] { 0, 360 }).setDuration(600);
        animator.addUpdateListener(new GoldAnimationListener(this));
        animator.start();
    }

    @Override public void onSuccess(ApiRequest request, ApiResponse response) {
        super.onSuccess(request, response);
        hideLoading();
        // Any successful reply opens the dialog; failures were already shown as a toast by the
        // base class.
        if (response.isSuccess()) {
            hujiaDialog = new EnterHujiaDialog(this);
            hujiaDialog.tipView.setText("微信设置成功,别人查看你的微信号需要支付"
                    + ConfigManager.getInstance().goldInit
                    + "金币");
            hujiaDialog.enterView.setOnClickListener(new InPutWxConfirmListener(this));
            hujiaDialog.setOnKeyListener(keyListener);
            hujiaDialog.show();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_wx);
        goldLayout = findViewById(R.id.gold_layout);
        backButton = (ImageButton) findViewById(R.id.left_image);
        backButton.setOnClickListener(new InPutWxCloseListener(this));
        goldText = (TextView) findViewById(R.id.gold);
        goldText.setText("?");
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText("微信号估值");
        wxInput = (EditText) findViewById(R.id.input_wx);
        hintText = (TextView) findViewById(R.id.text_view1);

        hintText.setOnClickListener(new InPutWxSubmitListener(this));
        wxInput.addTextChangedListener(new InPutWxTextWatcher(this));
    }
}
