/*
 * Feed cell for a status post, shown either in feed mode or in the user-home mode of a profile.
 * Feed mode shows a user row, a comment-count footer and a give-WeChat button; user-home mode
 * shows a title row, a comment count and commenter portraits. bind is the entry point: it stores
 * the JSON in data, picks a mode from isUserHome, then fills the two image grids through bindItems
 * and the comment preview through bindComments. The click handler classes read data, isUserHome
 * and faved back from this cell at click time, so they act on the last bind. Child views are
 * looked up once in onFinishInflate, which must run before bind.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.HorizontalPortraitCell;
import me.ixvelin.addWeixin.cell.UserHomeTitleCell;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.cell.user.FeedUserCell;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.views.feed.CommentLayout;
import me.ixvelin.addWeixin.widget.GridCellLayout;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class FeedGridCell extends LinearLayout implements CellBinder {

    /**
     * 用户行
     */
    private FeedUserCell userCell;

    /**
     * 描述文字
     */
    private TextView descText;

    /**
     * 图片
     */
    private GridCellLayout topGrid;

    /**
     * Second image row, made visible only when there are more than three items.
     */
    private GridCellLayout bottomGrid;

    /**
     * Holds the comment preview views; bindComments expects five children that implement
     * CellBinder.
     */
    private CommentLayout commentLayout;

    /**
     * 完全就是用户主页的状态块
     */
    private ViewGroup userHomeContainer;

    /**
     * 头部，我的状态
     */
    private UserHomeTitleCell userHomeTitle;

    /**
     * 状态块footer 包括评论 给微信
     */
    private ViewGroup commentFooter;

    /**
     * Feed-mode comment count; tapping it opens the detail page with the flag set to true.
     */
    private TextView commentCountText;

    /**
     * 用户主页 头部评论区
     */
    private TextView userHomeCommentCount;

    /**
     * Commenter portraits, filled only in user-home mode.
     */
    private HorizontalPortraitCell commentPortraits;

    /**
     * Set INVISIBLE rather than GONE when cnum is zero, so it still takes up its space.
     */
    private View commentDivider;


    /**
     * 给微信
     */
    private TextView giveWxText;

    /**
     * 两个网格共用的图片序号
     */
    private int imageIndex = 0;

    public FeedGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw flag from the last bind. bind treats null as false, but FeedGridImageClick logs only on
     * an explicit false.
     */
    Boolean isUserHome;


    /**
     * Fills the user row from the data's sbj object and logs that object.
     */
    private void bindSubject(JSONObject data) {
        JSONObject subject = data.getJSONObject("sbj");
        Logger.warn("sbjObject", subject.toJSONString());
        userCell.setData(subject);
        int distance = -1;
        if (data.containsKey("distance")) {
            distance = data.getInteger("distance");
        }
    }

    /**
     * Fills one grid's image children with consecutive items, starting at the shared imageIndex,
     * so the bottom grid continues where the top grid stopped. Each child's tag is its overall
     * index. Children past the end become INVISIBLE, so they keep their space. For example, with
     * three children per grid and five items, the top grid shows 0 to 2 and the bottom grid shows
     * 3 and 4 and hides its third child.
     */
    private void bindImages(GridCellLayout grid, JSONArray items) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cellImage = (ImageView) grid.getChildAt(i);
            cellImage.setTag(imageIndex);
            if (imageIndex >= items.size()) {
                cellImage.setVisibility(View.INVISIBLE);
            } else {
                cellImage.setVisibility(View.VISIBLE);
                try {
                    String url = items.getJSONObject(imageIndex).getString("url");
                    ImageItem item = new ImageItem(url);
                    ImageLoader.getInstance().display(item, cellImage);
                    cellImage.setOnClickListener(new FeedGridImageClick(this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageIndex++;
        }
    }

    /**
     * Hides the whole comment layout when comments is missing, empty or unreadable. Otherwise it
     * binds at most three comments into the first children and hides the rest.
     */
    private void bindComments(JSONObject data) {
        JSONArray comments = null;
        try {
            if (data.containsKey("comments")) {
                comments = data.getJSONArray("comments");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (comments == null || comments.size() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            try {
                // Example: two comments show children 0 and 1 and hide 2 to 4; ten comments still
                // show only 0 to 2.
                for (int i = 0; i < 5; i++) {
                    View child = commentLayout.getChildAt(i);
                    if (i < Math.min(3, comments.size())) {
                        child.setVisibility(VISIBLE);

                        JSONObject commentData = comments.getJSONObject(i);
                        CellBinder binder = (CellBinder) child;
                        binder.bind(commentData, i);
                    } else {
                        child.setVisibility(GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * imageIndex is reset here, so each bind starts from the first item.
     */
    private void bindItems(JSONObject data) {
        imageIndex = 0;
        JSONArray items = null;
        try {
            items = data.getJSONArray("item");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * grid show or hide
         */
        if (items == null || items.size() == 0) {
            topGrid.setVisibility(GONE);
            bottomGrid.setVisibility(GONE);
        } else {
            // Up to three items show only the top grid; four or more show both grids.
            if (items.size() <= 3) {
                topGrid.setVisibility(VISIBLE);
                bottomGrid.setVisibility(GONE);
            } else {
                topGrid.setVisibility(VISIBLE);
                bottomGrid.setVisibility(VISIBLE);
            }
            // The top grid must be bound before the bottom one, because both advance the same
            // imageIndex.
            bindImages(topGrid, items);
            bindImages(bottomGrid, items);
        }
    }

    /**
     * Last bound JSON; every click handler of this cell reads from it.
     */
    JSONObject data;
    /**
     * Taken from sbj.fav.faved and set only in feed mode; a user-home bind leaves the previous
     * value in place.
     */
    Boolean faved;

    @Override
    public void bind(Object value, int position) {
        // A null or non-JSONObject value returns at once and leaves the previous state.
        if (value == null || !(value instanceof JSONObject)) {
            return;
        }
        data = (JSONObject) value;

        isUserHome = data.getBoolean("isUserHome");

        // A missing isUserHome counts as false.
        boolean isUserHomeFlag = (isUserHome != null && isUserHome);

        if (isUserHomeFlag) {
            setBackgroundColor(Color.WHITE);
            userCell.setVisibility(GONE);
            userHomeTitle.setVisibility(VISIBLE);
            // Boolean.TRUE.equals makes a missing isOwner count as false, which hides the edit
            // button.
            boolean isOwner = Boolean.TRUE.equals(data.getBoolean("isOwner"));
            if (isOwner) {
                userHomeTitle.editButton.setVisibility(VISIBLE);
                userHomeTitle.editButton.setOnClickListener(userHomeClick);
                userHomeTitle.titleText.setText("我的状态");
            } else {
                userHomeTitle.editButton.setVisibility(GONE);
                String male = data.getString("sex");
                // For non-owners the title is built from the sex field's text.
                userHomeTitle.titleText.setText(male + "的状态");
            }

            String desc = data.getString("desc");
            descText.setText(desc);
            commentFooter.setVisibility(GONE);
            userHomeContainer.setVisibility(VISIBLE);
            // A missing or non-numeric cnum is only logged, and the divider keeps its earlier
            // visibility.
            try {
                if (Integer.valueOf(data.getString("cnum")) == 0) {
                    commentDivider.setVisibility(View.INVISIBLE);
                } else {
                    commentDivider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            userHomeCommentCount.setText(data.getString("cnum") + "条评论");
            userHomeCommentCount.setOnClickListener(commentClick);

            JSONArray comments = data.getJSONArray("comments");
            commentPortraits.setData(comments);

            // Only user-home mode sets this horizontal padding; feed mode leaves padding as it
            // was.
            int margin = getResources().getDimensionPixelOffset(R.dimen.commonQuarterAndEighthOneMargin);
            commentLayout.setPadding(margin, commentLayout.getPaddingTop(), margin, commentLayout.getPaddingBottom());

        } else {
            this.userHomeTitle.setVisibility(GONE);
            userCell.setVisibility(VISIBLE);

            /**
             * description
             */
            String desc = data.getString("desc");
            descText.setText(desc);


            bindSubject(data);

            /**
             * footer
             */
            commentFooter.setVisibility(VISIBLE);
            // Feed mode hides the user-home comment count, which user-home mode never shows again
            // here.
            userHomeCommentCount.setVisibility(GONE);
            commentCountText.setText(data.getString("cnum") + "条评论");


            JSONObject subject = data.getJSONObject("sbj");
            // Requires sbj.fav to exist; a null faved is treated as not faved.
            faved = subject.getJSONObject("fav").getBoolean("faved");

            if (faved != null && faved) {
                giveWxText.setText("已给微信");
                giveWxText.setTextColor(getResources().getColor(R.color.darker_grey));
                giveWxText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icn_btn_feed_wx_grey, 0, 0, 0);
            } else {
                // A sex of 1 picks one pronoun, and any other value picks the other; a missing sex
                // field would fail on unboxing.
                int sex = subject.getInteger("sex").intValue();
                String pronoun = (sex == 1) ? "他" : "她";
                giveWxText.setText("给" + pronoun + "微信");
                giveWxText.setTextColor(getResources().getColor(R.color.green));
                giveWxText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icn_btn_feed_wx_green, 0, 0, 0);
            }
            findViewById(R.id.desc_geo_right).setVisibility(View.VISIBLE);
        }

        // Images and comments are bound in both modes.
        bindItems(data);

        /**
         * comments
         */
        bindComments(data);
    }

    /**
     * Each listener is created once per cell and reused across binds; it reads the cell's fields
     * at click time.
     */
    private OnClickListener userHomeClick = new FeedGridEditClick(this);
    private OnClickListener commentClick = new FeedGridNextClick(this);

    @Override
    protected void onFinishInflate() {
        // Every id looked up here must exist in the layout, because bind dereferences these views
        // without null checks.
        super.onFinishInflate();

        topGrid = (GridCellLayout) findViewById(R.id.grid1);
        bottomGrid = (GridCellLayout) findViewById(R.id.grid2);
        commentLayout = (CommentLayout) findViewById(R.id.comment_layout);

        userCell = (FeedUserCell) findViewById(R.id.user);

        descText = (TextView) findViewById(R.id.desc_tv);

        userHomeTitle = (UserHomeTitleCell) findViewById(R.id.user_home_title_cell);

        commentFooter = (ViewGroup) findViewById(R.id.comment_footer_container);

        commentCountText = (TextView) findViewById(R.id.comment_count);

        userHomeContainer = (ViewGroup) findViewById(R.id.user_home_container);
        userHomeCommentCount = (TextView) findViewById(R.id.comment_count_user_home);

        commentPortraits = (HorizontalPortraitCell) findViewById(R.id.comment_user_portraits);

        commentDivider = findViewById(R.id.comment_divider);

        giveWxText = (TextView) findViewById(R.id.give_wx);
        // Handlers are wired once here, while the user-home handlers are attached in bind.
        giveWxText.setOnClickListener(new FeedGridExchangeClick(this));
        commentLayout.setOnClickListener(commentClick);

        commentCountText.setOnClickListener(new FeedGridLoginNextClick(this));


    }
}
