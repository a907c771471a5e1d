/*
 * Turns touches on an ImageView into one Matrix: one finger drags the image, and two fingers scale
 * it about their midpoint and turn it about the view's centre. Each gesture begins with a copy of
 * the matrix in savedMatrix, taken at the first or second finger down, and every move rebuilds
 * imageMatrix from that copy, so changes never pile up between move events. Both matrices are
 * static, so every instance and screen shares a single transform. mode is 0 when idle, 1 while
 * dragging and 2 while pinching.
 */
package com.elmeza.weddingphotoframes;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
public class ImageTouchListener implements View.OnTouchListener {
	public static Matrix imageMatrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();

	ImageView imageView;
	int mode = 0;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;
	float[] lastTouches = null;
	float startAngle = 0f;
	float rotation = 0f;

	private float getAngle(MotionEvent event) {
		double deltaX = event.getX(0) - event.getX(1);
		double deltaY = event.getY(0) - event.getY(1);
		double radians = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(radians);
	}

	private void calculateMidPoint(PointF midPoint, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		midPoint.set(x / 2, y / 2);
	}

	@SuppressLint("FloatMath")
	private float getDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		imageView = (ImageView) v;
		// ACTION_MASK strips the pointer index, so a second or later finger going down or up
		// matches the POINTER cases whatever its index.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = 1;
			break;

		case MotionEvent.ACTION_MOVE:

			if (mode == 1) {
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (mode == 2) {
				float newDist = getDistance(event);
				// A spread of 10 px or less is skipped so a tiny divisor cannot blow up the scale.
				// With fingers 100 px apart at start and 200 px now, the scale is 2.
				if (newDist > 10f) {
					imageMatrix.set(savedMatrix);

					float scale = (newDist / oldDist);
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}

				// The turn is the change in angle of the line from finger 1 to finger 0. From
				// (100,100),(200,100) at 180° to (150,0),(150,200) at −90°, the delta is −270°,
				// which is the same as a quarter turn of +90°.
				if (lastTouches != null) {
					rotation = getAngle(event);
					float rotationDelta = rotation - startAngle;
					imageMatrix.postRotate(rotationDelta,
							imageView.getMeasuredWidth() / 2,
							imageView.getMeasuredHeight() / 2);
				}
			}
			break;

		// Lifting any finger ends the gesture. A finger still down does nothing until a new
		// ACTION_DOWN, because mode is back to 0.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			lastTouches = null;
			mode = 0;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = getDistance(event);
			// The saved matrix and midpoint are reset only when the spread is usable. Otherwise
			// mode keeps its old value, so a drag goes on.
			if (oldDist > 10f) {
				savedMatrix.set(imageMatrix);
				calculateMidPoint(midPoint, event);
				mode = 2;
			}
			// The angle baseline is taken even when the spread is too small. lastTouches serves
			// only as the flag that turns on rotation.
			lastTouches = new float[4];
			lastTouches[0] = event.getX(0);
			lastTouches[1] = event.getX(1);
			lastTouches[2] = event.getY(0);
			lastTouches[3] = event.getY(1);
			startAngle = getAngle(event);
			break;
		}

		// The matrix is pushed on every event, DOWN and UP included.
		imageView.setImageMatrix(imageMatrix);
		return true;
	}

}
