/*
 * Lets the user finish a framed photo in landscape. The shared PhotoData.bitmap is shown inside
 * the frame drawable held in PhotoData.frameResId. A draggable text overlay takes its words,
 * typeface and color from dialogs. The photo-and-frame container is written out as a JPEG before
 * the share activity opens. onCreate loads the typefaces and builds the font and color lists and
 * their dialogs before any button can be tapped, because the adapters and list listeners read
 * those fields directly. Frame and effect choices go through AsyncTasks that show a progress
 * dialog, then a grid dialog whose positions index frameResIds or the cached effectBitmaps.
 */
package com.elmeza.weddingphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Holds the screen size, frame ids, typefaces, effect bitmaps and views as fields, so the
 * anonymous listeners, inner tasks and adapters declared inside it can all reach the same state.
 */
@SuppressLint("ViewHolder")
public class AndroidPhotoFrameActivity extends Activity {
	// Float and int
	int screenWidth, screenHeight;
	/**
	 * Filled in onCreate with nineteen frame drawables. FrameAdapter takes its cell count from
	 * this array, and the frame grid's click handler maps a cell position straight to an entry
	 * here, so the array order is the order shown.
	 */
	private int[] frameResIds;

	/**
	 * Replaced by the "size" preference (default 20) each time the font dialog opens, and then
	 * applied only to the preview text there. The initial 25 matters only until that first
	 * opening.
	 */
	int textSize = 25;
	/**
	 * Applied once to the overlay text view when it is created. The single-argument setTextSize
	 * treats it as scaled pixels.
	 */
	int defaultTextSize = 35;
	int textColor;
	

	float[] touchValues = null;
	/**
	 * Distance from the finger's raw screen position to the text view's margins, captured on touch
	 * down. Subtracting it on each move keeps the text at the same spot under the finger instead
	 * of jumping its corner to it. Example: a left margin of 500 and a touch at raw x 620 give an
	 * offset of 120; moving to 700 then gives a margin of 580.
	 */
	private int dragOffsetX;
	private int dragOffsetY;

	//String
	private String[] fontNames, colorNames;
	/**
	 * Last string confirmed in the text dialog; it prefills that dialog's input. Opening the font
	 * dialog replaces it with the value stored under "text".
	 */
	String text;

	// Bitmap
	Bitmap originalBitmap;

	/**
	 * Each of these is computed once, from PhotoData.bitmap, inside EffectLoadTask.doInBackground,
	 * and is then also reachable through effectBitmaps.
	 */
	Bitmap grayscaleBitmap, negativeBitmap, colorFilterBitmap, colorizeBitmap,
			brightnessBitmap, contrastBitmap, grainBitmap, noiseBitmap,
			saturationBitmap, hueBitmap;
	/**
	 * Stays null until the first effect load; EffectLoadTask treats null as "not yet computed".
	 * The element order fixes the order of the effect grid and the meaning of each clicked
	 * position. EffectAdapter.getCount reads its length, so the adapter may only be built after
	 * the task has filled it.
	 */
	Bitmap[] effectBitmaps;

	// ImageView
	ImageView photoView;

	// Button
	Button frameButton, saveButton, effectButton, textButton;
	Button fontButton, fontColorButton, fontStyleButton;

	//LayOut
 		LinearLayout rightButtons;
		RelativeLayout mainLayout, colorFontLayout;
		FrameLayout frameLayout, photoFrameLayout;

	/**
	 * Target of the most recent save. A new name is made on every click, so earlier saves are
	 * never overwritten.
	 */
	File savedFile;
	/**
	 * The "Wedding Frames" folder under the external storage root. It is created in onCreate when
	 * absent, and every save writes into it.
	 */
	private File photoDir;
	TextView textView, fontPreviewText;
	/**
	 * The private preferences file and one editor that is kept for the whole activity. The text
	 * dialog writes "text" through the editor, and the font dialog reads it back through prefs.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Inside the anonymous listeners `this` is the listener, so they use this field to pass the
	 * activity to dialog and view constructors.
	 */
	final Context context = this;


	//Typefaces
	Typeface ayuma2ykFont, attractMoreWomenFont, architexFont, animeAceFont,
		alteSchwabacherFont, almondMilkFont, sevemFont, aclonicaFont,
		adequateFont, adlerFont, alisandraFont, badGongFont,
		bernardoModaFont, blackswordFont, bolonewtFont, brushFont,
		deathrattleFont, fortunaschweinFont, greetingsFont,headacheFont,
		internationalPlayboyFont,jamesFajardoFont, minisystemFont,
        mulderHandwritingFont,spareFont, nusaliverFont,pinstripeFont,remingtonFont,
		fiveYearsOldFont, robGravesFont;

	//Lists
	ListView fontList, colorList;

	//Dialog
	private AlertDialog fontDialog;
	/**
	 * Built once by createColorDialog around colorList. It is shown by the font dialog's color
	 * button and cancelled by a valid row click in colorList. fontDialog above follows the same
	 * pattern with fontList.
	 */
	private AlertDialog colorDialog;

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	//Show banner ad
	private void showBannerAd(){
		// Any failure while building or loading the banner is caught and ignored, so the screen
		// still works without an ad.
		try{
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			// The ad unit id is a static field of AndroidFirstActivity, so that field must hold a
			// value before this runs.
			adView.setAdUnitId(AndroidFirstActivity.bannerAdUnitId);

			FrameLayout layout = (FrameLayout) findViewById(R.id.smallad);
			// Clearing the container first means each onResume replaces the banner rather than
			// adding another one beside it.
			layout.removeAllViews();
			layout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}catch(Exception ex){

		}
	}

	/**
	 * Loads the typefaces before calling super.onCreate, outside any try. All the setup after
	 * super runs inside a single try whose catch does nothing, so an exception at any step skips
	 * every step after it, including the wiring of later buttons.
	 */
	@SuppressLint("ShowToast")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Typefaces
		ayuma2ykFont = Typeface.createFromAsset(getAssets(), "fontstyles/Ayuma2yk.ttf");
		// The typefaces come from the assets/fontstyles folder. The file names here must match the
		// asset files exactly, including spaces and case.
		attractMoreWomenFont = Typeface.createFromAsset(getAssets(), "fontstyles/ATTRACTMOREWOMEN.ttf");
		architexFont = Typeface.createFromAsset(getAssets(), "fontstyles/Architex.ttf");
		animeAceFont = Typeface.createFromAsset(getAssets(), "fontstyles/animeace.ttf");
		alteSchwabacherFont = Typeface.createFromAsset(getAssets(), "fontstyles/AlteSchwabacher-Shadow.ttf");
		almondMilkFont = Typeface.createFromAsset(getAssets(), "fontstyles/Almond_Milk.ttf");

