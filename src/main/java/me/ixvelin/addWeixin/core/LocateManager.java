/*
 * Runs a one-shot location lookup with the Baidu location client and keeps the result in static
 * fields. startLocate builds a client with address lookup and GPS turned on. It hands results to
 * LocationReceiver, which fills location and city and posts an event.
 */
package me.ixvelin.addWeixin.core;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

public class LocateManager {
	public static JSONObject wechatInfo;
	/**
	 * Empty until a successful fix. After that it holds "latitude,longitude" in bd09ll
	 * coordinates.
	 */
	public static String location = "";
	public static String city = "";
	static LocationClient client;

	public static void startLocate() {
		Logger.warn("startLocate", "true");
		client = new LocationClient(Myapplication.getInstance());
		client.registerLocationListener(new LocationReceiver());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		client.setLocOption(option);
		client.start();
		// 开始定位
		if (client != null && client.isStarted())
			client.requestLocation();
	}

	public static void stopLocate() {
		client.stop();
	}
}
