/*
 * Hosts the app's paged UI: a MainViewPager run through the PageManager singleton. The activity
 * passes back presses, activity results, pause and resume, and touch events on to the current page
 * view. Deep-link data in the launching or a new intent, and an "action" extra, are handed to
 * JumpRouter. A static instance and a static view pager expose the activity to other code, and
 * finish clears them and resets the message-count, gold-tip and config singletons.
 */
package me.ixvelin.addWeixin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.CardCreator;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.GoldTipManager;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.transformer.SlidePageTransformer;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.provider.ViewProvider;
import me.ixvelin.addWeixin.widget.viewPage.MainViewPager;

public class MainActivity extends Activity {

    /**
     * Assigned in onCreate and set to null in finish.
     */
    public static MainViewPager viewPager;

    private static MainActivity instance = null;

    public static MainActivity getInstance() {
        return instance;
    }

    private String lastIntentData = "";

    /**
     * Jumps to the intent's data URI once, then clears the data so later onResume calls do not
     * jump again. Exceptions from the jump are caught and only printed.
     */
    private void handleIntentData() {
        Intent intent = getIntent();
        try {
            if (intent.getData() != null
                    && !lastIntentData.equals(intent.getData().toString())) {
                lastIntentData = intent.getData().toString();
                JumpRouter.jump(lastIntentData);
                lastIntentData = "";
                getIntent().setData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: for a ViewProvider, its inner view is tried first, recursively, and a true
     * result stops there; otherwise this view's own onTouch decides. For example, if a provider P
     * wraps V and V returns false, P's onTouch result is returned. A null view gives false.
     */
    public boolean dispatchEventToView(BaseView baseView, MotionEvent event) {
        boolean flag = false;
        if (baseView != null) {
            if (baseView instanceof ViewProvider) {
                BaseView subView = ((ViewProvider) baseView).getView();
                flag = dispatchEventToView(subView, event);
            }
            if (flag) {
                return true;
            } else {
                return baseView.onTouch(event);
            }

        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BaseView baseView = PageManager.getInstance().getCurrentView();
        if (baseView != null) {
            // The result is ignored, and super is always called, so normal Android touch dispatch
            // still happens after the page view has seen the event.
            dispatchEventToView(baseView, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        this.instance = null;
        this.viewPager = null;
        MessageCountManager.getInstance().reset();
        GoldTipManager.getInstance().reset();
        ConfigManager.getInstance().resetInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // If there is no current view, the null dereference is caught and printed.
            PageManager.getInstance().getCurrentView().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // PageManager gets the back press first; the default behaviour runs only if it declines.
        boolean handled = PageManager.getInstance().handleBackPress();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);

        viewPager = (MainViewPager) findViewById(R.id.mainPaper);
        viewPager.setPageTransformer(false, new SlidePageTransformer());
        // PageManager needs the activity and the pager before showPage can add the first page.
        PageManager.getInstance().setActivity(this);
        PageManager.getInstance().setViewPager(viewPager);
        PageManager.getInstance().showPage(ViewRouter.createMainPage());
        PushManager.getInstance().initialize(this.getApplicationContext());

        String action = getIntent().getStringExtra("action");
        if (!StringUtil.isBlank(action)) {
            JumpRouter.jump(action);
        }
        CardCreator.getInstance().createCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageManager.getInstance().clearPages();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // The new intent is not stored with setIntent; its data is handled here directly and
            // then cleared on that intent.
            if (intent.getData() != null
                    && !lastIntentData.equals(intent.getData().toString())) {
                lastIntentData = intent.getData().toString();
                JumpRouter.jump(lastIntentData);
                lastIntentData = "";
                intent.setData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        try {
            PageManager.getInstance().getCurrentView().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        try {
            PageManager.getInstance().getCurrentView().onResume();
            // Both calls share one try after onResume, so a missing current page also skips the
            // deep-link handling.
            handleIntentData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
