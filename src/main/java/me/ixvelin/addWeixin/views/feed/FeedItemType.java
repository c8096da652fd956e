/*
 * Feed cell kinds whose ordinals, Grid 0, Gallery 1 and Advertise 2, serve as list view types.
 */
package me.ixvelin.addWeixin.views.feed;

public enum FeedItemType {
    Grid(), Gallery(), Advertise();

    FeedItemType() {
    }

}
