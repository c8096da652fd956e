package me.ixvelin.addWeixin;

/**
 * Attribute arrays of the app's own views, handed on from R.styleable (declared in
 * res/values/attrs.xml, where each attribute's order is the index its view reads).
 */
public final class StyleableAttrs {

    /**
     * Each array is the R.styleable array itself, so R.styleable's index constants apply to it.
     * The names must match the declare-styleable names in attrs.xml exactly, because R.styleable
     * is generated from them.
     */
    public static final int[] TagView = R.styleable.TagView;
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
    public static final int[] ItemContainer = R.styleable.ItemContainer;
    public static final int[] PagerIndicator = R.styleable.PagerIndicator;
    public static final int[] GridCellLayout = R.styleable.GridCellLayout;
    public static final int[] ImageGrid = R.styleable.ImageGrid;
    public static final int[] RoundedCornerRalativeLayout = R.styleable.RoundedCornerRalativeLayout;
    public static final int[] UploadShowImageView = R.styleable.UploadShowImageView;

    private StyleableAttrs() {
    }
}
