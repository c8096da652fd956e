/*
 * Lists the kinds of rows in the settings list. SystemSettingAdapter uses each value's ordinal as
 * a view type.
 */
package me.ixvelin.addWeixin.views;

public enum SystemSettingItemType {
    CommonText
}
