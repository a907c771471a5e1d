/*
 * Shows the .jpg images saved under "Wedding Frames" on external storage and lets the user share
 * one. onCreate lists and reverses the files, puts the first in the large view and feeds all of
 * them to a Gallery of thumbnails. A tap updates selectedIndex, which the share button then sends
 * through an ACTION_SEND chooser. When a connection is found at creation, a banner is added and an
 * interstitial is loaded, and a one-second Timer polls for up to ten ticks to show it once it is
 * ready.
 */
package com.elmeza.weddingphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Timer;
import java.util.TimerTask;

public class AndroidShareActivity extends Activity {

	ImageView displayImage;
	TextView shareText;
	AdView bannerAdView;
	Timer timer;
	TimerTask timerTask;
	/**
	 * Stays null when there was no connection, and the timer that reads it is started only in that
	 * case.
	 */
	public InterstitialAd interstitialAd;

	/**
	 * selectedIndex starts at 0, which matches the image first placed in displayImage.
	 */
	int screenWidth, screenHeight, selectedIndex;
	private File savedDir;
	private File[] savedFiles;
	private Boolean isConnected = false;
	private ConnectionChecker connectionChecker;
	int elapsedSeconds = 0;
	/**
	 * Built during field setup on the main thread, so posts from the Timer thread run on the UI
	 * thread.
	 */
	final Handler handler = new Handler();

	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Add banner ad
	 */
	private void addBannerAd() {
		try {
			bannerAdView = new AdView(this);
			bannerAdView.setAdSize(AdSize.BANNER);
			bannerAdView.setAdUnitId(AndroidFirstActivity.bannerAdUnitId);

			FrameLayout adlayout = (FrameLayout) findViewById(R.id.smallad);

			adlayout.addView(bannerAdView);

			AdRequest adRequest = new AdRequest.Builder().build();

			bannerAdView.loadAd(adRequest);
		} catch (Exception e) {

		}

	}

	public void startTimer() {
		timer = new Timer();
		createTimerTask();
		// The first tick comes after one second and then once a second; for example, an ad that
		// loads at 3.5 seconds is shown on the fourth tick.
		timer.schedule(timerTask, 1000, 1000);
	}

	public void createTimerTask() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Incremented on the Timer thread, then read by the posted runnable on the UI
				// thread.
				elapsedSeconds++;
				handler.post(new Runnable() {
					public void run() {
						// The ad check and show are posted to the UI thread rather than run on the
						// Timer thread.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
						} else {
							// Gives up after ten ticks without a loaded ad and resets the count
							// for any later startTimer.
							if (elapsedSeconds >= 10) {
								timer.cancel();
								timer = null;
								elapsedSeconds = 0;
							}
						}
					}
				});
			}
		};
	}

	public class SavedImageAdapter extends BaseAdapter {
		private Context context;

		public SavedImageAdapter(Context context) {
			this.context = context;
		}

		private int backgroundResId;

		@Override
		public int getCount() {
			// No saved folder means no files to show
			return savedFiles == null ? 0 : savedFiles.length;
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
			ImageView thumbnail = new ImageView(context);
			try {
				thumbnail.setImageURI(Uri.fromFile(savedFiles[position]));
				// The size comes from AndroidFirstActivity.screenWidth, not this class's own
				// field: 1080 pixels gives 360 by 270 thumbnails.
				thumbnail.setLayoutParams(new Gallery.LayoutParams(
						AndroidFirstActivity.screenWidth / 3,
						AndroidFirstActivity.screenWidth / 4));
				thumbnail.setBackgroundResource(backgroundResId);
			} catch (Exception e) {
			}
			return thumbnail;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_share);

			displayImage = (ImageView) findViewById(R.id.img_display);
			shareText = (TextView) findViewById(R.id.txt_share);
			shareText.setVisibility(View.GONE);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;

			// The same folder name must be used wherever images are saved, or this screen finds
			// nothing.
			savedDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Wedding Frames");

			if (savedDir.exists()) {
				savedFiles = savedDir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String filename) {
						if (filename.endsWith(".jpg"))
							return true;
						else
							return false;
					}
				});

				// Reversing
				File[] originalSavedFiles = savedFiles;
				savedFiles = new File[originalSavedFiles.length];
				// Copies from the last index down, so a list of a, b, c becomes c, b, a.
				for (int i = (originalSavedFiles.length - 1), j = 0; i >= 0; i--, j++) {
					savedFiles[j] = originalSavedFiles[i];
				}

				if (savedFiles.length >= 1)
					displayImage.setImageURI(Uri.fromFile(savedFiles[0]));
				// Shown whenever the folder exists, even with no .jpg in it, so the click handler
				// guards against an empty list.
				shareText.setVisibility(View.VISIBLE);

			}

			Gallery gallery = (Gallery) findViewById(R.id.gallery_saved);
			// Spacing is a sixth of the width, 180 pixels on a 1080-pixel screen.
			gallery.setSpacing(screenWidth / 6);
			gallery.setAdapter(new SavedImageAdapter(this));
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					selectedIndex = position;
					displayImage.setImageURI(Uri
							.fromFile(savedFiles[selectedIndex]));
				}
			});
		} catch (Exception e) {

		}

		// Registered outside the try, so it is set even when the file listing above throws.
		shareText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing to share when the folder holds no images
				if (savedFiles == null || savedFiles.length == 0)
					return;
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				i.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(savedFiles[selectedIndex]));
				// Marks the chooser so it is cleared from the task when the task is reset.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(Intent.createChooser(i,
						"let Us Share Saved Image "));

			}
		});

		connectionChecker = new ConnectionChecker(this.getApplicationContext());
		// Connectivity is checked only once, so ads are not set up if the connection arrives after
		// creation.
		isConnected = connectionChecker.isconnect();
		// onCreate already runs on the UI thread, so runOnUiThread executes this body at once.
		runOnUiThread(new Runnable() {
			public void run() {
				if (isConnected) {
					addBannerAd();
					interstitialAd = new InterstitialAd(AndroidShareActivity.this);
					interstitialAd
							.setAdUnitId(AndroidFirstActivity.interstitialAdUnitId);

					loadInterstitialAd();

					startTimer();

					// Loading again after each close keeps an ad ready, but only the timer shows
					// one, and it stops after the first show.
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							loadInterstitialAd();
						}
					});

				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