		alisandraFont = Typeface.createFromAsset(getAssets(), "fontstyles/Alisandra Demo.ttf");
		adlerFont = Typeface.createFromAsset(getAssets(), "fontstyles/Adler.ttf");
		adequateFont = Typeface.createFromAsset(getAssets(), "fontstyles/Adequate-ExtraLight.ttf");
		aclonicaFont = Typeface.createFromAsset(getAssets(), "fontstyles/Aclonica.ttf");

		fiveYearsOldFont = Typeface.createFromAsset(getAssets(), "fontstyles/5yearsoldfont.ttf");
		sevemFont = Typeface.createFromAsset(getAssets(), "fontstyles/SEVEMFBR.TTF");

		badGongFont = Typeface.createFromAsset(getAssets(), "fontstyles/Bad Gong.ttf");
		bernardoModaFont = Typeface.createFromAsset(getAssets(), "fontstyles/Bernardo Moda Semibold.ttf");
		blackswordFont = Typeface.createFromAsset(getAssets(), "fontstyles/Blacksword.otf");
		bolonewtFont = Typeface.createFromAsset(getAssets(), "fontstyles/BOLONEWT.TTF");
		brushFont = Typeface.createFromAsset(getAssets(), "fontstyles/Brush.ttf");
		deathrattleFont = Typeface.createFromAsset(getAssets(), "fontstyles/deathrattlebb_reg.ttf");
		fortunaschweinFont = Typeface.createFromAsset(getAssets(), "fontstyles/Fortunaschwein_complete.ttf");
		greetingsFont = Typeface.createFromAsset(getAssets(), "fontstyles/Greetings.ttf");
		headacheFont = Typeface.createFromAsset(getAssets(), "fontstyles/headache.ttf");
		internationalPlayboyFont = Typeface.createFromAsset(getAssets(), "fontstyles/INTERNATIONALPLAYBOY.ttf");
		jamesFajardoFont = Typeface.createFromAsset(getAssets(), "fontstyles/James Fajardo.ttf");
		minisystemFont = Typeface.createFromAsset(getAssets(), "fontstyles/minisystem.ttf");
		mulderHandwritingFont = Typeface.createFromAsset(getAssets(), "fontstyles/mulders-handwriting.otf");
		nusaliverFont = Typeface.createFromAsset(getAssets(), "fontstyles/nusaliver.ttf");
		pinstripeFont = Typeface.createFromAsset(getAssets(),"fontstyles/Pinstripe-Bitmap.ttf");
		remingtonFont = Typeface.createFromAsset(getAssets(), "fontstyles/remington__RIVIERA__2007.ttf");
		robGravesFont = Typeface.createFromAsset(getAssets(), "fontstyles/RobGraves.ttf");

		super.onCreate(savedInstanceState);
		// The sizes computed below from the display metrics assume this landscape orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        try{
			//Find width and height of screen
			setContentView(R.layout.layout_photoframe);
			frameResIds = new int[] { R.drawable.pf1, R.drawable.pf2, R.drawable.pf3,
					R.drawable.pf4, R.drawable.pf5, R.drawable.pf6,
					R.drawable.pf7, R.drawable.pf8, R.drawable.pf9,
					R.drawable.pf10 ,R.drawable.pf11 ,R.drawable.pf12,
					R.drawable.pf13, R.drawable.pf14 ,R.drawable.pf15, R.drawable.pf16,
					R.drawable.pf17,R.drawable.pf18,R.drawable.pf19};

			// Display size in pixels. It is later used for the right button column (1/8 of the
			// width), the square buttons (1/9 of the width), the dialogs, and the grid cells (half
			// of each dimension). Example: on a 1280x720 screen these give a 160 px column, 142 px
			// buttons and 640x360 cells.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			photoDir = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/Wedding Frames");
			// The folder is created only when it is absent; the result of mkdirs is not checked
			// here.
			if (!photoDir.exists())
				photoDir.mkdirs();

			photoView = (ImageView) findViewById(R.id.imageView1);
			frameLayout = (FrameLayout) findViewById(R.id.frame);

			// The same bitmap object is shown and kept in originalBitmap. The effect methods read
			// PhotoData.bitmap, so every effect starts from the unedited photo and never from an
			// effect already on screen.
			photoView.setImageBitmap(PhotoData.bitmap);
			originalBitmap = PhotoData.bitmap;

			photoView.setOnTouchListener(new ImageTouchListener());
			// The frame is the background of this container, so changing frames later only needs a
			// new background resource.
			frameLayout.setBackgroundResource(PhotoData.frameResId);

			// The save button snapshots this container, so the overlay text added to it below ends
			// up in the saved JPEG.
			photoFrameLayout = (FrameLayout) findViewById(R.id.mainphotoframe);

