package me.ixvelin.addWeixin.net;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.util.NetworkUtils;

public class NetworkStateManager {
	private static NetworkStateManager instance;

	/**
	 * Synchronized, so two threads calling at once still share one instance.
	 */
	public static synchronized NetworkStateManager getInstance() {
		if (instance == null) {
			instance = new NetworkStateManager();
		}
		return instance;
	}

	/**
	 * The current state, read from the connectivity service; no proxy is configured.
	 */
	public NetworkState getState() {
		// A new object on each call, so a state taken earlier does not change later.
		NetworkState state = new NetworkState();
		state.connected = NetworkUtils.isNetworkAvailable(Myapplication.getInstance());
		return state;
	}
}
