/*
 * First-post screen for the user's own identity card, built on BaseReleaseStateActivity. It hides
 * the left button, titles the page and wires the right-side action to RegisterNextClickListener.
 * It shows the avatar and nickname from UserManager, hiding each group when its value is blank. It
 * then shows the empty media state and listens for event id 5 through ReleaseOwnStateEventListener
 * until destroyed.
 */
package me.ixvelin.addWeixin.activity.release;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class ReleaseOwnStateActivity extends BaseReleaseStateActivity {

    private CacheableImageView avatarImage;
    private ImageView imageBorder;
    private View lineView;
    private TextView nameText;
    private EventReceiver refreshListener = new ReleaseOwnStateEventListener(this);

    private TextView tipText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_own_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.avatarImage = (CacheableImageView) findViewById(R.id.image);
        this.imageBorder = (ImageView) findViewById(R.id.image_border);
        this.lineView = findViewById(R.id.line3);
        this.nameText = (TextView) findViewById(R.id.name);
        // With the left button hidden, the title bar offers no close action on this screen.
        leftButton.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("创建身份卡");
        rightText.setText("完成");

        this.tipText = (TextView) findViewById(R.id.tip);
        this.contentEdit.setHint("介绍你自己，和小伙伴们交朋结友");
        rightText.setOnClickListener(new RegisterNextClickListener(this));
        // A blank head image url hides both the avatar and its border; otherwise the image loads
        // as a circle through ImageLoader.
        if (StringUtil.isBlank(UserManager.getHeadImgUrl())) {
            avatarImage.setVisibility(View.GONE);
            imageBorder.setVisibility(View.GONE);
        } else {
            ImageItem item = new ImageItem(UserManager.getHeadImgUrl());
            item.setCircle(true);
            ImageLoader.getInstance().display(item, avatarImage);
        }

        // A blank nickname hides the name and its separator line together.
        if (StringUtil.isBlank(UserManager.getNickname())) {
            nameText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            nameText.setText(UserManager.getNickname());
        }
        try {
            // The tip view is looked up again inside a try, so a failure to attach
            // RegisterSeeClickListener is printed and setup continues.
            this.tipText = (TextView) findViewById(R.id.tip);
            tipText.setOnClickListener(new RegisterSeeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media view is refreshed before registering, so the screen starts with empty
        // containers and the add buttons visible.
        refreshMediaView();
        EventBus.getInstance().register(5, refreshListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(refreshListener);
    }
}