			// Shared Preferences
			prefs = getSharedPreferences("com.elmeza",
					Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();

			mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
			textView = new TextView(this);
			textView.setTextSize(defaultTextSize);
			// Only the overlay's text is restored after recreation, from the "str" key written in
			// onSaveInstanceState. Its typeface, color and dragged position are not restored.
			if (savedInstanceState != null) {
				textView.setText(savedInstanceState.getString("str"));
			}
			// The starting position is given as 500 px margins. When the view is added to the
			// FrameLayout, the parent converts these params into its own LayoutParams type, which
			// the touch listener's cast depends on.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 500;
			layoutParams.topMargin = 500;

			textView.setLayoutParams(layoutParams);
			photoFrameLayout.addView(textView);

			// Both lists are built in code and then wrapped by the dialogs in createFontDialog and
			// createColorDialog. Their click listeners are set afterwards on these same instances,
			// so the dialogs still pick them up.
			fontList = new ListView(this);
			colorList = new ListView(this);

			// Every row shows the same sample words, so each row differs only by its typeface. The
			// array length sets how many rows FontAdapter shows. A row position selects the
			// typeface through the switches in FontAdapter.getView and in the fontList listener,
			// so those switches must stay in the same order.
			fontNames = new String[] { "Happy Wedding", "Happy Wedding",
					"Happy Wedding", "Happy Wedding", "Happy Wedding",
					"Happy Wedding", "Happy Wedding", "Happy Wedding",
					"Happy Wedding", "Happy Wedding", "Happy Wedding","Happy Wedding",
					"Happy Wedding", "Happy Wedding", "Happy Wedding", };

			// The position of each name must match the cases in ColorAdapter.getView and in the
			// colorList listener, which turn a position into a color value.
			colorNames = new String[] { "White", "Red", "Black", "Green",
					"Blue", "Pink", "Maroon", "Yellow", "Purple", "Aqua" };

			FontAdapter fontAdapter = new FontAdapter(fontNames);
			fontList.setAdapter(fontAdapter);

			ColorAdapter colorAdapter = new ColorAdapter(colorNames);
			colorList.setAdapter(colorAdapter);

			// The dialogs are created after the adapters are set, so each dialog wraps a list that
			// already has its rows.
			createFontDialog();
			createColorDialog();
			fontList.setBackgroundColor(Color.TRANSPARENT);
			colorList.setBackgroundColor(Color.TRANSPARENT);



		// Applies the chosen typeface to both the overlay and the preview text. fontPreviewText is
		// assigned only when the font dialog opens, and this list is shown only from a button
		// inside that dialog, so it is never null here.
		fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A position without a case returns early, which leaves the list dialog open.
				switch (position) {
				case 0:
					textView.setTypeface(sevemFont);
					fontPreviewText.setTypeface(sevemFont);
					break;
				case 1:
					fontPreviewText.setTypeface(fiveYearsOldFont);
					textView.setTypeface(fiveYearsOldFont);
					break;
				case 2:
					fontPreviewText.setTypeface(aclonicaFont);
					textView.setTypeface(aclonicaFont);
					break;
				case 3:
					fontPreviewText.setTypeface(adequateFont);
					textView.setTypeface(adequateFont);
					break;
				case 4:
					fontPreviewText.setTypeface(adlerFont);
					textView.setTypeface(adlerFont);
					break;
				case 5:
					fontPreviewText.setTypeface(alisandraFont);
					textView.setTypeface(alisandraFont);
					break;
				case 6:
					fontPreviewText.setTypeface(almondMilkFont);
					textView.setTypeface(almondMilkFont);
					break;
				case 7:
					fontPreviewText.setTypeface(alteSchwabacherFont);
					textView.setTypeface(alteSchwabacherFont);
					break;
				case 8:
					fontPreviewText.setTypeface(animeAceFont);
					textView.setTypeface(animeAceFont);
					break;
				case 9:
					fontPreviewText.setTypeface(architexFont);
					textView.setTypeface(architexFont);
					break;
				case 10:
					fontPreviewText
							.setTypeface(attractMoreWomenFont);
					textView.setTypeface(attractMoreWomenFont);
					break;
				case 11:
					fontPreviewText
							.setTypeface(ayuma2ykFont);
					textView.setTypeface(ayuma2ykFont);
					break;
				case 12:
					fontPreviewText
							.setTypeface(badGongFont);
					textView.setTypeface(badGongFont);
					break;
				case 13:
					fontPreviewText
							.setTypeface(bernardoModaFont);
					textView.setTypeface(bernardoModaFont);
					break;
				case 14:
					fontPreviewText
							.setTypeface(blackswordFont);
					textView.setTypeface(blackswordFont);
					break;
				case 15:
					fontPreviewText
							.setTypeface(bolonewtFont);
					textView.setTypeface(bolonewtFont);
					break;
				case 16:
					fontPreviewText
							.setTypeface(brushFont);
					textView.setTypeface(brushFont);
					break;
				case 17:
					fontPreviewText
							.setTypeface(deathrattleFont);
					textView.setTypeface(deathrattleFont);
					break;
				case 18:
					fontPreviewText
							.setTypeface(fortunaschweinFont);
					textView.setTypeface(fortunaschweinFont);
					break;
				case 19:
					fontPreviewText
							.setTypeface(greetingsFont);
					textView.setTypeface(greetingsFont);
					break;
				case 20:
					fontPreviewText
							.setTypeface(headacheFont);
					textView.setTypeface(headacheFont);
					break;
				case 21:
					fontPreviewText
							.setTypeface(internationalPlayboyFont);
					textView.setTypeface(internationalPlayboyFont);
					break;
				case 22:
					fontPreviewText.setTypeface(jamesFajardoFont);
					textView.setTypeface(jamesFajardoFont);
					break;
				case 23:
					fontPreviewText.setTypeface(minisystemFont);
					textView.setTypeface(minisystemFont);
					break;
				case 24:
					fontPreviewText
							.setTypeface(mulderHandwritingFont);
					textView.setTypeface(mulderHandwritingFont);
					break;
				case 25:
					fontPreviewText
							.setTypeface(spareFont);
					textView.setTypeface(spareFont);
					break;
				case 26:
					fontPreviewText
							.setTypeface(nusaliverFont);
					textView.setTypeface(nusaliverFont);
					break;
				case 27:
					fontPreviewText
							.setTypeface(pinstripeFont);
					textView.setTypeface(pinstripeFont);
					break;
				case 28:
					fontPreviewText
							.setTypeface(remingtonFont);
					textView.setTypeface(remingtonFont);
					break;
				case 29:
					fontPreviewText
							.setTypeface(robGravesFont);
					textView.setTypeface(robGravesFont);
					break;
				default:
					return;
				}

				// Closing only the list dialog leaves the font dialog and its preview visible, so
				// the choice can be seen before pressing Done.
				fontDialog.cancel();
			}
		});
		
			// Same pattern as the font list: sets the color on both the preview and the overlay,
			// then closes the list dialog. A position without a case returns without closing it.
			colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				switch (position) {
				case 0:
					fontPreviewText.setTextColor(Color.WHITE);
					textView.setTextColor(Color.WHITE);
					break;
				case 1:
					fontPreviewText.setTextColor(Color.RED);
					textView.setTextColor(Color.RED);
					break;
				case 2:
					fontPreviewText.setTextColor(Color.BLACK);
					textView.setTextColor(Color.BLACK);
					break;
				case 3:
					fontPreviewText.setTextColor(Color.GREEN);
					textView.setTextColor(Color.GREEN);
					break;
				case 4:
					fontPreviewText.setTextColor(Color.BLUE);
					textView.setTextColor(Color.BLUE);
					break;
				case 5:
					// A six-digit hex string is parsed as a fully opaque color.
					fontPreviewText.setTextColor(Color
							.parseColor("#FFC0CB"));
					textView.setTextColor(Color
							.parseColor("#FFC0CB"));
					break;
				case 6:
					fontPreviewText.setTextColor(Color
							.parseColor("#800000"));
					textView.setTextColor(Color
							.parseColor("#800000"));
					break;
				case 7:
					fontPreviewText.setTextColor(Color
							.parseColor("#FFFF00"));
					textView.setTextColor(Color
							.parseColor("#FFFF00"));
					break;
				case 8:
					fontPreviewText.setTextColor(Color
							.parseColor("#800080"));
					textView.setTextColor(Color
							.parseColor("#800080"));
					break;
				case 9:
					fontPreviewText.setTextColor(Color
							.parseColor("#00FFFF"));
					textView.setTextColor(Color
							.parseColor("#00FFFF"));
					break;
				default:
					return;
				}
				colorDialog.cancel();
			}
		});
			// These negative right and bottom margins are written on every move. Because
			// measurement subtracts margins from the parent's space, a negative value widens the
			// space offered to the text, so it is not squeezed as it nears the right or bottom
			// edge.
			int heldRightMargin = -250;
			int heldBottomMargin = -250;
        textView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Raw screen coordinates are used because the view moves under the finger.
				// Coordinates relative to the view would shift with every move and make the drag
				// jitter.
				final int rawX = (int) event.getRawX();
				final int rawY = (int) event.getRawY();
				// The move case edits the view's live params in place before handing them back.
				// The cast only holds because the text view sits in the FrameLayout added in onCreate.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
				// Masking removes the pointer index bits, so a second finger lifting still matches
				// ACTION_POINTER_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					// Remember where the finger is relative to the text's margins
					dragOffsetX = rawX - layoutParams.leftMargin;
					dragOffsetY = rawY - layoutParams.topMargin;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					touchValues = null;
					break;
				case MotionEvent.ACTION_MOVE:  // Drag the text along with the finger
					 // The new margins are the finger position minus the offset saved on touch
					 // down. Setting the params again makes the parent lay the view out at the new
					 // spot.
					 layoutParams.leftMargin = rawX - dragOffsetX;
					 layoutParams.topMargin = rawY - dragOffsetY;
					 layoutParams.rightMargin = heldRightMargin;
					 layoutParams.bottomMargin = heldBottomMargin;
					view.setLayoutParams(layoutParams);
					break;
				}
				// Returning true consumes ACTION_DOWN. Without it, the view would not receive the
				// following move events and the text could not be dragged.
				mainLayout.invalidate();
				return true;
			}
		});

			// The right button column is 1/8 of the screen width and the full screen height. Each
			// button is a square 1/9 of the width, so it fits inside the column.
			rightButtons = (LinearLayout) findViewById(R.id.lin_rightbuttons);
			ViewGroup.LayoutParams buttonsParams = rightButtons
					.getLayoutParams();
			buttonsParams.width = screenWidth / 8;
			buttonsParams.height = screenHeight;
			rightButtons.setBackgroundColor(Color.TRANSPARENT);

			frameButton = (Button) findViewById(R.id.btn_frm);
			// The params are changed in place during onCreate, before the first layout pass, so
			// the new sizes take effect without an explicit layout request.
			frameButton.getLayoutParams().height = screenWidth / 9;
			frameButton.getLayoutParams().width = screenWidth / 9;

			saveButton = (Button) findViewById(R.id.btn_save);
			saveButton.getLayoutParams().height = screenWidth / 9;
			saveButton.getLayoutParams().width = screenWidth / 9;

			effectButton = (Button) findViewById(R.id.btn_fx);
			effectButton.getLayoutParams().height = screenWidth / 9;
			effectButton.getLayoutParams().width = screenWidth / 9;

			textButton = (Button) findViewById(R.id.btn_txt);
			textButton.getLayoutParams().height = screenWidth / 9;
			textButton.getLayoutParams().width = screenWidth / 9;

			fontButton = (Button) findViewById(R.id.btn_font);
			fontButton.getLayoutParams().height = screenWidth / 9;
			fontButton.getLayoutParams().width = screenWidth / 9;


		frameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new task is made on every click, because an AsyncTask instance can only be
				// executed once.
				new FrameLoadTask().execute();
			}

		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// With the drawing cache on, getDrawingCache returns what the container currently
				// renders: the photo (or the effect shown), the frame background and the overlay
				// text.
				photoFrameLayout.setDrawingCacheEnabled(true);
				Bitmap bitmap = photoFrameLayout.getDrawingCache();
				// The millisecond timestamp prefix keeps each save's file name unique.
				savedFile = new File(photoDir.getAbsolutePath(),
						String.valueOf(System.currentTimeMillis())
								+ "WeddingFrames.jpg");
				// A failure here is only logged. The FileOutputStream below creates the file
				// anyway if it can.
				if (!savedFile.exists()) {
					try {
						savedFile.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				FileOutputStream fileOutputStream;
				try {
					fileOutputStream = new FileOutputStream(savedFile);
					// Quality 100 is the highest JPEG setting. JPEG stores no alpha, so
					// transparent areas are flattened.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.close();
					photoFrameLayout.setDrawingCacheEnabled(false);
					// The media scan makes the new file show up in gallery apps.
					scanFile(savedFile);
					photoDir.listFiles();
				} catch (IOException e) {
					photoDir.listFiles();
					e.printStackTrace();
				}

				// This call sits outside the try, so the share screen opens whether or not the
				// write succeeded.
				Intent i = new Intent(AndroidPhotoFrameActivity.this, AndroidShareActivity.class);
				startActivity(i);
			}
		});


		effectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new EffectLoadTask().execute();
			}
		});


		textButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A simple input dialog. The EditText is final so the Done callback can read it
				// after the user types.
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setMessage("Text");
				final EditText input = new EditText(context);
				alert.setView(input);
				// Prefills the field with the last confirmed text. Before any text has been
				// confirmed, text is null and the field shows empty.
				input.setText(text);
				alert.setPositiveButton("Done",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// On Done the overlay gets the new words and is set to red,
								// replacing any color chosen earlier. The words are also committed
								// under "text", which is where the font dialog reads its preview
								// text from.
								text = input.getEditableText().toString();
								textView.setText(text);
								textView.setTextColor(Color.RED);
								
								prefsEditor.putString("text", "" + text);
								prefsEditor.commit();
							}
						});

				AlertDialog dialog = alert.create();
				// A transparent window background leaves only the dialog's own content drawn over
				// the photo.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		});
		
		fontButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// Built fresh on every click, so each opening reloads the preview from preferences
				// and rebinds the buttons inside it.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.layout_textcolorfont);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				RelativeLayout dialogLayout = (RelativeLayout) dialog
						.findViewById(R.id.rel_dialog);
				ViewGroup.LayoutParams dialogParams = dialogLayout
						.getLayoutParams();
				// The dialog panel is half the screen wide and the full screen high.
				dialogParams.width = screenWidth / 2;
				dialogParams.height = screenHeight;

				Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
				// This assignment is what makes the font and color list listeners safe to use:
				// they write to fontPreviewText, and they can only be reached through buttons in
				// this dialog.
				fontPreviewText = (TextView) dialog.findViewById(R.id.text);

				// The preview shows the stored text at the stored size. When a key is missing, the
				// defaults are an empty string, size 20 and blue.
				text = prefs.getString("text", "");
				textSize = prefs.getInt("size", 20);
				textColor = prefs.getInt("color", Color.BLUE);


				fontPreviewText.setText(text);
				fontPreviewText.setTextSize(textSize);

				// The strip holding the color and style buttons spans the full screen width and a
				// quarter of its height.
				colorFontLayout = (RelativeLayout) dialog.findViewById(R.id.lin_colorfont);
				ViewGroup.LayoutParams fontLayoutParams = colorFontLayout.getLayoutParams();
				fontLayoutParams.width = screenWidth;
				fontLayoutParams.height = screenHeight / 4;

			

				fontColorButton = (Button) dialog.findViewById(R.id.fcolor);
				// Both list dialogs are the single instances built in onCreate, so any earlier
				// scroll position is kept between openings.
				fontColorButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						colorDialog.show();
					}
				});

				fontStyleButton = (Button) dialog.findViewById(R.id.fstyle);
				fontStyleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						fontDialog.show();
					}
				});
				doneButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Done copies only the preview's text onto the overlay. The typeface and
						// color were already applied to the overlay by the list listeners.
						textView.setText(fontPreviewText.getText());
						dialog.cancel();
					}
				});
				// Cancel settings made after show() still apply to the dialog that is already
				// showing.
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			}
		});		
		photoDir.listFiles();
		} catch (Exception ex) {

		}
	}

	/**
	 * progressDialog is created along with the task, which happens in a click handler on the UI
	 * thread, so it is ready to show in onPreExecute.
	 */
	class EffectLoadTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(
				AndroidPhotoFrameActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Effects are Loading,Just a Sec...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			// The spinner cannot be dismissed by the user; onPostExecute closes it once the
			// effects are ready.
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Only the first load does the per-pixel work; later openings reuse the cached array.
			// The cache comes from PhotoData.bitmap as it was at that time.
			if (effectBitmaps == null) {
				grayscaleBitmap = grayscaleEffect(PhotoData.bitmap);
				negativeBitmap = negativeEffect(PhotoData.bitmap);
				// Red and green are scaled to 0, and blue is multiplied by 200 and capped at 255.
				// Example: blue 1 becomes 200, and any blue of 2 or more becomes 255.
				colorFilterBitmap = colorFilterEffect(PhotoData.bitmap, 0, 0, 200);
				// Intensity 10 with factors 10, 10 and 0 adds 100 to red and green on top of the
				// gray value, capped at 255. Example: gray 120 becomes (220, 220, 120).
				colorizeBitmap = colorizeEffect(PhotoData.bitmap, 10, 10, 10, 0);
				// Adds 60 to each channel, clamped to the 0–255 range.
				brightnessBitmap = brightnessEffect(PhotoData.bitmap, 60);
				// A level of 100 gives a contrast factor of ((100+100)/100)^2 = 4.
				contrastBitmap = contrastEffect(PhotoData.bitmap, 100);
				grainBitmap = grainEffect(PhotoData.bitmap);
				noiseBitmap = noiseEffect(PhotoData.bitmap);
				// Multiplies saturation by 3, capped at 1. Example: 0.2 becomes 0.6, and 0.5
				// becomes 1.0.
				saturationBitmap = saturationEffect(PhotoData.bitmap, 3);
				// Multiplies hue by 3, capped at 360 degrees. Example: 100 becomes 300, and 150
				// (which would be 450) becomes 360.
				hueBitmap = hueEffect(PhotoData.bitmap, 3);

				effectBitmaps = new Bitmap[] { grayscaleBitmap, negativeBitmap,
						colorFilterBitmap, colorizeBitmap, brightnessBitmap,
						contrastBitmap, grainBitmap, noiseBitmap,
						saturationBitmap, hueBitmap };
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, so it can build and show the dialog
		 * directly.
		 */
		protected void onPostExecute(Void results) {
			progressDialog.dismiss();
			final Dialog dialog = new Dialog(AndroidPhotoFrameActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The effect grid and the frame grid use the same layout; only the adapter and the
			// click handling differ.
			dialog.setContentView(R.layout.lauout_effects);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			RelativeLayout dialogLayout = (RelativeLayout) dialog
					.findViewById(R.id.rel_effects);
			ViewGroup.LayoutParams layoutParams = dialogLayout
					.getLayoutParams();
			layoutParams.width = screenWidth;
			layoutParams.height = screenHeight;

			GridView gv = (GridView) dialog.findViewById(R.id.grid_effects);
			EffectAdapter adapter = new EffectAdapter(AndroidPhotoFrameActivity.this);
			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					// Only the displayed image changes; PhotoData.bitmap stays as it was. Effects
					// therefore never stack, and a save captures whichever effect is on screen.
					photoView.setImageBitmap(effectBitmaps[position]);
					dialog.dismiss();
				}
			});
			dialog.show();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			super.onPostExecute(results);
		}
	}

	/**
	 * Same dialog flow as EffectLoadTask, but doInBackground returns at once. The progress bar
	 * appears only briefly before the frame grid opens.
	 */
	class FrameLoadTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(
				AndroidPhotoFrameActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Frames are Loading,Just a Sec..");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		protected void onPostExecute(Void results) {
			progressDialog.dismiss();
			final Dialog dialog = new Dialog(AndroidPhotoFrameActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.lauout_effects);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			RelativeLayout dialogLayout = (RelativeLayout) dialog
					.findViewById(R.id.rel_effects);
			ViewGroup.LayoutParams layoutParams = dialogLayout
					.getLayoutParams();
			layoutParams.width = screenWidth;
			layoutParams.height = screenHeight;

			GridView gv = (GridView) dialog.findViewById(R.id.grid_effects);
			FrameAdapter adapter = new FrameAdapter(AndroidPhotoFrameActivity.this);

			gv.setAdapter(adapter);

			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					// The choice is stored in the static PhotoData field as well as applied, so it
					// is still there after this activity ends.
					PhotoData.frameResId = frameResIds[position];
					frameLayout
							.setBackgroundResource(PhotoData.frameResId);
					dialog.dismiss();
				}
			});
			dialog.show();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			super.onPostExecute(results);
		}
	}

	/**
	 * Broadcasts the media scanner intent with a file URI, asking the system to index the saved
	 * image.
	 */
	private void scanFile(File file) {
		Intent scanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(file));
		sendBroadcast(scanIntent);
	}


	/**
	 * A new ImageView is built on each getView call; convertView is never reused. Each cell is
	 * half the screen in both dimensions, and FIT_XY stretches the bitmap to fill it without
	 * keeping its aspect ratio.
	 */
	public class EffectAdapter extends BaseAdapter {
		private Context context;

		public EffectAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads effectBitmaps directly, so this adapter is valid only after EffectLoadTask has
			// filled that array.
			return effectBitmaps.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself. The click handlers ignore items and index their arrays
			// by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(effectBitmaps[position]);
			imageView
					.setLayoutParams(new GridView.LayoutParams(
							screenWidth / 2,
							screenHeight / 2));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}
	}

	/**
	 * Same cell sizing and scaling as EffectAdapter, but each cell shows a drawable from
	 * frameResIds, so the grid mirrors that array.
	 */
	public class FrameAdapter extends BaseAdapter {
		private Context context;

		public FrameAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The grid length comes from the array itself, so adding a drawable id there adds a
			// cell without any other change here.
			return frameResIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(frameResIds[position]);
			imageView
					.setLayoutParams(new GridView.LayoutParams(
							screenWidth / 2,
							screenHeight / 2));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}
	}

	/**
	 * Each row's label is drawn in a color chosen by its position. A row layout is inflated on
	 * every call, without reuse.
	 */
	class ColorAdapter extends BaseAdapter {
		String[] names;

		public ColorAdapter(String[] names) {
			this.names = names;
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns null because no caller asks for the item; the color listener works only from
			// the position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.layout_customfont,
					parent, false);
			TextView textFont = (TextView) view.findViewById(R.id.text_font);

			textFont.setText(names[position]);

			// There is no default case, so a position beyond 9 keeps the color from the row
			// layout.
			switch (position) {
			case 0:
				textFont.setTextColor(Color.WHITE);
				break;
			case 1:
				textFont.setTextColor(Color.RED);
				break;
			case 2:
				textFont.setTextColor(Color.WHITE);
				break;
			case 3:
				textFont.setTextColor(Color.GREEN);
				break;
			case 4:
				textFont.setTextColor(Color.BLUE);
				break;
			case 5:
				textFont.setTextColor(Color.parseColor("#FFC0CB"));
				break;
			case 6:
				textFont.setTextColor(Color.parseColor("#800000"));
				break;
			case 7:
				textFont.setTextColor(Color.parseColor("#FFFF00"));
				break;
			case 8:
				textFont.setTextColor(Color.parseColor("#800080"));
				break;
			case 9:
				textFont.setTextColor(Color.parseColor("#00FFFF"));
				break;
			}

			return view;
		}
	}

	/**
	 * Renders every row in cyan and gives it a typeface chosen by its position, so the row looks
	 * like the font that clicking it applies.
	 */
	class FontAdapter extends BaseAdapter {
		String[] names;

		public FontAdapter(String[] names) {
			this.names = names;
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.layout_customfont,
					parent, false);
			TextView textFont = (TextView) view.findViewById(R.id.text_font);
			textFont.setText(names[position]);
			textFont.setTextColor(Color.CYAN);

			// The cases must stay in the same order as the fontList listener's cases, so the
			// typeface previewed in a row is the one that gets applied.
			switch (position) {
			case 0:
				textFont.setTypeface(sevemFont);
				break;
			case 1:
				textFont.setTypeface(fiveYearsOldFont);
				break;
			case 2:
				textFont.setTypeface(aclonicaFont);
				break;
			case 3:
				textFont.setTypeface(adequateFont);
				break;
			case 4:
				textFont.setTypeface(adlerFont);
				break;
			case 5:
				textFont.setTypeface(alisandraFont);
				break;
			case 6:
				textFont.setTypeface(almondMilkFont);
				break;
			case 7:
				textFont.setTypeface(alteSchwabacherFont);
				break;
			case 8:
				textFont.setTypeface(animeAceFont);
				break;
			case 9:
				textFont.setTypeface(architexFont);
				break;
			case 10:
				textFont.setTypeface(attractMoreWomenFont);
				break;
			case 11:
				textFont.setTypeface(ayuma2ykFont);
				break;
			case 12:
				textFont.setTypeface(badGongFont);
				break;
			case 13:
				textFont.setTypeface(bernardoModaFont);
				break;
			case 14:
				textFont.setTypeface(blackswordFont);
				break;
			case 15:
				textFont.setTypeface(bolonewtFont);
				break;
			case 16:
				textFont.setTypeface(brushFont);
				break;
			case 17:
				textFont.setTypeface(deathrattleFont);
				break;
			case 18:
				textFont.setTypeface(fortunaschweinFont);
				break;
			case 19:
				textFont.setTypeface(greetingsFont);
				break;
			case 20:
				textFont.setTypeface(headacheFont);
				break;
			case 21:
				textFont.setTypeface(internationalPlayboyFont);
				break;
			case 22:
				textFont.setTypeface(jamesFajardoFont);
				break;
			case 23:
				textFont.setTypeface(minisystemFont);
				break;
			case 24:
				textFont.setTypeface(mulderHandwritingFont);
				break;
			case 25:
				textFont.setTypeface(spareFont);
				break;
			case 26:
				textFont.setTypeface(nusaliverFont);
				break;
			case 27:
				textFont.setTypeface(pinstripeFont);
				break;
			case 28:
				textFont.setTypeface(remingtonFont);
				break;
			case 29:
				textFont.setTypeface(robGravesFont);
				break;
			}

			return view;
		}
	}

	/**
	 * The banner is rebuilt every time the activity resumes, before super.onResume runs.
	 */
	@Override
	protected void onResume() {
        //Show banner ad
        showBannerAd();
        super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// The key "str" is the one onCreate reads when a saved state is present.
		savedInstanceState.putString("str", textView.getText().toString());
	}

	//Negative effect, always applied to the selected photo
	public static Bitmap negativeEffect(Bitmap originalBitmap){
		// The output takes the source photo's width, height and config. Pixels are read and
		// written one at a time. Each color channel becomes 255 minus its value (example: red 30
		// becomes 225), and alpha is kept.
		Bitmap finalBitmap = Bitmap.createBitmap(PhotoData.bitmap.getWidth(), PhotoData.bitmap.getHeight(), PhotoData.bitmap.getConfig());
		int A, R, G, B;
		int height = PhotoData.bitmap.getHeight();
		int width = PhotoData.bitmap.getWidth();
		// In this loop x walks the rows and y the columns, which is why getPixel and setPixel take
		// (y, x).
		for(int x=0; x<height; x++){
			for (int y=0; y<width; y++){
				int pixelColor = PhotoData.bitmap.getPixel(y, x);
				A = Color.alpha(pixelColor);
				R = 255 - Color.red(pixelColor);
				G = 255 - Color.green(pixelColor);
				B = 255 - Color.blue(pixelColor);
				finalBitmap.setPixel(y, x, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}


	//Hue effect
	public static Bitmap hueEffect(Bitmap src, int value) {
		// Reads all pixels at once into a row-major array, where index = y*width + x. The output
		// is always ARGB_8888, whatever the source config.
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		float[] HSV = new float[3];
		src.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = y * width + x;
				Color.colorToHSV(pixels[index], HSV);
				// The hue is multiplied by value and then clamped to 0–360. Example: with value 3,
				// hue 100 becomes 300, and hue 130 (which would be 390) becomes 360.
				HSV[0] *= value;
				HSV[0] = (float) Math.max(0.0, Math.min(HSV[0], 360.0));
				// HSVToColor builds a fully opaque color, so any source alpha is lost.
				pixels[index] = Color.HSVToColor(HSV);
			}
		}

		Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}

	//Saturation effect
	public static Bitmap saturationEffect(Bitmap src, int value) {
		// Same bulk pixel read and ARGB_8888 output as hueEffect, but here the saturation
		// component is scaled instead of the hue.
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		float[] HSV = new float[3];
		src.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = y * width + x;
				Color.colorToHSV(pixels[index], HSV);
				// Saturation is multiplied and then clamped to 0–1. Example: with value 3, 0.4
				// becomes 1.0. Gray pixels have saturation 0 and stay unchanged.
				HSV[1] *= value;
				HSV[1] = (float) Math.max(0.0, Math.min(HSV[1], 1.0));
				pixels[index] = Color.HSVToColor(HSV);
			}
		}

		Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}

	//Grayscale effect, always applied to the selected photo

