// Stand-in for Baidu navi's JarUtils (the SDK's own resources and layouts): getResources() answers over the app's
// resources, with the SDK's strings, catalog arrays and drawables supplied where the app has none; inflate() gives a
// host layout (HostLayout) that creates, on first lookup, a view of the type the guidance panels expect for each id;
// loadAnimation() falls back to a short fade where the id is no animation.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;

public class JarUtils {
    private static final HashMap<Integer, String> STRINGS = new HashMap<Integer, String>();
    private static final String[] CATALOGS = {"1", "2", "3", "4"};
    private static final HashMap<Integer, Class<? extends View>> VIEW_TYPES = new HashMap<Integer, Class<? extends View>>();
    private static Resources resources;

    static {
        STRINGS.put(2131230742, "网络不可用，无法开启实时路况");
        STRINGS.put(2131230743, "实时路况已开启");
        STRINGS.put(2131230745, "实时路况已关闭");
        STRINGS.put(2131230756, "搜索失败");
        STRINGS.put(2131230757, "网络不可用，请检查网络设置");
        STRINGS.put(2131230758, "正在搜索...");
        STRINGS.put(2131230759, "附近没有找到结果");
        STRINGS.put(2131230760, "共找到");
        STRINGS.put(2131230761, "个结果");
        // POI search panel
        types(LinearLayout.class, R.dimen.l_size, R.dimen.list_title_size, R.dimen.list_subtitle_size);
        types(RelativeLayout.class, R.dimen.loadMoreFooterHeight, R.dimen.message_btn_height,
                R.dimen.negative_common_half_margin, R.dimen.pay_item_height, R.dimen.publish_post_image_width);
        types(ImageView.class, R.dimen.local_album_height, R.dimen.message_btn_width, R.dimen.pager_indicator_height,
                R.dimen.phone_pre_code_width, R.dimen.recommend_header_width);
        types(TextView.class, R.dimen.list_content_size, R.dimen.m_size, R.dimen.message_content_height,
                R.dimen.pager_indicator_width, R.dimen.publish_post_image_height, R.dimen.recommend_info_height,
                R.dimen.s_size);
        types(View.class, R.dimen.mainBarHeight, R.dimen.msg_header_size, R.dimen.pager_indicator_width_small);
        types(ImageButton.class, R.dimen.small_header_width);
        // guidance info panel
        types(RelativeLayout.class, R.dimen.tag_height, R.dimen.titleBarHeight, R.dimen.xs_size);
        types(FrameLayout.class, R.dimen.titleBarAndToggleViewHeight);
        types(ImageView.class, R.dimen.tiny_header_width, R.dimen.toggleViewHeight, 2131165282);
        types(TextView.class, R.dimen.toggle_header_close_height, R.dimen.xl_size, 2131165280, 2131165283, 2131165286);
        types(ProgressBar.class, R.dimen.toggle_header_open_height);
        types(View.class, R.dimen.user_info_rect_width);
        // guidance toolbar
        types(ImageButton.class, R.id.rg_btn_mode, R.id.rg_btn_locate, R.id.rg_btn_speed, R.id.rg_btn_net_refresh,
                R.id.rg_btn_road_condition, R.id.rg_btn_overview);
        types(ProgressBar.class, R.id.nsdk_view_progress_bar_for_operation);
        types(LinearLayout.class, R.id.rg_net_refresh_tip_layout);
        types(ImageView.class, R.id.rg_net_refresh_tip);
    }

    private static void types(Class<? extends View> type, int... ids) {
        for (int id : ids) {
            VIEW_TYPES.put(id, type);
        }
    }

    public static synchronized Resources getResources() {
        if (resources == null) {
            Context app = ActivityThread.currentApplication();
            resources = new HostResources(app != null ? app.getResources() : Resources.getSystem());
        }
        return resources;
    }

    /**
     * layoutId is ignored. Unlike the SDK, which inflates that layout from its own resources,
     * every call gives a new, empty HostLayout whose children come only from later id lookups.
     */
    public static View inflate(Activity activity, int layoutId, ViewGroup root) {
        View view = new HostLayout(activity);
        if (root != null) {
            root.addView(view);
        }
        return view;
    }

    public static Animation loadAnimation(Context context, int animId) {
        try {
            return AnimationUtils.loadAnimation(context, animId);
        } catch (RuntimeException e) {
            Animation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            return fade;
        }
    }

    static class HostResources extends Resources {
        HostResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public String getString(int id) {
            String s = STRINGS.get(id);
            return s != null ? s : super.getString(id);
        }

        @Override
        public String[] getStringArray(int id) {
            try {
                return super.getStringArray(id);
            } catch (RuntimeException e) {
                return CATALOGS.clone();
            }
        }

        @Override
        public Drawable getDrawable(int id) {
            try {
                return super.getDrawable(id);
            } catch (RuntimeException e) {
                return new ColorDrawable(Color.TRANSPARENT);
            }
        }
    }

    /** The host's layout: a view asked for by an app id is made on first lookup and kept as a child. */
    static class HostLayout extends FrameLayout {
        HostLayout(Context context) {
            super(context);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected <T extends View> T findViewTraversal(int id) {
            T found = super.findViewTraversal(id);
            // Only app ids, whose top byte is 0x7f (0x7f0a0012 >>> 24 gives 0x7f), are made up
            // here. Other ids, and children already made, pass through as found.
            if (found != null || (id >>> 24) != 0x7f) {
                return found;
            }
            Class<? extends View> type = VIEW_TYPES.get(id);
            View view;
            if (type == ProgressBar.class) {
                view = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            } else if (type == null) {
                view = new FrameLayout(getContext());
            } else {
                try {
                    view = type.getConstructor(Context.class).newInstance(getContext());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            // Giving the view its id and adding it as a child lets the next lookup of that id find
            // this same view through super.findViewTraversal, instead of making another.
            view.setId(id);
            addView(view);
            return (T) view;
        }
    }
}
