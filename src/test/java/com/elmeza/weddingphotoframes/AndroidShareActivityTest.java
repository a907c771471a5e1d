/*
 * Covers saving and sharing. Save in the editor writes a JPEG of the framed view into a "Wedding
 * Frames" folder on external storage, broadcasts a media scan, and opens AndroidShareActivity.
 * That screen lists the saved JPEGs in a Gallery, shows one large, and shares it through a
 * chooser. The file also checks that every screen gets a banner, and that the share screen's
 * interstitial and timer exist only with a network. openShare first sets up AndroidFirstActivity
 * so its static screen size is filled, and it records each share screen so @After can cancel its
 * timer.
 */
package com.elmeza.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AndroidShareActivityTest {

	final File savedDir = new File(Environment.getExternalStorageDirectory(), "Wedding Frames");
	final List<AndroidShareActivity> opened = new ArrayList<>();

	/**
	 * A timer left running would keep firing after its test ends, so each one is cancelled.
	 */
	@After
	public void stopTimers() {
		for (AndroidShareActivity share : opened)
			if (share.timer != null)
				share.timer.cancel();
	}

	AndroidShareActivity openShare() {
		Robolectric.setupActivity(AndroidFirstActivity.class);
		AndroidShareActivity share = Robolectric.setupActivity(AndroidShareActivity.class);
		opened.add(share);
		return share;
	}

	File saveJpeg(String name, int width) throws Exception {
		savedDir.mkdirs();
		File file = new File(savedDir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Each image is 20 px tall and its width tells it apart from the others once it is
			// shown.
			Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	int shownWidth(Activity share) {
		return ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_display)).getDrawable()).getBitmap().getWidth();
	}

	/**
	 * JPEG is lossy, so colours match when every channel is within 11.
	 */
	static boolean close(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 12
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 12
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
	}

	@Test
	public void saveWritesFramedPhotoAsJpegAndOpensSavedImages() {
		PhotoData.bitmap = Screens.photo();
		PhotoData.frameResId = R.drawable.pf7;
		AndroidPhotoFrameActivity editor = Robolectric.setupActivity(AndroidPhotoFrameActivity.class);
		View framed = editor.findViewById(R.id.mainphotoframe);
		editor.findViewById(R.id.btn_save).performClick();

		File[] saved = savedDir.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d+WeddingFrames\\.jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// The JPEG has the size of mainphotoframe, so that view is what gets drawn into the file.
		assertEquals(framed.getWidth(), jpeg.getWidth());
		assertEquals(framed.getHeight(), jpeg.getHeight());
		int frameColour = BitmapFactory.decodeResource(editor.getResources(), R.drawable.pf7).getPixel(0, 0);
		// Pixel (2,2) of the saved image carries the frame's colour, not the photo's.
		assertTrue(close(frameColour, jpeg.getPixel(2, 2)));

		Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals(AndroidShareActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedImagesShowLargeOnTapAndShareTheShownOne() throws Exception {
		saveJpeg("1WeddingFrames.jpg", 30);
		saveJpeg("2WeddingFrames.jpg", 50);
		new File(savedDir, "notes.txt").createNewFile();
		// listFiles gives no fixed order, so the expected values come from this listing instead of
		// from the file names.
		File[] listed = savedDir.listFiles((dir, name) -> name.endsWith(".jpg"));

		AndroidShareActivity share = openShare();
		Gallery gallery = (Gallery) share.findViewById(R.id.gallery_saved);
		assertEquals(2, gallery.getCount());
		// Each gallery cell is a third of the width AndroidFirstActivity recorded.
		assertEquals(AndroidFirstActivity.screenWidth / 3,
				gallery.getAdapter().getView(0, null, gallery).getLayoutParams().width);
		// The listing is shown last first
		int lastWidth = listed[1].getName().startsWith("1") ? 30 : 50;
		// If listed[1] starts with "1" it is 30 px wide, otherwise 50.
		assertEquals(lastWidth, shownWidth(share));

		gallery.performItemClick(null, 1, 1);
		// The two widths add up to 30 + 50 = 80, so tapping position 1 must show the other image.
		assertEquals(80 - lastWidth, shownWidth(share));
		share.findViewById(R.id.txt_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// With the listing reversed, position 1 is listed[0], the image shown after the tap.
		assertEquals(Uri.fromFile(listed[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Ten seconds with no interstitial stop the timer and keep the screen as it is
		share.timer.cancel();
		// The scheduled timer is cancelled and the task is run by hand, one run for each of the
		// ten seconds.
		for (int second = 0; second < 10; second++)
			share.timerTask.run();
		// Runs the work the task posted to the main thread, which clears share.timer.
		shadowOf(share.getMainLooper()).idle();
		assertNull(share.timer);
		assertSame(gallery, share.findViewById(R.id.gallery_saved));
	}

	@Test
	public void shareTextHiddenWithoutFolder_doesNothingWithEmptyFolder() {
		AndroidShareActivity share = openShare();
		// With no folder the share text is hidden and the gallery is empty. With an empty folder
		// the text shows, but tapping it starts nothing.
		assertEquals(View.GONE, share.findViewById(R.id.txt_share).getVisibility());
		assertEquals(0, ((Gallery) share.findViewById(R.id.gallery_saved)).getCount());

		savedDir.mkdirs();
		share = openShare();
		View shareText = share.findViewById(R.id.txt_share);
		assertEquals(View.VISIBLE, shareText.getVisibility());
		shareText.performClick();
		assertNull(shadowOf(share).getNextStartedActivity());
	}

	static void assertBanner(Activity screen) {
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.smallad);
		assertEquals(View.VISIBLE, container.getVisibility());
		View banner = container.getChildAt(0);
		assertTrue(banner instanceof AdView);
		float density = screen.getResources().getDisplayMetrics().density;
		// 50 dp is the height of AdSize.BANNER, so the banner must keep its measured size inside
		// the container.
		assertEquals((int) (50 * density), banner.getHeight());
	}

	@Test
	public void bannersOnEachScreen_interstitialOnlyWhenConnected() {
		PhotoData.bitmap = Screens.photo();
		assertBanner(Robolectric.setupActivity(AndroidSelectFrameActivity.class));
		assertBanner(Robolectric.setupActivity(AndroidPhotoFrameActivity.class));
		AndroidShareActivity share = openShare();
		assertBanner(share);
		assertNotNull(share.interstitialAd);
		assertNotNull(share.timer);

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionChecker.isconnect is false, and the share screen then
		// adds no banner, no interstitial and no timer.
		shadowOf(network).setActiveNetworkInfo(null);
		share = openShare();
		assertEquals(0, ((ViewGroup) share.findViewById(R.id.smallad)).getChildCount());
		assertNull(share.interstitialAd);
		assertNull(share.timer);
	}
}
