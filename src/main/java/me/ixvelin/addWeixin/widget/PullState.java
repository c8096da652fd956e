/*
 * Names the four states a pull list can be in.
 */
package me.ixvelin.addWeixin.widget;

public enum PullState {
	Normal, Ready, Loading, Nothing
}
