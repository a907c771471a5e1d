/*
 * Shows a grid of the bundled photo frames and hands the tapped one to the editing screen.
 * onCreate measures the display into the static screenWidth and screenHeight, fills frameIds and
 * attaches a FrameAdapter that draws each id as a square cell. A tap stores the chosen drawable in
 * PhotoData.frameResId, opens AndroidPhotoFrameActivity and closes this screen. A banner ad is
 * rebuilt on every resume.
 */
package com.elmeza.weddingphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidSelectFrameActivity extends Activity {

	/**
	 * Slot for the banner; showBannerAd empties and refills it on each resume.
	 */
	FrameLayout adContainer;
	GridView frameGrid;
	int selectedPosition = 0;
	/**
	 * Static and set in onCreate, so the adapter's cell size depends on onCreate having run first.
	 */
	public static int screenWidth, screenHeight;
	/**
	 * Grid position n maps straight to frameIds[n], so the order of this array is the order shown
	 * and chosen.
	 */
	private int[] frameIds;

	/** Show a banner ad */
	private void showBannerAd() {
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AndroidFirstActivity.bannerAdUnitId);
			adContainer.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated resumes from stacking one AdView on top of another.
			adContainer.removeAllViews();
			adContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_selectframe);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read before the adapter is set, because getView divides this width to size every cell.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		adContainer = (FrameLayout) findViewById(R.id.smallad);
		frameGrid = (GridView) findViewById(R.id.grid_frames);
		
		frameIds = new int[] { R.drawable.pf1, R.drawable.pf2, R.drawable.pf3,
				R.drawable.pf4, R.drawable.pf5, R.drawable.pf6, R.drawable.pf7,
				R.drawable.pf8, R.drawable.pf9, R.drawable.pf10,
				R.drawable.pf11, R.drawable.pf12, R.drawable.pf13,
				R.drawable.pf14, R.drawable.pf15, R.drawable.pf16,
				R.drawable.pf17, R.drawable.pf18, R.drawable.pf19 };

		frameGrid.setAdapter(new FrameAdapter(AndroidSelectFrameActivity.this));
		frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				selectedPosition = position;
				try {
					Intent intent = new Intent(AndroidSelectFrameActivity.this,
							AndroidPhotoFrameActivity.class);
					// The frame travels through a static field rather than the intent, so the next
					// activity reads PhotoData.frameResId.
					PhotoData.frameResId = frameIds[selectedPosition];
					startActivity(intent);
					// Finishing removes this screen from the back stack, so Back from the editor
					// skips the frame picker.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public class FrameAdapter extends BaseAdapter {
		int galleryBackground;
		private Context context;

		public FrameAdapter(Context context) {
			this.context = context;
			// The typed array must be recycled after reading, as the next lines do; index 0 falls
			// back to 1 when the attribute is missing.
			TypedArray typeArray = obtainStyledAttributes(R.styleable.MyGallery);
			galleryBackground = typeArray.getResourceId(0, 1);
			typeArray.recycle();
		}

		@Override
		public int getCount() {
			return frameIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InlinedApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built for every call and convertView is not reused.
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(frameIds[position]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Cells are square at one third of the screen width, so a 1080-pixel screen gives 360
			// by 360 cells.
			imageView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 3,
					screenWidth / 3));
			imageView.setBackgroundResource(galleryBackground);
			return imageView;
		}

	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so each return to this screen requests a fresh
		// banner.
		showBannerAd();
		super.onResume();
	}
}
