/*
 * Shows a picked image or a downloaded wallpaper in a crop view sized from the screen and lets the
 * user choose how the wallpaper will scroll. onCreate does the work in order: it fills in the
 * screen size, styles the window, and decodes the image from the intent URI, downsampling on
 * low-memory devices. It then sets the crop aspect ratio, checks a radio button based on the
 * image's shape, and attaches the listeners. When a wallpaper item was passed in, it finally
 * starts a Glide load of its URL into a WallpaperLoadTarget. The listener objects are all given
 * the activity itself, and its public fields stay reachable through it. onDestroy recycles the
 * decoded bitmap.
 */
package com.welrovan.theme.store;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ClickDispatcher;
import app.listeners.ActionClickListener;

import com.bumptech.glide.RequestBuilder;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.sidebar.SidebarHelper;
import com.umeng.analytics.MobclickAgent;

import launcher.launcher.note.R;

import u.AppUtils;

import v4.CropTypeChangeListener;
import v4.CropperClickListener;
import v4.WallpaperLoadTarget;

import com.bumptech.glide.request.target.PreloadTarget;

public class WallpaperCropperActivity extends Activity {
	/**
	 * File path resolved from imageUri in onCreate and used by both decode calls.
	 */
	public String imagePath;
	public Uri imageUri;
	
