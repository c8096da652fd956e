/*
 * A ListView that draws its children in a custom order and offset, blocks touch events for a short
 * time after lastDispatchTime, and turns vertical drags into scroll-started and scroll-finished
 * callbacks for a ScrollEventListener. Child views are matched by tags holding their position as a
 * string, so callers must set those tags. External scroll listeners are stored instead of
 * replacing the internal CardScrollListener installed in the constructor.
 */
package com.lantafen.view.newcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class CardListView extends ListView {
    /**
     * Y of the current touch event.
     */
    private float currentY = 0;
    /**
     * Y where the current drag is measured from; -1 means no reference point yet.
     */
    private float downY = -1;
    /**
     * A drag must move more than this many pixels from downY before a callback fires.
     */
    private static  int minScrollDistance = 30;
    ScrollEventListener customerScrollListener;
    AbsListView.OnScrollListener scrollListener;

    public CardListView(Context context) {
        super(context);
        initScrollListener();
    }

    private void initScrollListener() {
        // super is called here because this class's own setOnScrollListener only stores the
        // listener and would never install it.
        super.setOnScrollListener(new CardScrollListener(this));
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Callers' listeners are kept in scrollListener, so the internal CardScrollListener stays
        // in place.
        this.scrollListener = l;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn from last to first, so the first child is painted last and ends up on
        // top where views overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            drawChild(canvas, getChildAt(i), System.currentTimeMillis());
        }
    }

    /**
     * Returns the first child whose tag equals the position as a string. If none matches, the loop
     * ends on the last child, which is returned anyway. With no children the result is null.
     */
    public View findChildByTag(int position) {
        View currenView = null;
        for (int i = 0; i < getChildCount(); i++) {

            currenView = getChildAt(i);
            if (currenView.getTag() != null
                    && currenView.getTag().equals(String.valueOf(position))) {
                break;
            }
        }
        return currenView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 滚动了吗
        if ((System.currentTimeMillis() - lastDispatchTime) < 100) {
            // Any touch within 100 ms of lastDispatchTime is reported as handled and never reaches
            // the list.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Position whose tagged child getCurrentView returns, and which onTouchEvent checks against 0.
     */
    int currentPosition;
    long lastDispatchTime;

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only the child tagged with the first visible position goes through normal drawing. All
        // other children are drawn directly with the offset below, and false is returned for them.
        if (child.getTag() == null
                || !child.getTag().equals(
                String.valueOf(this.getFirstVisiblePosition()))) {// 这个地方的tag=Position,
            // 使用时自己要进行设置
            canvas.save();
            int clipHeight = child.getTop();// 上方剩余部分
            // The offset is how far the child's top lies above the list: top -40 gives 40, top 120
            // gives 0.
            int clipPosition = Math.max(0, 0 - clipHeight);
            Log.i("CardListView", "drawChild >>"+getFirstVisiblePosition()+">>>>>"+child.getTag()+">>>"+clipPosition+">>>"+child.getTop());
            canvas.translate(0, clipPosition);// 顶部剪切（canvas坐标原点为剪切后的上边界）
            child.draw(canvas);
            canvas.restore();
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Returns the child that counts as current. With two children it is the one tagged
     * currentPosition, or null if neither matches. With one child it is that child. With zero or
     * more than two it is null.
     */
    public View getCurrentView() {
        String tag = "";
        // The tag text is built only for the log line below.
        tag += "getChildCount():" + getChildCount() + ">>";
        for (int i = 0; i < getChildCount(); i++) {
            tag += ">>>>>tag:" + getChildAt(i).getTag();
        }
        Log.e("bofang", tag);
        if (getChildCount() == 2) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getTag() != null
                        && getChildAt(i).getTag()
                        .equals(String.valueOf(currentPosition))) {
                    return getChildAt(i);
                }
            }
        } else if (getChildCount() == 1) {
            return getChildAt(0);
        }
        return null;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // currentY is updated on every event before the action checks, so each branch uses the
        // latest finger position.
        currentY = event.getY();
        Log.e("zheshism",">>>>>>>>"+currentY);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            currentY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move without a recorded down, such as one that started in a child, takes its first
            // point as the reference.
            if (downY == -1) {
                downY = event.getY();
            }
            // At position 0 every move reports a scroll start, whatever its direction.
            if(currentPosition ==0){
                if(customerScrollListener!=null){
                    customerScrollListener.onScrollStarted();
                }
            }else{

                    // A downward drag of more than minScrollDistance reports a finish, and the
                    // reference then moves to the current point. For example, downY 100 and
                    // currentY 140 gives +40, which fires and moves downY to 140.
                    if ((currentY - downY) > 0 && Math.abs(currentY - downY) > minScrollDistance) {
                        // 向下移动
                        Log.e("zheshism",currentY+">>>>>>>>显示了"+downY);
                        if(customerScrollListener!=null){
                            customerScrollListener.onScrollFinished();
                        }
                        downY=currentY;

                    } else if ((currentY - downY) < 0 && Math.abs(currentY - downY) > minScrollDistance) {
                        // 向上移动
                        if(customerScrollListener!=null){
                            customerScrollListener.onScrollStarted();
                        }
                        downY=currentY;

                    }
            }

        } else {
            // Up, cancel and any other action clear the reference, so the next drag measures from
            // a new point.
            downY = -1;

        }
        return super.onTouchEvent(event);
    }

    /**
     * The listener receives the onScrollStarted and onScrollFinished calls from onTouchEvent.
     */
    public void setCardListViewCustomerScrollListener(ScrollEventListener
                                                              customerScrollListener) {
        this.customerScrollListener = customerScrollListener;
    }
}
