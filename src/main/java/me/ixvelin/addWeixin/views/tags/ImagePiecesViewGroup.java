/*
 * Square container that tiles its first four children as a 2x2 grid of equal cells and lays a
 * fifth child over the whole square. onMeasure sizes the cells from the incoming width, and
 * onLayout places them from those measured sizes. It needs at least five children, because it
 * reads index 4 directly.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ImagePiecesViewGroup extends ViewGroup {

    public ImagePiecesViewGroup(Context context, AttributeSet attrs) {
       super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
       	for(int i=0;i<4;i++){
            // Even indices go in the left column and odd ones in the right; indices 0 and 1 form
            // the top row, 2 and 3 the bottom. For a 400px width each cell is 200px, so child 3
            // spans 200 to 400 on both axes.
            int left =  i%2==0?0:getChildAt(i).getMeasuredWidth();
            int top =  i<2?0:getChildAt(i).getMeasuredWidth();
            int right;
            if(i%2==0){
                right = getChildAt(i).getMeasuredWidth();
            }else{
                right = getChildAt(i).getMeasuredWidth()*2;
            }
            int bottom;
             if(i<2){
                bottom = getChildAt(i).getMeasuredWidth();
            }else{
                bottom = getChildAt(i).getMeasuredWidth()*2;
            }
            
            // Each cell is laid out one pixel wider and taller than measured, so neighbouring
            // cells overlap by one pixel.
            getChildAt(i).layout(left, top, right+1, bottom+1);
        }
        // The fifth child sits at the top left with its measured size, which onMeasure made the
        // full square.
        getChildAt(4).layout(0,0,getChildAt(4).getMeasuredWidth(),getChildAt(4).getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Half the width is used for each cell, and integer division drops the remainder: a width
        // of 401 gives 200, so the cells and the overlay cover 400.
        int quarter = width/2;
        int s = MeasureSpec.makeMeasureSpec(quarter, MeasureSpec.EXACTLY);
        int s2 = MeasureSpec.makeMeasureSpec(quarter,MeasureSpec.EXACTLY);
        for(int i=0;i<4;i++){
            getChildAt(i).measure(s,s2);
        }
        int s3 = MeasureSpec.makeMeasureSpec(quarter*2,MeasureSpec.EXACTLY);
        int s4 = MeasureSpec.makeMeasureSpec(quarter*2,MeasureSpec.EXACTLY);
        getChildAt(4).measure(s3,s4);
        // Height is forced to equal width, so heightMeasureSpec is ignored and the group is always
        // square.
        setMeasuredDimension(width,width);
    }
}
