/*
 * Lists the two row kinds; their ordinals act as the adapter's view-type ids.
 */
package me.ixvelin.addWeixin.views;

public enum InfoViewType
{
    CommonText, TxtWithImage;
}
