/*
 * Receives the start and the end of a header pull-release on a parallax list.
 */
package me.ixvelin.addWeixin.views.base;

public interface OverScrollListener {

    abstract public void onPullStart();
    abstract public void onPullEnd( int targetHeight );
}
