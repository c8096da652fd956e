/*
 * Base for the app's screen and page objects. It owns an inflated root view, an ApiRequester whose
 * callbacks come back to this object, and a BaseItemDataHandler that builds requests. Settings
 * arrive through the ActionRequest params map, which must be set with setActivity before onCreate.
 * onCreate inflates the layout and either reuses a handler stored in the params or creates one and
 * loads requestUrl; onShowView then chooses between the first-show hook and the show hooks.
 * onRemoved cancels loading and parks the handler and a restore flag in the params for
 * re-creation, while onDestroy clears the params and drops the root view.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.api.SimpleItemDataHandler;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;

public class BaseView implements ResponseListener {

    public ApiRequester loader;
    /**
     * Builds and pages requests; it is carried across removal and re-creation through the params.
     */
    public BaseItemDataHandler handler;
    protected ActionRequest activity;
    protected String requestUrl;
    protected Resources resources;
    /**
     * Enclosing view, such as the pager that hosts this page; null for a top-level view.
     */
    protected BaseView parentView;
    protected Context context;
    public ViewGroup rootView;
    protected HashMap params = new HashMap(0);
    /**
     * Position inside the parent pager, set by ViewPagerAdapter before onCreate.
     */
    protected int index;
    /**
     * Set once any response has come back, whether it succeeded or failed.
     */
    protected boolean loaded = false;
    /**
     * Registered on the root view's tree in onCreate and removed in onDetach.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this);

    public BaseView() {

    }

    public BaseView(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public boolean shouldReport() {
        return true;
    }

    public void setActivity( ActionRequest request ) {
        this.activity = request;
    }

    public void setParentView( BaseView parent ) {
        this.parentView = parent;
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    protected void removeLayoutListener() {
        Logger.warn("GlobalLayout", this + ">>>>" + "removeGlobalOnLayoutListener");
        // Both the deprecated and the newer removal call are made. Catching Throwable absorbs the
        // missing-method error on platforms that lack the newer call, and any failure from a null
        // root view.
        try {
            this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }
    
    public ViewGroup getRootView() {
        return rootView;
    }

    public BaseView getParentView() {
        return parentView;
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        Logger.error("BVT", "onSuccess");
        loaded = true;
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        Logger.error("BVT", "onError");
        loaded = true;
    }

    // Clears collections and nulls every field declared by the concrete class
    public final void releaseFields() {
        Logger.debug("BaseView",this +"[clear]");
        // handler is declared on BaseView, and getDeclaredFields of a subclass does not see it, so
        // it is reset and cleared by hand first.
        if (handler != null) {
            handler.reset();
        }
        handler = null;
        // Fields inherited from superclasses are not visited. Each field is handled on its own,
        // and a field that cannot be read or set is skipped silently without stopping the loop.
        for( Field f : getClass().getDeclaredFields() ) {
            f.setAccessible(true);
            try {
                Object mObject = f.get(this);
                if (mObject instanceof Collection) {
                   Collection collection = (Collection) mObject;
                    collection.clear();
                }
                f.set(this, null);
            } catch(Exception e) {

            }
        }
    }

    public ActionRequest getActivity() {
        return activity;
    }

    public int getRootIndex() {
        // Walks up the parent chain and returns the topmost view's index; a page at index 2 inside
        // a pager at index 0 returns 0.
        return getParentView() != null ? getParentView().getRootIndex() : index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BaseItemDataHandler getHandler() {
        return handler;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getCacheKey() {
        return null;
    }

    public Resources getResources() {
        return resources;
    }

    public int getLayoutId() {
        return 0;
    }

    public void onCreate() {
        // A zero layout id skips inflation, yet rootView is used unconditionally below, so a
        // subclass that returns 0 must set rootView itself first.
        if (getLayoutId() > 0) {
            rootView = (ViewGroup) View.inflate(getContext(), getLayoutId(), null);
            rootView.setTag(this);
            // Only the presence of the key matters; its value is never read.
            if (activity.getParams().containsKey("kViewParam_view_color")) {
                rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                rootView.setBackgroundColor(Color.WHITE);
            }
            initViews();
        }
        requestUrl = (String) activity.getParams().get("kViewParam_requestUrl");
        loader = ApiRequester.create();
        loader.setListener(this);
        rootView.clearFocus();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Non-null when onRemoved stored a handler earlier. A reused handler keeps its state, and
        // no new load is started.
        handler = (BaseItemDataHandler) activity.getParams().get("kViewParam_handler");
        Logger.info("BaseViewCache", this + ">>" + activity);
        Logger.error("BaseViewCache", this + ">>" + handler);
        if (handler == null) {
            handler = createHandler();
            loadUrl();
        }
        // getCacheKey returns null by default, so the tag stays null unless a subclass overrides
        // it.
        handler.setTag(getCacheKey());
        Logger.debug("BaseView", this + "[onCreate]");
    }

    public void onResume() {
        Logger.debug("BaseView", this + "[onResume]>>" + getRootView().getVisibility());
    }

    protected boolean isSkipShow() {
        return false;
    }

    public void onDetach() {
        removeLayoutListener();
    }

    public View findViewById2(int id) {
        return getRootView().findViewById(id);
    }

    public View findViewById(int id) {
        return findViewById2(id);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onShow() {

    }

    public boolean canExit() {
        // Exit is allowed only when the page manager holds no history.
        return !PageManager.getInstance().hasHistory();
    }

    public void onFirstShow() {

    }

    public void initViews() {

    }

    public void onShowView() {
        Logger.error("BaseViewCache", this + ">>" + (handler != null && handler.canLoadMore()));
        // A handler that can still load more leads to onFirstShow unless isSkipShow says
        // otherwise. In every other case onShow and then onAfterShow run, but only while the root
        // view is visible.
        if (handler != null && handler.canLoadMore() && !isSkipShow()) {
            onFirstShow();
        } else {

            if (getRootView().getVisibility() == View.VISIBLE) {
                onShow();
                onAfterShow();
            }
        }
    }

    public BaseItemDataHandler createHandler() {
        return new SimpleItemDataHandler();
    }

    public void onRemoved() {
        Logger.debug("BaseView", this + "[onRemoved]");
        if (loader != null) {
            loader.cancel();
            loader.setListener(null);
            loader.release();
        }
        rootView.removeAllViewsInLayout();
        // Parking the handler and the restore flag lets a later onCreate with these params reuse
        // the handler. It also lets BasePagerView.restorePages attach its adapter at once.
        activity.getParams().put("kViewParam_handler", handler);
        activity.getParams().put("kViewRestore", true);
        loader = null;
        // From here on getContext and getResources return null.
        context = null;
        resources = null;
        requestUrl = null;
        parentView = null;
    }

    public void onAfterShow() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void loadUrl() {
        // A blank or null URL starts no request.
        if (!StringUtil.isBlank(requestUrl)) {
            handler.initRequestFromUrl(requestUrl);
        }
    }

    @Override
    public String toString() {
        // Log lines throughout print this class name to identify the view.
        return getClass().getName();
    }

    public void onPause() {
        Logger.debug("BaseView", this + "[onPause]");
    }

    public void onDestroy() {
        Logger.debug("BaseView", this + "[onDestroy]");
        // Clears the whole shared params map, including any parked handler and the restore flag.
        activity.getParams().clear();
        rootView.setTag(null);
        rootView = null;
    }
}
