/*
 * Wraps a Context to ask the ConnectivityManager whether a network is up. isconnect is false both
 * when there is no active network at all and when the active one is not connected.
 */
package com.elmeza.weddingphotoframes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {

	private Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	/** True when the active network is connected */
	public boolean isconnect() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