public Bitmap grayscaleEffect(Bitmap originalBitmap){
		// Reads PhotoData.bitmap and ignores its own parameter. Unlike the other effect methods,
		// it is an instance method.
		Bitmap finalBitmap = Bitmap.createBitmap(PhotoData.bitmap.getWidth(), PhotoData.bitmap.getHeight(), PhotoData.bitmap.getConfig());
		int A;
		int width = PhotoData.bitmap.getWidth();
		int height = PhotoData.bitmap.getHeight();
		for(int x=0; x<width; x++){
			for (int y=0; y<height; y++){
				int pixelColor = PhotoData.bitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				// A weighted sum of the channels, truncated to an int. Example: (200, 100, 50)
				// gives 59.8 + 58.7 + 5.7 = 124.2, which becomes 124.
				int color = (int) (Color.red(pixelColor)*0.299 +Color.green(pixelColor)*0.587 +Color.blue(pixelColor)*0.114);
				finalBitmap.setPixel(x, y, Color.argb(A, color, color, color));
			}
		}
		return finalBitmap;
	}
	
	//Grain Effect
	public static Bitmap grainEffect(Bitmap src){
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		// Every pixel is ORed with a random opaque color whose channels fall in 0–254. OR can only
		// set bits, so channels never decrease. Example: red 0x40 | 0x21 = 0x61.
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		Random rand = new Random();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = y * width + x;
				pixels[index] |= Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
			}
		}
		// The output keeps the source's config, unlike the hue and saturation effects.
		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);

		return bmOut;
	}

	//Noise Effect
	public static Bitmap noiseEffect(Bitmap src){
		int width = src.getWidth();
		int height = src.getHeight();
		Random random = new Random();
		int[] pixels  = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = y * width + x;
				// The three channels are read separately and each is compared against a single
				// random threshold for the pixel.
				int gray = Color.red(pixels[index]);
				int gray2 = Color.green(pixels[index]);
				int gray3 = Color.blue(pixels[index]);
				// The threshold is 0–254. A pixel turns white only if all three channels exceed
				// it, so bright pixels turn white more often. Example: (200, 180, 190) turns white
				// at threshold 150 but stays unchanged at 185, because 180 is not above it.
				int threshold = random.nextInt(255);
				if ((gray > threshold) && (gray2 > threshold) && (gray3 > threshold)) {
					pixels[index] = Color.rgb(255, 255, 255);
				}
			}
		}
		
		// The RGB_565 output drops alpha and reduces color precision.
		Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}
	//Color filter effect
	
	public static Bitmap colorFilterEffect(Bitmap originalBitmap, double RedFactor, double GreenFactor, double BlueFactor){
		// Each channel is multiplied by its factor, truncated, and capped at 255. There is no
		// lower clamp, so results stay within range only for non-negative factors, as in the call
		// in EffectLoadTask.
		int Width = originalBitmap.getWidth();
		int Height = originalBitmap.getHeight();
		Bitmap finalBitmap = Bitmap.createBitmap(Width, Height, originalBitmap.getConfig());
		int A, R, G, B;
		for(int x=0; x<Width; x++){
			for (int y=0; y<Height; y++){
				int pixelColor = originalBitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				// Example: red 180 with factor 1.5 gives 270, which is capped to 255; with factor
				// 0 it gives 0.
				R = Math.min(255, (int)(Color.red(pixelColor) * RedFactor));
				G = Math.min(255, (int)(Color.green(pixelColor) * GreenFactor));
				B = Math.min(255, (int)(Color.blue(pixelColor) * BlueFactor));
				finalBitmap.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}
	
	//Colorize Effect
	public static Bitmap colorizeEffect(Bitmap originalBitmap, int intensity, double RedFactor, double GreenFactor, double BlueFactor){
		int Width = originalBitmap.getWidth();
		int Height = originalBitmap.getHeight();
		Bitmap finalBitmap = Bitmap.createBitmap(Width, Height, originalBitmap.getConfig());
		int A, R, G, B;
		for(int x=0; x<Width; x++){
			for (int y=0; y<Height; y++){
				int pixelColor = originalBitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				// Gray is computed with weights 0.3/0.59/0.11. Each channel then adds
				// intensity*factor to that gray value and is capped at 255 from above only.
				int gray = (int) (Color.red(pixelColor)*0.3 +Color.green(pixelColor)*0.59 +Color.blue(pixelColor)*0.11);
				R = (int) (gray+intensity*RedFactor);
				if (R > 255) R = 255;
				G = (int) (gray+intensity*GreenFactor);
				if (G > 255) G = 255;
				B = (int) (gray+intensity*BlueFactor);
				if (B > 255) B = 255;
				finalBitmap.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}
	
	//Brightness effect
	public static Bitmap brightnessEffect(Bitmap originalBitmap, int Level){
		// Adds Level to each channel and clamps both ends, so a negative Level darkens the image.
		// Alpha is kept.
		int Width = originalBitmap.getWidth();
		int Height = originalBitmap.getHeight();
		Bitmap finalBitmap = Bitmap.createBitmap(Width, Height, originalBitmap.getConfig());
		int A, R, G, B;
		for(int x=0; x<Width; x++){
			for (int y=0; y<Height; y++){
				int pixelColor = originalBitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				R = Color.red(pixelColor);
				G = Color.green(pixelColor);
				B = Color.blue(pixelColor);
				// Example: 220 + 60 = 280, which is clamped to 255; with Level -60, a channel of
				// 40 gives -20, which becomes 0.
				R = (R+Level>255)? 255 : ((R+Level<0)? 0 : R+Level);
				G = (G+Level>255)? 255 : ((G+Level<0)? 0 : G+Level);
				B = (B+Level>255)? 255 : ((B+Level<0)? 0 : B+Level);
				finalBitmap.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}
	
	//Contrast effect
	public static Bitmap contrastEffect(Bitmap originalBitmap, double Level){
		int Width = originalBitmap.getWidth();
		int Height = originalBitmap.getHeight();
		Bitmap finalBitmap = Bitmap.createBitmap(Width, Height, originalBitmap.getConfig());
		int A, R, G, B;
		double pixel;
		// The factor is ((100+Level)/100) squared. A level of 0 leaves the image unchanged, 100
		// gives 4, and -100 gives 0, which turns every channel to mid gray (127).
		double contrast = Math.pow((100+Level)/100,2);
		for(int x=0; x<Width; x++){
			for (int y=0; y<Height; y++){
				int pixelColor = originalBitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				pixel = Color.red(pixelColor);
				// Each channel is scaled to 0–1, centered on 0.5, stretched by the factor, shifted
				// back, and scaled to 255. Example with factor 4: channel 100 gives
				// (0.392-0.5)*4+0.5 = 0.069, which becomes 17; channel 160 gives about 257, which
				// becomes 255.
				pixel /= 255;
				pixel -= 0.5;
				pixel *= contrast;
				pixel += 0.5;
				pixel *= 255;
				// Clamping happens before the int cast, so values beyond the range never reach
				// Color.argb.
				if (pixel < 0) pixel = 0;
				if (pixel > 255) pixel = 255;
				R = (int) pixel;
				pixel = Color.green(pixelColor);
				pixel /= 255;
				pixel -= 0.5;
				pixel *= contrast;
				pixel += 0.5;
				pixel *= 255;
				if (pixel < 0) pixel = 0;
				if (pixel > 255) pixel = 255;
				G = (int) pixel;
				pixel = Color.blue(pixelColor);
				pixel /= 255;
				pixel -= 0.5;
				pixel *= contrast;
				pixel += 0.5;
				pixel *= 255;
				if (pixel < 0) pixel = 0;
				if (pixel > 255) pixel = 255;
				B = (int) pixel;
				finalBitmap.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}


	//Set the Color Dialog
	public void createColorDialog(){
		// Wraps the one colorList instance in a single dialog that is reused for every showing.
		// colorList must already exist when this is called.
		AlertDialog.Builder colorBuilder = new AlertDialog.Builder(this);

		colorBuilder.setView(colorList);
		colorDialog = colorBuilder.create();
	}
	
	//Function to set the Fonts in Dialog
	public void createFontDialog(){
		// Same as createColorDialog, but for fontList. The resulting fontDialog is the one the
		// font list's click handler cancels.
		AlertDialog.Builder fontBuilder = new AlertDialog.Builder(this);

		fontBuilder.setView(fontList);
		fontDialog = fontBuilder.create();
	}

}
