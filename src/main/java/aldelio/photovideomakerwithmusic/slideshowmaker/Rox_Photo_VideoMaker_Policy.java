/*
 * Shows the bundled privacy-policy HTML page in a full-screen WebView under a header bar with a
 * back button. A progress dialog appears whenever a page starts loading and is dismissed when it
 * finishes.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Rox_Photo_VideoMaker_Policy extends Activity {
	WebView webView;
	RelativeLayout r1;
	ImageView back;
	String pageUrl;
	ProgressDialog progressDialog;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rox_photo_videomaker_policy);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		webView=(WebView)findViewById(R.id.web);
		r1=(RelativeLayout)findViewById(R.id.r1);
		back=(ImageView)findViewById(R.id.back);
		HelperResizer.setSize(r1, 1080, 178, true);
		HelperResizer.setSize(back, 95, 95, true);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		// Setting a WebViewClient keeps link navigation inside this WebView, and its callbacks
		// drive the progress dialog for each page load.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressDialog.show();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressDialog.dismiss();
				super.onPageFinished(view, url);
			}
		});
		// The page comes from the app's assets folder, so it loads without network access.
		webView.loadUrl("file:///android_asset/roxanne_privacy_policy.html");
	}
}
