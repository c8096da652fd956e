package me.ixvelin.addWeixin.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.facebook.soloader.SoLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.core.UserManager;

/**
 * The application: the global context, the WeChat handle and the app's version, set up once at
 * start before any screen.
 */
public class Myapplication extends Application {
	/**
	 * This is set in onCreate and is null before it runs, so getInstance and getContext must not
	 * be used any earlier.
	 */
	private static Myapplication instance;

	/**
	 * WeChat open-platform id and secret of the app (LoginActivity builds the access_token URL
	 * from them). The real values are not in the tree.
	 */
	public static String wxAppId = "wx0000000000000000";
	public static String wxAppSecret = "";

	/** versionName of the package, sent as appVersion. */
	public static String appVersion = "";
	/** versionCode of the package as text, compared with the server's latest version. */
	public static String versionCode = "0";

	private IWXAPI wxApi;

	public static Myapplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set first so that every step after it can call getContext.
		instance = this;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, both fields keep their defaults.
			versionCode = String.valueOf(info.versionCode);
			appVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Nothing else reads the saved sign-in or makes the cache folders.
		UserManager.loadAuth();
		CacheManager.init();
		initFresco();
		// The true argument asks the WeChat SDK to check the WeChat app's signature. Registering
		// with the same id makes the app known to WeChat.
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		wxApi.registerApp(wxAppId);
	}

	private void initFresco() {
		try {
			Fresco.initialize(this);
			// The pipeline keeps downloaded images in native memory: make sure its library loads.
			ImagePipelineNativeLoader.load();
		} catch (Throwable t) {
			// No native libraries here (a JVM under Robolectric): run the pipeline without them,
			// and decode with plain BitmapFactory, which cannot draw into Fresco's pooled bitmaps.
			Fresco.shutDown();
			// Test mode stops SoLoader from looking for native libraries. setNativeCodeDisabled
			// keeps the rebuilt pipeline off native code entirely.
			SoLoader.setInTestMode();
			Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
					.setImageDecoder(new PlainImageDecoder())
					.experiment().setNativeCodeDisabled(true).build());
		}
	}

	static class PlainImageDecoder implements ImageDecoder {
		@Override
		public CloseableImage decode(EncodedImage image, int length, QualityInfo quality,
				ImageDecodeOptions options) {
			// length and options are ignored: the whole stream is decoded at full size.
			Bitmap bitmap = BitmapFactory.decodeStream(image.getInputStream());
			// SimpleBitmapReleaser recycles the bitmap when the image is closed, rather than
			// returning it to a pool.
			return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), quality,
					image.getRotationAngle());
		}
	}
}