	/**
	 * Decoded image, or null when there was no URI or decoding failed; onDestroy recycles it.
	 */
	public Bitmap bitmap = null;
	public CropImageView cropImageView;
	public RadioGroup cropperTypeGroup;
	public View wallpaperInfoView;
	public RadioButton scrollButton;
	public RadioButton staticScrollButton;
	public SidebarHelper wallpaperHelper;
	/**
	 * Item passed as the "wallpaper_data" extra; when it is null, the network load at the end of
	 * onCreate is skipped.
	 */
	public x4.WallpaperItem wallpaperData;
	public boolean isWinnerApp = false;
	/**
	 * Holds the same reference as bitmap, not a copy, so recycling bitmap in onDestroy also
	 * invalidates this one.
	 */
	public Bitmap originalBitmap;
	@SuppressLint("MissingSuperCall")
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.play_wallpaper_cropper_activity);
		
		// Locking portrait keeps the screen width and height used for the crop ratios in one
		// orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		p1.DeviceInfo.init(this);
		
		// Screen size is read from the display only when DeviceInfo left a dimension at zero. A
		// zero from the display is not stored, so the check further down still catches it.
		if (p1.DeviceInfo.screenWidth == 0 || p1.DeviceInfo.screenHeight == 0) {
			WindowManager wm = getWindowManager();
			if (null != wm) {
				Display display = wm.getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				
				int width = metrics.widthPixels;
				if (width > 0) {
					p1.DeviceInfo.screenWidth = width;
				}
				
				int height = metrics.heightPixels ;
				if (height > 0) {
					p1.DeviceInfo.screenHeight = height ;
				}
			}
		}

		// Clearing the translucent-status flag and asking to draw system bar backgrounds lets the
		// window color its own status bar on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			util.BitmapUtils.styleWindow(window);
		}
		
		wallpaperManager = WallpaperManager.getInstance(this);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		ImageView backView = (ImageView) findViewById(R.id.back);
		ImageView freshView = (ImageView) findViewById(R.id.fresh);
		TextView setBackView = (TextView) findViewById(R.id.tv_set_wallpager_back);
		wallpaperInfoView = findViewById(R.id.wallpaper_info);
		wallpaperInfoView.setOnClickListener(new CropperClickListener(this, 0));
		wallpaperHelper = new SidebarHelper(this);
		imageUri = getIntent().getData();
		wallpaperData = (x4.WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
		if (null != imageUri) {
			try {
				// One device brand gets its own path lookup for the content URI, and every other
				// brand uses the general one.
				if (TextUtils.equals("Xiaomi", Build.BRAND)) {
					imagePath = u.WallpaperStoreFiles.getXiaomiImagePath(this, imageUri);
				} else {
					imagePath = u.WallpaperStoreFiles.getImagePath(this, imageUri);
				}
				
				// Below this memory size the image is decoded in two passes so that a large photo
				// is not loaded at full resolution.
				if (p1.DeviceInfo.memorySize < 1000 * 1000) {
					// Decode downsampled to roughly the screen size
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A bounds-only decode returns no bitmap and only fills outWidth and
					// outHeight.
					options.inJustDecodeBounds = true;
					Bitmap bitmap2 = BitmapFactory.decodeFile(imagePath, options);
					int img_width = options.outWidth;
					int img_height = options.outHeight;
					if( img_width > p1.DeviceInfo.screenWidth || img_height > p1.DeviceInfo.screenHeight ) {
						// The sample size is the larger integer ratio of image to screen. For
						// example, a 4000x3000 image on a 1080x1920 screen gives max(3, 1) = 3.
						// BitmapFactory rounds that down to 2, so the image is decoded at
						// 2000x1500.
						options.inSampleSize = Math.max(img_width / p1.DeviceInfo.screenWidth, img_height / p1.DeviceInfo.screenHeight);
					} else {
						// A sample size of 1 decodes the image at full size when it already fits
						// the screen.
						options.inSampleSize = 1;
					}
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(imagePath, options);
					
				} else {
					bitmap = BitmapFactory.decodeFile(imagePath);
				}
				
				
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
			
			// This is reached both when decodeFile returned null and after either catch block.
			if (null == this.bitmap) {
				AppUtils.makeToast(getApplicationContext(),
						R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
			}
			
			originalBitmap = this.bitmap;
					
			cropImageView.setImageBitmap(originalBitmap);
		}
		
		// Scaling and preloading change below only when the app runs under this one package name.
		isWinnerApp = "com.winner.launcher".equals(getPackageName());
		CropOverlayView overlayView = cropImageView.cropOverlayView;
		// The crop window is rebuilt only if the overlay already has a bitmap rectangle; otherwise
		// the new setting applies when it is first initialized.
		overlayView.sideScrollScope = true;
		if (overlayView.initialized) {
			overlayView.initCropWindow(overlayView.bitmapRect);
			overlayView.invalidate();
		}
		
		// A zero screen dimension is reported to analytics before the activity closes.
		if (0 == p1.DeviceInfo.screenWidth || 0 == p1.DeviceInfo.screenHeight) {
					
			String msg = "WallpaperCropper_width_height == 0 " + p1.DeviceInfo.screenWidth + " " + p1.DeviceInfo.screenHeight;
			MobclickAgent.reportError(this, msg);	
			
			this.finish();
			AppUtils.makeToast(getApplicationContext(),
					R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
		}
		
		// The default ratio covers two screens side by side. On 1080x1920 it is 2160:1920.
		cropImageView.setAspectRatio(p1.DeviceInfo.screenWidth * 2, p1.DeviceInfo.screenHeight);
		overlayView = cropImageView.cropOverlayView;
		overlayView.sideType = 0;
		if (overlayView.initialized) {
			overlayView.initCropWindow(overlayView.bitmapRect);
			overlayView.invalidate();
		}
		
		cropperTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
		RadioButton staticButton = (RadioButton)findViewById(R.id.static_type);
		scrollButton = (RadioButton)findViewById(R.id.scroll_type);
		staticScrollButton = (RadioButton)findViewById(R.id.static_scroll_type);
		
		if (null != bitmap) {
			// Images narrower than about 2:3 get the static-scroll ratio of 1.1 screen widths. A
			// 1080x1920 image has a ratio of 0.5625, giving 1188:1920 on a 1080x1920 screen. A
			// 1920x1080 image has a ratio of 1.78, giving the scroll ratio of 2160:1920.
			float whRatio = (float)bitmap.getWidth()/bitmap.getHeight();
			if (whRatio < 0.667f) {
				staticScrollButton.setChecked(true);
				cropImageView.setAspectRatio((int)(p1.DeviceInfo.screenWidth*1.1f), p1.DeviceInfo.screenHeight);
			} else {
				scrollButton.setChecked(true);
				cropImageView.setAspectRatio(p1.DeviceInfo.screenWidth * 2, p1.DeviceInfo.screenHeight);
			}
		}
		
		cropperTypeGroup.setOnCheckedChangeListener(radioCheckListener);
		Button setButton = (Button) findViewById(R.id.wallpaperset);
		setButton.setOnClickListener(setClickListener);
		backView.setOnClickListener(backClickListener);
		// The arrow and the text "back" share one listener instance.
		setBackView.setOnClickListener(backClickListener);
		freshView.setOnClickListener(refreshClickListener);
		
		if (null == wallpaperData)
			return;
		
		if (isWinnerApp) {
			// For that one package, an extra request loads the same URL into a PreloadTarget
			// alongside the main load below.
			RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(wallpaperData.url);
			requestBuilder.into(new PreloadTarget(requestBuilder.manager));
		}
		ProgressBar loadProgress = (ProgressBar) findViewById(R.id.progressBar1);
		loadProgress.setVisibility(View.VISIBLE);
		
		((RequestBuilder) com.bumptech.glide.Glide.with(this).load(wallpaperData.url)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(new WallpaperLoadTarget(this));
	}
	
	/**
	 * 调整图片
	 */
	public final Bitmap scaleBitmap(Bitmap srcb) {
		// Scales the image to the screen height while keeping its shape. The factor is height
		// divided by screen height, so a 2160x3840 image on a 1920-high screen gives a factor of
		// 2.0 and a result of 1080x1920. The method returns null for null input.
		if (null == srcb) return null;
		
		int nbitw = srcb.getWidth();
		int nbith = srcb.getHeight();
		float ogscale = (nbith * 1.0f) / p1.DeviceInfo.screenHeight;
		Bitmap bit = null;

		String brand = android.os.Build.BRAND;
		// For that one package on two device brands, the width is forced to the screen width
		// instead, so the image is no longer kept in proportion.
		if (isWinnerApp
				&& (brand.equalsIgnoreCase("huawei") || brand
						.equalsIgnoreCase("honor"))) {
			bit = Bitmap.createScaledBitmap(srcb, p1.DeviceInfo.screenWidth,
					((int) (nbith / ogscale)), false);
		} else {
		bit = Bitmap.createScaledBitmap(srcb, Math.round(nbitw / ogscale),
				((int) (nbith / ogscale)), false);
		}
		return bit;
	}
	
	 @Override
		public final boolean onCreateOptionsMenu(Menu menu){
			// Shows the up arrow and hides the home icon whenever an action bar exists.
			if (getActionBar() != null) {
				ActionBar actionBar = getActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowHomeEnabled(false);
			}
			return super.onCreateOptionsMenu(menu);
		}
	 @Override  
	 public final void onDestroy() {
		 super.onDestroy();
		 
		 // Checking isRecycled avoids recycling the bitmap twice, and nulling it drops the
		 // reference after recycling.
		 if (null != bitmap && !bitmap.isRecycled()) {
			 bitmap.recycle();
			 bitmap = null;
		 }
		 System.gc();
	 }
	 @Override
	    public final boolean onOptionsItemSelected(MenuItem item) {
		 // Up navigation behaves like Back, and the super call still runs afterwards.
		 if(item.getItemId() == android.R.id.home)  {  
	            onBackPressed();  
	        }  
		 return super.onOptionsItemSelected(item);
		}
	/**
	 * Created during construction, before onCreate, and attached to the crop-type radio group
	 * there.
	 */
	public final CropTypeChangeListener radioCheckListener = new CropTypeChangeListener(this);

	 @Override
	public final void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the activity's own lifecycle calls.
		MobclickAgent.onPause(this);
	}

	 @Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	 /**
	  * Assigned in onCreate, so it is null until then.
	  */
	 public WallpaperManager wallpaperManager;
	
	 /**
	  * Like the other listener fields, this is built at construction from the activity and a
	  * numeric code, and attached in onCreate.
	  */
	 public final ActionClickListener setClickListener = new ActionClickListener(this, 6);
	
	 public final ClickDispatcher refreshClickListener = new ClickDispatcher(this, 11);
	
	public final CropperClickListener backClickListener = new CropperClickListener(this, 1);
}
