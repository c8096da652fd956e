/*
 * Supplies a BaseView through a single getView call.
 */
package me.ixvelin.addWeixin.widget.provider;

import me.ixvelin.addWeixin.views.base.BaseView;

public interface ViewProvider {
	BaseView getView();
}
