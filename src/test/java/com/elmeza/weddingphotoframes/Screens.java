/*
 * Stateless helpers. photo() builds a fresh bitmap on each call, so a test may change it freely,
 * and finishTasks relies on AsyncTask.SERIAL_EXECUTOR running its tasks one at a time in order.
 */
package com.elmeza.weddingphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.FutureTask;

/** What the tests share: a photo, touches, and waiting for the screens' background work. */
final class Screens {

	/** A small photo: left half one colour, right half another. */
	static Bitmap photo() {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 100, 50));
		// x from 20 to 39 gets the second colour, so (5,5) is (200,100,50) and (30,5) is
		// (10,120,240).
		for (int x = 20; x < 40; x++)
			for (int y = 0; y < 30; y++)
				photo.setPixel(x, y, Color.rgb(10, 120, 240));
		return photo;
	}

	/** Lets AsyncTask's background work finish, then runs what it posted to the screen. */
	static void finishTasks() throws Exception {
		// An empty task queued behind the others on the serial executor; once get() returns, all
		// earlier background work is done, and idle() then runs what it posted.
		FutureTask<Void> last = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a touch with one finger at each (x, y) pair given. */
	static void touch(View view, int action, float... xy) {
		// An odd count drops the last number.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			places[i] = new MotionEvent.PointerCoords();
			places[i].x = xy[2 * i];
			places[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The action is sent as given, with no pointer-index bits, so a POINTER_DOWN or POINTER_UP
		// refers to pointer 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, fingers, ids, places, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool only after dispatch has returned.
		event.recycle();
	}
}
