/*
 * Static slots that carry the picked photo and the chosen frame drawable between screens.
 */
package com.elmeza.weddingphotoframes;

import android.graphics.Bitmap;

public class PhotoData {
	
	public static int frameResId = R.drawable.pf1;
	public static Bitmap bitmap; 

}
