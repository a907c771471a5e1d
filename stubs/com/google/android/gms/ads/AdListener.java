// Stand-in for Google's ads SDK, which no reachable registry serves: callbacks that never fire.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
