/*
 * Keeps one Baidu location client, which is created and started as soon as the class loads, and
 * logs the coordinates of each fix. initClient sets bd09ll coordinates, GPS on and a 1000 ms scan
 * span. onReceiveLocation stops the client after every result, so another fix needs another
 * startLocate call.
 */
package me.ixvelin.addWeixin.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.log.Logger;

public class LocationService implements BDLocationListener {

	private LocationClient client;
	/**
	 * Built in the static initializer, so locating starts the first time the class is touched.
	 * Myapplication.getInstance must already be available at that point.
	 */
	private static LocationService instance = new LocationService();

	private LocationService() {
		initClient();
		startLocate();

	}

	public static LocationService getInstance() {
		return instance;
	}

	private void initClient() {
		client = new LocationClient(Myapplication.getInstance());// 声明LocationClient类
		// 注册监听函数
		client.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setOpenGps(true);
		// 设置locationClientOption
		client.setLocOption(option);

	}

	public void startLocate() {
		Logger.warn("startLocate", "true");
		client.start();
		// 开始定位
		if (client != null && client.isStarted())
			client.requestLocation();
	}

	// 收到定位结果后停止定位
	@Override
	public void onReceiveLocation(BDLocation location) {
		client.stop();
		Logger.debug("BDLBS", "geo = " + location.getLatitude() + ","
				+ location.getLongitude());

	}

}
