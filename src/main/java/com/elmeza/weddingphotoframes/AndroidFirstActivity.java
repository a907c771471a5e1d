/*
 * Lets the user pick an image with the system content picker, decodes it into the static
 * PhotoData.bitmap, and opens AndroidSelectFrameActivity only when decoding gave a bitmap. On
 * creation it also records the display size in static fields that other classes read.
 */
package com.elmeza.weddingphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFirstActivity extends Activity {

	// Google's published sample ad units
	public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
	public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
	/**
	 * Set in onCreate from the default display, in pixels. They stay 0 until this activity has
	 * been created at least once.
	 */
	public static int screenWidth, screenHeight;

	/**
	 * Request code for the picker; onActivityResult ignores any result that carries a different
	 * code.
	 */
	static final int PICK_PHOTO = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_first);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the user here
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null)
			return;
		try {
			// openInputStream can throw FileNotFoundException, which the IOException catch covers.
			// decodeStream returns null for data it cannot decode, so the null check below decides
			// whether to move on.
			InputStream in = getContentResolver().openInputStream(data.getData());
			PhotoData.bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			// The early return matters because PhotoData.bitmap keeps any earlier photo when
			// opening fails, and the check below would pass on it.
			return;
		}
		if (PhotoData.bitmap != null)
			startActivity(new Intent(this, AndroidSelectFrameActivity.class));
	}
}
