/*
 * Card-creation screen built on BaseReleaseStateActivity. It uses the create-card layout and shows
 * a right-side action wired to CreateCardBackClickListener. It also attaches close and help
 * listeners and subscribes to event id 5 through CreateCardEventListener while the activity is
 * alive.
 */
package me.ixvelin.addWeixin.activity.release;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;

public class CreateCardActivity extends BaseReleaseStateActivity {
    String cardName;
    private TextView tipText;

    private EventReceiver refreshListener = new CreateCardEventListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tipText = (TextView) findViewById(R.id.tip);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");
        rightText.setOnClickListener(new CreateCardBackClickListener(this));
        leftButton.setOnClickListener(new CreateCardCloseClickListener(this));
        // Since items and video start null, this creates empty containers and shows the add
        // buttons.
        refreshMediaView();
        tipText.setOnClickListener(new CreateCardHelpClickListener(this));
        // Registration here is paired with unregister in onDestroy, so the listener stops
        // receiving id 5 events once the activity is destroyed.
        EventBus.getInstance().register(5, refreshListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(refreshListener);
    }
}
