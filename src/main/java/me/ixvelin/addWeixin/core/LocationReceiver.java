/*
 * Handles one result from LocateManager's client. It stops the client at once, then either stores
 * the position or reports failure over the event bus.
 */
package me.ixvelin.addWeixin.core;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.log.Logger;

final class LocationReceiver implements BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (LocateManager.client != null)
			LocateManager.client.stop();
		Logger.warn("onReceiveLocaiton", String.valueOf(bdLocation.getLocType()));
		// Only locType 161 counts as success. Any other value posts event 32, while success fills
		// LocateManager and posts event 31.
		if (bdLocation.getLocType() != 161) {
			// 失败
			EventBus.getInstance().post(32, (Object) null);
		} else {
			LocateManager.location = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
			LocateManager.city = bdLocation.getCity();
			LocateManager.stopLocate();
			EventBus.getInstance().post(31, (Object) null);
		}
	}
}
