/*
 * Lays out one to six child views as squares in fixed patterns, with a gap taken from the styled
 * spacing attribute. onMeasure records the child count, measures each child to an exact square
 * size for that count and works out the grid height. It then measures the grid again at that
 * height. onLayout reuses the recorded count and places each child at fixed offsets. With zero or
 * more than six children, no child is measured or placed, and the grid is measured at height 0.
 */
package com.lantafen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.ixvelin.addWeixin.StyleableAttrs;

public class ImageGrid extends ViewGroup {

	/**
	 * Gap between cells in pixels. It is 0 when the attribute is absent or when the view is built
	 * with the one-argument constructor.
	 */
	private int spacing;
	/**
	 * Set in onMeasure, so onLayout depends on a measure pass having run first.
	 */
	private int childCount;
	
	public ImageGrid(Context context) {
		super(context);
	}

	/**
	 * Only this XML constructor reads the spacing attribute.
	 */
	public ImageGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.ImageGrid);
		
		// Reads index 0 of StyleableAttrs.ImageGrid, with a default of 0 px.
		spacing = a.getDimensionPixelSize(0, 0);

		// The TypedArray must be recycled after reading so the framework can reuse it.
		a.recycle();
		
	}
		
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
        final int count = childCount;
        // Cell sizes come from the width inside the padding, while the child offsets below start
        // at the grid's own 0,0 corner.
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        
        // -1 leaves the current layout height untouched
        int h = -1;
        
        // One child fills a width-by-width square; for example, width 300 gives a grid 300 px
        // tall.
        if(count == 1)
        {
        	View child0 = getChildAt(0);
        	child0.layout(0, 0, width, width);
        	h = width;
        }
        else if(count == 2)
        {
           // Two squares side by side: with width 300 and spacing 10, each is (300-10)/2 = 145 px,
           // and the second one ends at the right edge.
           int itemHeight = (width - spacing)/2;
           int itemWidth = (width - spacing)/2;
    	   View child0 = getChildAt(0);
    	   child0.layout(0, 0, itemWidth, itemHeight);
    	   
    	   View child1 = getChildAt(1);
    	   child1.layout(itemWidth + spacing, 0, width, itemHeight);
    	   
    	   h = itemHeight;
        }
        else if(count == 3)
        {
        	// Three children: one large square on the left with side (width-spacing)*2/3, and two
        	// small squares stacked to its right. Here itemHeight is the large side and itemWidth
        	// the small side. With width 300 and spacing 10, that gives 193 and (193-10)/2 = 91.
        	int itemHeight = (width - spacing)*2/3;
        	int itemWidth = (itemHeight - spacing)/2;
        	
    	   View child0 = getChildAt(0);
    	   child0.layout(0, 0, itemHeight, itemHeight);
    	   
    	   View child1 = getChildAt(1);
    	   child1.layout(itemHeight + spacing, 0, itemHeight + spacing + itemWidth, itemWidth);
    	   
    	   View child2 = getChildAt(2);
    	   // The second small square starts one gap below the first, so the two together span
    	   // 2*91+10 = 192 px against the large square's 193.
    	   child2.layout(itemHeight + spacing, itemWidth + spacing, itemHeight + spacing + itemWidth, itemWidth + spacing + itemWidth);
    	   
    	   h = itemHeight;
        }
        else if(count == 4)
        {
           // Four children form a 2 by 2 grid of (width-spacing)/2 squares. The right column and
           // bottom row end at width, so they take any pixel left over by the division.
           int itemHeight = (width - spacing)/2;
           int itemWidth = (width - spacing)/2;
    	   View child0 = getChildAt(0);
    	   child0.layout(0, 0, itemWidth, itemHeight);
    	   
    	   View child1 = getChildAt(1);
    	   child1.layout(itemWidth + spacing, 0, width, itemHeight);
    	   
    	   View child2 = getChildAt(2);
    	   child2.layout(0, itemHeight + spacing, itemWidth, width);
    	   
    	   View child3 = getChildAt(3);
    	   child3.layout(itemWidth + spacing, itemHeight + spacing, width, width);
    	   h = width;
        }
        else if(count == 5)
        {
           // Five children: one large square on the left half and a 2 by 2 block of small squares
           // with side (itemWidth-spacing)/2 on the right. With width 300 and spacing 10, the
           // sides are 145 and 67.
           int itemHeight = (width - spacing)/2;
           int itemWidth = (width - spacing)/2;
           int itemCellWidth = (itemWidth - spacing)/2;
    	   View child0 = getChildAt(0);
    	   child0.layout(0, 0, itemWidth, itemWidth);
    	   
    	   View child1 = getChildAt(1);
    	   child1.layout(itemWidth + spacing, 0, itemWidth + spacing + itemCellWidth, itemCellWidth);

    	   View child2 = getChildAt(2);
    	   child2.layout(itemWidth + spacing + itemCellWidth + spacing, 0, width, itemCellWidth);

    	   View child3 = getChildAt(3);
    	   child3.layout(itemWidth + spacing, itemCellWidth + spacing, itemWidth + spacing + itemCellWidth, itemCellWidth + spacing + itemCellWidth);
    	   
    	   View child4 = getChildAt(4);
    	   child4.layout(itemWidth + spacing + itemCellWidth + spacing, itemCellWidth + spacing, width, itemCellWidth + spacing + itemCellWidth);
    	   
    	   h = itemHeight;
        }
        else if(count == 6)
        {
           // Six children: two rows of three squares, each (width-2*spacing)/3. Width 300 and
           // spacing 10 give 93 px cells and a height of 2*93+10 = 196.
           int itemWidth = (width - spacing*2)/3;
           h = itemWidth*2 + spacing;
    	   View child0 = getChildAt(0);
    	   child0.layout(0, 0, itemWidth, itemWidth);
    	   
    	   View child1 = getChildAt(1);
    	   child1.layout(itemWidth + spacing, 0, itemWidth*2+spacing, itemWidth);

    	   View child2 = getChildAt(2);
    	   child2.layout(itemWidth*2 + spacing*2, 0, width, itemWidth);

    	   View child3 = getChildAt(3);
    	   child3.layout(0, itemWidth + spacing, itemWidth, itemWidth*2 + spacing);

    	   View child4 = getChildAt(4);
    	   child4.layout(itemWidth + spacing, itemWidth + spacing, itemWidth*2+spacing, itemWidth*2 + spacing);
    	   
    	   View child5 = getChildAt(5);
    	   child5.layout(itemWidth*2 + spacing*2, itemWidth + spacing, width, itemWidth*2 + spacing);
        }
        
        // The height is written only when it differs, since setLayoutParams requests another
        // layout. The -1 check keeps counts outside 1 to 6 from touching the height.
        LayoutParams lp = this.getLayoutParams();

        if(lp != null && lp.height != h && h != -1)
        {
        	lp.height = h;
        	this.setLayoutParams(lp);
        }
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default pass sets the measured width that every cell size below is derived from.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
        // Stored here for onLayout to use.
        childCount = getChildCount();
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int h = 0;
        
        if(childCount == 1)
        {
        	// EXACTLY specs force each child to the cell size, whatever its own content wants.
        	int width1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        	int height1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        	getChildAt(0).measure(width1, height1);
        	h = width;
        }
        else if(childCount == 2)
        {
           int widthHeight = (width - spacing)/2;
           int childWidth = (width - spacing)/2;
           int childWidth1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           int childHeight1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

           for(int i = 0; i < childCount; i++)
           {
        	   getChildAt(i).measure(
        			   childWidth1, 
        			   childHeight1);
           }
           
           h = widthHeight;
        }
        else if(childCount == 3)
        {
           int widthHeight = (width - spacing)/2;
           
           // For three children, the first gets the large side and the rest the small side,
           // matching the onLayout arrangement.
           int childWidth = (width - spacing)*2/3;
           int childWidth1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           int childHeight1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           
           getChildAt(0).measure(childWidth1, childHeight1);
    	   
           int nextWidth = (childWidth - spacing)/2;
           int childWidth2 = MeasureSpec.makeMeasureSpec(nextWidth, MeasureSpec.EXACTLY);
           int childHeight2 = MeasureSpec.makeMeasureSpec(nextWidth, MeasureSpec.EXACTLY);
           
           for(int i = 1; i < childCount; i++)
           {
        	   getChildAt(i).measure(
        			   childWidth2, 
        			   childHeight2);
           }
           // The height equals the large square's side.
           h = childWidth;
        }
        else if(childCount == 4)
        {
	           int widthHeight = (width - spacing)/2;
	           int childWidth = (width - spacing)/2;
	           int childWidth1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
	           int childHeight1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

	           for(int i = 0; i < childCount; i++)
	           {
	        	   getChildAt(i).measure(
	        			   childWidth1, 
	        			   childHeight1);
	           }
	           
	           // The two rows plus the gap fill the width, so the height is set to the width, e.g.
	           // 145*2+10 = 300.
	           h = width;
        }
        else if(childCount == 5)
        {
           int widthHeight = (width - spacing)/2;
           int childWidth = (width - spacing)/2;
           int childWidth1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           int childHeight1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           // As with three children, the first child is the large square and the rest share the
           // small size.
           getChildAt(0).measure(childWidth1, childHeight1);

           int nextWidth = (childWidth - spacing)/2;
           int childWidth2 = MeasureSpec.makeMeasureSpec(nextWidth, MeasureSpec.EXACTLY);
           int childHeight2 = MeasureSpec.makeMeasureSpec(nextWidth, MeasureSpec.EXACTLY);
           for(int i = 1; i < childCount; i++)
           {
        	   getChildAt(i).measure(
        			   childWidth2, 
        			   childHeight2);
           }
           h = widthHeight;
        }
        else if(childCount == 6)
        {
           int childWidth = (width - spacing * 2)/3;
           // Two rows of cells plus one gap between them.
           h = (childWidth * 2 + spacing);
           int childWidth1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           int childHeight1 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
           
           for(int i = 0; i < childCount; i++)
           {
        	   getChildAt(i).measure(
        			   childWidth1, 
        			   childHeight1);
           }
        }

        // measure again with the exact height the grid needs
        if(getMeasuredHeight() != h  && h != -1)
        {
        	// Calling measure here re-enters onMeasure with an exact height. On that pass the
        	// measured height already equals h, so no further pass runs.
        	this.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        
        
	}
	
}
