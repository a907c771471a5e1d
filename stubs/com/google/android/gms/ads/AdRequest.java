// Stand-in for Google's ads SDK, which no reachable registry serves: a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
