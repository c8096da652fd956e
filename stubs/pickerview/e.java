// Stand-in for the picker's Type enum: which fields the date picker shows (here year, month and day).
package pickerview;

public enum e {
    YEAR_MONTH_DAY
}
