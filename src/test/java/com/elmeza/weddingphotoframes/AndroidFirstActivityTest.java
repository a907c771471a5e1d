/*
 * Checks the pick flow. The button fires a GET_CONTENT intent for images. A cancelled result
 * leaves PhotoData.bitmap null and starts nothing. A PNG written to the cache dir and returned as
 * a file URI is decoded into PhotoData.bitmap and leads to frame selection.
 */
package com.elmeza.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidFirstActivityTest {

	@Test
	public void pickedPhotoOpensFrameSelection_cancelledPickStays() throws Exception {
		AndroidFirstActivity first = Robolectric.setupActivity(AndroidFirstActivity.class);
		ShadowActivity screen = shadowOf(first);
		first.findViewById(R.id.btn_pick).performClick();
		Intent pick = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Cleared first because PhotoData is static and other tests leave a bitmap in it, which
		// would hide whether the cancelled result touched it.
		PhotoData.bitmap = null;
		screen.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(PhotoData.bitmap);
		assertNull(screen.getNextStartedActivity());

		File file = new File(first.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Screens.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// Screens.photo is 40x30 with a different colour from x=20 on, so pixel (30,5) checks that
		// the right half survived the PNG round trip.
		assertEquals(40, PhotoData.bitmap.getWidth());
		assertEquals(Screens.photo().getPixel(30, 5), PhotoData.bitmap.getPixel(30, 5));
		assertEquals(AndroidSelectFrameActivity.class.getName(),
				screen.getNextStartedActivity().getComponent().getClassName());
	}
}
