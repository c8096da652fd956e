/*
 * Edit screen for an existing card. The intent supplies the card id, the text and either a video
 * object or an image array chosen by "kViewParam_isVideo". The content hint comes from the cached
 * card type whose id matches type. Saving goes through checkContentAndPublish into this class's
 * startUpload, which runs UploadLocalImagesTask. That task posts a feed_edit request built from
 * cardId. Event id 5 is handled by CardEventListener while the activity is alive.
 */
package me.ixvelin.addWeixin.activity.release;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.CardCreator;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class EditStateActivity extends BaseReleaseStateActivity {
    /**
     * Read from "kViewParam_id" and sent as the request id in the edit upload runnables.
     */
    String cardId;

    private TextView tipText;
    private EventReceiver refreshListener = new CardEventListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_card;
    }

    @Override
    protected void startUpload() {
        showLoading();
        try {
            new Thread(new UploadLocalImagesTask(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Uses the description of the matching card type as the input hint
    protected void loadTypeHint() {
        // A null cached result or a missing "item" array throws; onCreate catches this, so only
        // the hint is lost.
        JSONObject model = CardCreator.getInstance().getCachedResult();
        Logger.warn("CreateCardActivity", model.toJSONString());
        JSONArray clss = model.getJSONArray("item");
        for (int i = 0; i < clss.size(); i++) {
            JSONObject item = clss.getJSONObject(i);
            // Throws if an item has no "id". The caller catches this, and refreshMediaView still
            // runs.
            if (item.getString("id").equals(type)) {
                contentEdit.setHint(item.getString("desc"));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
        rightText.setOnClickListener(new SaveClickListener(this));
        titleText.setText("修改");
        leftButton.setOnClickListener(new CloseClickListener(this));
        this.tipText = (TextView) findViewById(R.id.tip);
        tipText.setOnClickListener(new DescriptionClickListener(this));
        // Only one media kind is loaded: a video object when the flag is set, otherwise an image
        // array. A blank extra leaves the field null until refreshMediaView fills an empty
        // container.
        this.isVideo = getIntent().getBooleanExtra("kViewParam_isVideo", false);
        if (this.isVideo) {
            String videoJsonString = getIntent().getStringExtra("kViewParam_videoObj");
            if (!StringUtil.isBlank(videoJsonString)) {
                this.video = JSON.parseObject(videoJsonString);
            }
        } else {
            String imagesJsonString = getIntent().getStringExtra("kViewParam_array");
            if (!StringUtil.isBlank(imagesJsonString)) {
                this.items = JSON.parseArray(imagesJsonString);
            }
        }
        String contentString = getIntent().getStringExtra("kViewParam_content");
        contentEdit.setText(contentString);
        cardId = getIntent().getStringExtra("kViewParam_id");
        // Registered here and unregistered in onDestroy.
        EventBus.getInstance().register(5, refreshListener);
        try {
            // The inner try keeps a hint failure from skipping refreshMediaView; the outer one
            // catches failures from refreshMediaView itself.
            try {
                loadTypeHint();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshMediaView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(refreshListener);
    }
}
