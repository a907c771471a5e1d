package com.elmeza.weddingphotoframes;

import android.graphics.Bitmap;

public class SelectedFrame {
	
	public static int selectedFrameRes = R.drawable.pf1;
	public static Bitmap selectedBitmap; 

}
