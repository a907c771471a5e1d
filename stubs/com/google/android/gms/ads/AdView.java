// Stand-in for Google's ads SDK, which no reachable registry serves: an empty view of the
// banner's size; no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * The id is dropped in this stub, unlike the SDK, which keeps it to request ads.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density),
				adSize == null ? 0 : (int) (adSize.height * density));
	}
}
