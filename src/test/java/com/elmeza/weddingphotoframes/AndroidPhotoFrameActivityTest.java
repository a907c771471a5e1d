/*
 * Drives the photo editor, AndroidPhotoFrameActivity, on a 1280x720 dp landscape screen: choosing
 * frames, moving the photo by touch, effects, adding text and styling it, and the per-pixel effect
 * arithmetic. Before each test the sample photo and the first frame go into the static PhotoData,
 * because earlier tests change both and the editor shows what they hold when it is created. Frames
 * are told apart by the colour of their top-left pixel. Dialogs are reached through ShadowDialog,
 * so after a button that loads in the background, Screens.finishTasks must run before the newest
 * dialog is looked at.
 */
package com.elmeza.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AndroidPhotoFrameActivityTest {

	ActivityController<AndroidPhotoFrameActivity> controller;
	AndroidPhotoFrameActivity editor;

	@Before
	public void openEditor() {
		PhotoData.bitmap = Screens.photo();
		PhotoData.frameResId = R.drawable.pf1;
		controller = Robolectric.buildActivity(AndroidPhotoFrameActivity.class).setup();
		editor = controller.get();
	}

	/** The colour at the corner of a frame, which tells the frames apart. */
	int frameColour(Drawable frame) {
		// Works only while the frame background is a BitmapDrawable; any other drawable makes the
		// cast throw.
		return ((BitmapDrawable) frame).getBitmap().getPixel(0, 0);
	}

	int frameColour(int resId) {
		return BitmapFactory.decodeResource(editor.getResources(), resId).getPixel(0, 0);
	}

	Bitmap shownPhoto() {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
	}

	GridView gridOf(Dialog dialog) {
		return (GridView) dialog.findViewById(R.id.grid_effects);
	}

	@Test
	public void tappedFrameOpensEditorWithPhotoAndFrame() {
		// The grid lists 19 frames in 3 columns. Positions are zero-based, so position 4 gives pf5
		// here and position 2 gives pf3 below.
		AndroidSelectFrameActivity select = Robolectric.setupActivity(AndroidSelectFrameActivity.class);
		GridView grid = (GridView) select.findViewById(R.id.grid_frames);
		assertEquals(19, grid.getCount());
		assertEquals(3, grid.getNumColumns());
		grid.performItemClick(null, 4, 4);
		assertEquals(R.drawable.pf5, PhotoData.frameResId);
		assertTrue(select.isFinishing());

		Intent next = shadowOf(select).getNextStartedActivity();
		// The editor is rebuilt from the intent the select screen started, not taken from @Before,
		// so it is created after the new frame was chosen.
		editor = Robolectric.buildActivity(AndroidPhotoFrameActivity.class, next).setup().get();
		assertEquals(frameColour(R.drawable.pf5), frameColour(editor.findViewById(R.id.frame).getBackground()));
		assertSame(PhotoData.bitmap, shownPhoto());
	}

	@Test
	public void oneFingerDragsAndTwoFingersPinchAndTurnThePhoto() {
		// Reset because the matrix is static and earlier tests may have moved it.
		ImageTouchListener.imageMatrix.reset();
		ImageView photo = (ImageView) editor.findViewById(R.id.imageView1);
		Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
		Screens.touch(photo, MotionEvent.ACTION_MOVE, 150, 130);
		Screens.touch(photo, MotionEvent.ACTION_UP, 150, 130);
		// The drag went from (100,100) to (150,130), so the image origin maps to (50,30).
		float[] corner = { 0, 0 };
		photo.getImageMatrix().mapPoints(corner);
		assertEquals(50, corner[0], 0.01);
		assertEquals(30, corner[1], 0.01);

		// Fingers 100 px apart, then 200 px apart and turned a quarter
		Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
		Screens.touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
		Screens.touch(photo, MotionEvent.ACTION_MOVE, 150, 0, 150, 200);
		Screens.touch(photo, MotionEvent.ACTION_POINTER_UP, 150, 0, 150, 200);
		// Scale 2 together with a quarter turn sends the unit x vector to (0,2). mapVectors
		// ignores translation, so the earlier drag and the pivot points do not change this result.
		float[] side = { 1, 0 };
		photo.getImageMatrix().mapVectors(side);
		assertEquals(0, side[0], 0.01);
		assertEquals(2, side[1], 0.01);
	}

	@Test
	public void frameButtonPutsTappedFrameOnPhoto() throws Exception {
		editor.findViewById(R.id.btn_frm).performClick();
		// A ProgressDialog shows while the frames load in the background; finishTasks waits for
		// that loading and then the grid dialog appears.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Screens.finishTasks();
		Dialog frames = ShadowDialog.getLatestDialog();
		assertEquals(19, gridOf(frames).getCount());
		gridOf(frames).performItemClick(null, 2, 2);
		assertEquals(R.drawable.pf3, PhotoData.frameResId);
		assertEquals(frameColour(R.drawable.pf3), frameColour(editor.findViewById(R.id.frame).getBackground()));
		assertFalse(frames.isShowing());
	}

	@Test
	public void effectsButtonShowsTappedEffect_secondPressReusesThem() throws Exception {
		editor.findViewById(R.id.btn_fx).performClick();
		Screens.finishTasks();
		Dialog effects = ShadowDialog.getLatestDialog();
		assertEquals(10, gridOf(effects).getCount());
		// The array reference is kept so the second press can be shown to reuse it rather than
		// recompute it.
		Bitmap[] computed = editor.effectBitmaps;
		// Pixel (5,5) is in the left half, colour (200,100,50), and 255 minus each channel gives
		// (55,155,205).
		gridOf(effects).performItemClick(null, 1, 1);
		// The second effect is the negative
		assertEquals(Color.rgb(55, 155, 205), shownPhoto().getPixel(5, 5));
		assertFalse(effects.isShowing());

		editor.findViewById(R.id.btn_fx).performClick();
		Screens.finishTasks();
		// A second press builds a new dialog but keeps the same effectBitmaps array.
		assertNotSame(effects, ShadowDialog.getLatestDialog());
		assertSame(computed, editor.effectBitmaps);
	}

	/**
	 * Presses the text button, types into the AlertDialog's EditText, confirms, and idles the main
	 * looper so posted work runs before editor.textView is read.
	 */
	TextView addText(String words) {
		editor.findViewById(R.id.btn_txt).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(words);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		return editor.textView;
	}

	@Test
	public void textButtonPutsRedTextOnPhotoAndRemembersIt() {
		TextView text = addText("Anna & Ben");
		assertEquals("Anna & Ben", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
		// The text is added as a child of mainphotoframe, the view whose size the save test
		// checks.
		assertSame(editor.findViewById(R.id.mainphotoframe), text.getParent());
		assertEquals("Anna & Ben", editor.getSharedPreferences("com.elmeza", Context.MODE_PRIVATE)
				.getString("text", null));
	}

	@Test
	public void fontDialogPreviewsTextAndSetsColourAndStyle() {
		TextView text = addText("Anna & Ben");
		editor.findViewById(R.id.btn_font).performClick();
		Dialog font = ShadowDialog.getLatestDialog();
		TextView preview = (TextView) font.findViewById(R.id.text);
		assertEquals("Anna & Ben", preview.getText().toString());

		font.findViewById(R.id.fcolor).performClick();
		Dialog colours = ShadowDialog.getLatestDialog();
		// The colour list has 10 rows, and row 3 sets green on both the preview and the real text.
		assertEquals(10, editor.colorList.getCount());
		editor.colorList.performItemClick(null, 3, 3);
		assertEquals(Color.GREEN, preview.getCurrentTextColor());
		assertEquals(Color.GREEN, text.getCurrentTextColor());
		assertFalse(colours.isShowing());

		font.findViewById(R.id.fstyle).performClick();
		Dialog styles = ShadowDialog.getLatestDialog();
		editor.fontList.performItemClick(null, 2, 2);
		// Font row 2 is the editor's aclonicaFont typeface.
		assertSame(editor.aclonicaFont, preview.getTypeface());
		assertSame(editor.aclonicaFont, text.getTypeface());
		assertFalse(styles.isShowing());

		// Clearing the text first shows that Done writes the words back into it instead of leaving
		// the text view as it was.
		text.setText("");
		font.findViewById(R.id.btn_done).performClick();
		assertEquals("Anna & Ben", text.getText().toString());
		assertFalse(font.isShowing());
	}

	@Test
	public void textFollowsTheFinger() {
		TextView text = addText("Anna & Ben");
		// The finger moves by (+80, −130). The margins asserted pin where the text lands, placed
		// through FrameLayout margins.
		Screens.touch(text, MotionEvent.ACTION_DOWN, 620, 530);
		Screens.touch(text, MotionEvent.ACTION_MOVE, 700, 400);
		Screens.touch(text, MotionEvent.ACTION_UP, 700, 400);
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) text.getLayoutParams();
		assertEquals(580, place.leftMargin);
		assertEquals(370, place.topMargin);
	}

	@Test
	public void typedTextSurvivesRecreation() {
		addText("Anna & Ben");
		// recreate() destroys and rebuilds the activity; controller.get() returns the new
		// instance, while the editor field still points at the old one.
		controller.recreate();
		assertEquals("Anna & Ben", controller.get().textView.getText().toString());
	}

	@Test
	public void eachListRowAppliesWhatItShows() {
		addText("Anna & Ben");
		editor.findViewById(R.id.btn_font).performClick();
		for (int i = 0; i < editor.colorList.getCount(); i++) {
			String name = ((TextView) editor.colorList.getAdapter().getView(i, null, editor.colorList)).getText().toString();
			editor.colorList.performItemClick(null, i, i);
			// Color.parseColor knows no "pink", so that row is checked against its hex value.
			// Every other label must be a colour name parseColor accepts.
			int expected = name.equals("Pink") ? Color.parseColor("#FFC0CB") : Color.parseColor(name.toLowerCase());
			assertEquals(name, expected, editor.textView.getCurrentTextColor());
		}
		for (int i = 0; i < editor.fontList.getCount(); i++) {
			TextView row = (TextView) editor.fontList.getAdapter().getView(i, null, editor.fontList);
			editor.fontList.performItemClick(null, i, i);
			// Each font row is drawn in the typeface it applies.
			assertSame("font row " + i, row.getTypeface(), editor.textView.getTypeface());
		}
	}

	static int effect(Bitmap out) {
		return out.getPixel(0, 0);
	}

	/**
	 * A 1x1 bitmap, so effect() reads the only output pixel.
	 */
	static Bitmap pixel(int r, int g, int b) {
		Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		one.setPixel(0, 0, Color.rgb(r, g, b));
		return one;
	}

	@Test
	public void effectPixelRules() {
		// Grayscale and negative work on the picked photo
		PhotoData.bitmap = pixel(200, 100, 50);
		// 124 matches the weights 0.299, 0.587 and 0.114: 59.8 + 58.7 + 5.7 = 124.2, kept as 124.
		assertEquals(Color.rgb(124, 124, 124), effect(editor.grayscaleEffect(null)));
		assertEquals(Color.rgb(55, 155, 205), effect(AndroidPhotoFrameActivity.negativeEffect(null)));
		// Color filter scales each channel and clamps the top
		assertEquals(Color.rgb(0, 0, 255), effect(AndroidPhotoFrameActivity.colorFilterEffect(pixel(200, 100, 50), 0, 0, 200)));
		// Colorize adds intensity times factor to the gray level and clamps the top
		assertEquals(Color.rgb(220, 220, 120), effect(AndroidPhotoFrameActivity.colorizeEffect(pixel(120, 120, 120), 10, 10, 10, 0)));
		// The intensity is 10. In the first call, factors 10, 10, 0 add 100, 100, 0 to gray 120.
		// In this call, factor 20 adds 200, and 320 clamps to 255.
		assertEquals(Color.rgb(255, 120, 120), effect(AndroidPhotoFrameActivity.colorizeEffect(pixel(120, 120, 120), 10, 20, 0, 0)));
		// Brightness clamps in both directions
		assertEquals(Color.rgb(255, 70, 60), effect(AndroidPhotoFrameActivity.brightnessEffect(pixel(220, 10, 0), 60)));
		// 220−60 = 160, while 10−60 and 0−60 clamp to 0; in the call above, 220+60 = 280 clamps to
		// 255.
		assertEquals(Color.rgb(160, 0, 0), effect(AndroidPhotoFrameActivity.brightnessEffect(pixel(220, 10, 0), -60)));
		// Contrast: level 100 is a factor of 4 around the middle
		assertEquals(Color.rgb(129, 255, 0), effect(AndroidPhotoFrameActivity.contrastEffect(pixel(128, 160, 90), 100)));
	}
}
