/*
 * Lets the user type a caption, pick a font from the assets "fonts" folder, a color from a picker
 * and a size from a seek bar, with the result previewed in one TextView. The text-entry dialog
 * opens as soon as the screen is created, and the same dialog reopens when the preview or the add
 * button is tapped. Tapping done draws the preview into a bitmap and stores it in a static
 * stickBit field on one of three screens, chosen by Rox_Photo_VideoMaker_Edit.act, then finishes
 * with RESULT_OK. Most view sizes are scaled from a 1080x1920 reference to the real display size.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_TextAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.ColorPicker;
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.OpacityBar;
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.SVBar;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_AddText extends BaseActivity {
	TextView text, title, ivsize;

	RelativeLayout add, color, size, style;

	ImageView done, back;

	SeekBar size_seek;

	Typeface font1;

	RelativeLayout seek_lay;

	/**
	 * Stays true until a non-empty text is submitted; while true, the entry dialog's cancel button
	 * also leaves this screen, so backing out of the first prompt closes the activity.
	 */
	boolean first = true;

	/**
	 * Font file names listed from the assets "fonts" folder; grid position i in the style dialog
	 * loads styles[i], so the adapter must show them in this order.
	 */
	String styles[];

	Rox_Photo_VideoMaker_TextAdapter adapter;

	/**
	 * Reassigned each time color_dialog runs, so these always refer to the views of the most
	 * recently opened color dialog.
	 */
	private ColorPicker picker;
	private SVBar svBar;
	private OpacityBar opacityBar;

	/**
	 * Last confirmed text color as an ARGB int; it seeds the picker on every open and changes only
	 * when the color dialog's OK is pressed.
	 */
	int pick_color = 0xff80ff00;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rox_photo_videomaker_addtext);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		seek_lay = (RelativeLayout) findViewById(R.id.seek_lay);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		done = (ImageView) findViewById(R.id.done);
		style = (RelativeLayout) findViewById(R.id.style);
		color = (RelativeLayout) findViewById(R.id.color);
		add = (RelativeLayout) findViewById(R.id.add);
		size = (RelativeLayout) findViewById(R.id.size);
		ivsize = (TextView) findViewById(R.id.ivsize);

		title = (TextView) findViewById(R.id.title);
		text = (TextView) findViewById(R.id.text);

		font1 = Typeface.createFromAsset(this.getAssets(),
				"Montserrat-Regular_0.otf");

		title.setTypeface(font1);

		size_seek = (SeekBar) findViewById(R.id.size_seek);
		size_seek.setMax(100);
		// Progress 40 matches the starting size of 50 set below, because the listener maps
		// progress p to size p + 10.
		size_seek.setProgress(40);
		text.setTextSize(50);
		size_seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The offset keeps the text visible at the left end: progress 0 gives size 10 and
				// progress 100 gives 110, in the default sp unit of setTextSize(float).
				text.setTextSize(progress + 10);
			}
		});

		size.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the size panel; the button background and label color follow its
				// visibility so the button reads as pressed while the panel is shown.
				if (seek_lay.getVisibility() == View.GONE) {
					seek_lay.setVisibility(View.VISIBLE);

					size.setBackgroundResource(R.drawable.size_pressed);
					ivsize.setTextColor(getResources().getColor(R.color.lite));

				} else {
					seek_lay.setVisibility(View.GONE);

					size.setBackgroundResource(R.drawable.size_unpressed);
					ivsize.setTextColor(getResources().getColor(R.color.white));
				}
			}
		});

		// Prompts for text right away; because first is still true, cancelling here exits the
		// screen.
		dialog();

		try {
			// If listing throws, the exception is only logged and styles stays null when passed to
			// the adapter.
			styles = this.getResources().getAssets().list("fonts");
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new Rox_Photo_VideoMaker_TextAdapter(
				getApplicationContext(), styles);

		// Tapping the preview reopens the entry dialog prefilled with the current text, and closes
		// the size panel so only one control is active.
		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog();

				seek_lay.setVisibility(View.GONE);

				size.setBackgroundResource(R.drawable.size_unpressed);
				ivsize.setTextColor(getResources().getColor(R.color.white));
			}
		});

		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog();

				seek_lay.setVisibility(View.GONE);

				size.setBackgroundResource(R.drawable.size_unpressed);
				ivsize.setTextColor(getResources().getColor(R.color.white));
			}
		});

		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Render the text view into a bitmap and return it to the calling screen
				int h = text.getHeight(), w = text.getWidth();

				// Clearing the background before drawing leaves the pixels around the glyphs
				// transparent in the ARGB_8888 bitmap, so only the text shows where the bitmap is
				// placed.
				text.setBackgroundColor(Color.TRANSPARENT);
				Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				// Lays the view out at the origin with its current width and height so its drawing
				// lands inside the bitmap of the same size.
				text.layout(0, 0, w, h);
				text.draw(c);

				Intent intent;

				// act picks the receiver: 0 sends the bitmap to the edit screen, 2 to the
				// start-page screen, and any other value to the end-page screen. The result intent
				// carries no extras; the bitmap travels only through the static field.
				if (Rox_Photo_VideoMaker_Edit.act == 0) {
					Rox_Photo_VideoMaker_Edit.stickBit = b;
					intent = new Intent(getApplicationContext(),
							Rox_Photo_VideoMaker_Edit.class);
					setResult(RESULT_OK, intent);
					finish();

				} else if (Rox_Photo_VideoMaker_Edit.act == 2) {
					Rox_Photo_VideoMaker_Start_Page_Image.stickBit = b;
					intent = new Intent(getApplicationContext(),
							Rox_Photo_VideoMaker_Start_Page_Image.class);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Rox_Photo_VideoMaker_End_Page_Image.stickBit = b;
					intent = new Intent(getApplicationContext(),
							Rox_Photo_VideoMaker_End_Page_Image.class);
					setResult(RESULT_OK, intent);
					finish();

				}
			}
		});

		style.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sel_text_dialog();
				seek_lay.setVisibility(View.GONE);

				size.setBackgroundResource(R.drawable.size_unpressed);
				ivsize.setTextColor(getResources().getColor(R.color.white));
			}
		});

		color.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_dialog();

				seek_lay.setVisibility(View.GONE);

				size.setBackgroundResource(R.drawable.size_unpressed);
				ivsize.setTextColor(getResources().getColor(R.color.white));

			}
		});

		setLayout();
	}

	/**
	 * Scales sizes from the 1080x1920 reference with integer division, which truncates; on a
	 * 720x1280 display, back and done become 95*720/1080 = 63 by 95*1280/1920 = 63 pixels.
	 */
	void setLayout() {
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 95) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 95) / 1920);

		lParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		back.setLayoutParams(lParams);
		done.setLayoutParams(lParams);

		// All four toolbar buttons share this one params object, each 270x180 at the reference
		// size.
		LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 270) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 180) / 1920);

		add.setLayoutParams(lap);
		color.setLayoutParams(lap);
		size.setLayoutParams(lap);
		style.setLayoutParams(lap);

		// Full-width panel, 150 reference pixels tall, held 20 reference pixels above the bottom
		// edge.
		LayoutParams rlParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(getResources().getDisplayMetrics().heightPixels * 150) / 1920);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlParams.setMargins(0, 0, 0,
				(getResources().getDisplayMetrics().heightPixels * 20) / 1920);

		seek_lay.setLayoutParams(rlParams);

		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.thumb);

		// The thumb image is scaled by the same display-to-reference ratio; a 60-pixel-wide thumb
		// becomes 40 pixels on a 720-wide display.
		Bitmap nbm = Bitmap.createScaledBitmap(bm, (getResources()
				.getDisplayMetrics().widthPixels * bm.getWidth()) / 1080,
				(getResources().getDisplayMetrics().heightPixels * bm
						.getHeight()) / 1920, true);

		BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), nbm);

		size_seek.setThumb(bitmapdrawable);
	}

	/**
	 * Builds a new font dialog on every call; tapping a grid cell applies that font to the preview
	 * and closes the dialog, and the close icon dismisses it with no change.
	 */
	void sel_text_dialog() {
		final Dialog dialog = new Dialog(this);
		// A transparent window background lets only the layout's own shape show around the
		// content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The title feature has to be removed before setContentView, which is why this call comes
		// first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rox_photo_videomaker_sel_text);

		LinearLayout mainLay = (LinearLayout) dialog.findViewById(R.id.mainLay);
		mainLay.setLayoutParams(new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 900) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 1310) / 1920));

		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setTypeface(font1);

		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		ImageView icon = (ImageView) dialog.findViewById(R.id.icon);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 64) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 49) / 1920);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		int margin = (getResources().getDisplayMetrics().widthPixels * 40) / 1080;
		rlp.setMargins(margin, 0, 0, 0);

		icon.setLayoutParams(rlp);

		RelativeLayout.LayoutParams rlp_close = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 65) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 65) / 1920);
		rlp_close.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_close.setMargins(0, 0, margin, 0);

		close.setLayoutParams(rlp_close);

		final GridView gridview = (GridView) dialog.findViewById(R.id.stylelist);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A new Typeface is created from the assets on each tap, using the tapped position
				// as an index into styles.
				Typeface font_set = Typeface.createFromAsset(getAssets(),
						"fonts/" + styles[position]);

				text.setTypeface(font_set);
				dialog.dismiss();
			}
		});

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Builds a new text-entry dialog on every call. Submit copies non-empty input to the preview.
	 * Cancel closes it, and also leaves the screen while no text has been accepted yet.
	 */
	void dialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rox_photo_videomaker_custom_dialog);

		LinearLayout mainlay = (LinearLayout) dialog
				.findViewById(R.id.mainLay);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 842) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 579) / 1920);
		mainlay.setLayoutParams(rlp);

		TextView title = (TextView) dialog.findViewById(R.id.title);
		// Asks for the soft keyboard to be shown whenever this dialog's window gets focus, so
		// typing can start at once.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		RelativeLayout cancel = (RelativeLayout) dialog
				.findViewById(R.id.cancel);
		RelativeLayout submit = (RelativeLayout) dialog
				.findViewById(R.id.submit);
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		ImageView icon = (ImageView) dialog.findViewById(R.id.icon);

		final EditText entertext = (EditText) dialog
				.findViewById(R.id.entertext);

		// getheightandwidth(this) is called before the setSize calls, the same order the color
		// dialog keeps.
		HelperResizer.getheightandwidth(this);
		HelperResizer.setSize(cancel, 332, 122, true);
		HelperResizer.setSize(submit, 332, 122, true);

		title.setTypeface(font1);
		entertext.setTypeface(font1);

		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 64) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 61) / 1920);

		rlp1.addRule(RelativeLayout.CENTER_VERTICAL);

		int margin = (getResources().getDisplayMetrics().widthPixels * 40) / 1080;

		rlp1.setMargins(margin, 0, 0, 0);

		icon.setLayoutParams(rlp1);

		RelativeLayout.LayoutParams rlp_close = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 65) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 65) / 1920);

		rlp_close.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_close.setMargins(0, 0, margin, 0);

		close.setLayoutParams(rlp_close);

		// Prefills the field with the preview's current text so the user edits the caption instead
		// of retyping it.
		entertext.setText(text.getText());
		// Places the cursor after the last character.
		entertext.setSelection(entertext.getText().length());
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// onBackPressed runs before dismiss, so on the first prompt the activity starts
				// finishing and the dialog is then dismissed.
				if (first) {
					onBackPressed();
				}
				dialog.dismiss();
			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String str = entertext.getText().toString();

				// Only an exact empty string is rejected; input made only of spaces passes and
				// becomes the caption.
				if (str.equals("")) {
					entertext.setError("Enter Text");
				} else {
					// Once any text is accepted, later cancels only close the dialog.
					first = false;
					text.setText(str);
					dialog.dismiss();
				}
			}
		});

		// Unlike cancel, the close icon never checks first, so closing the first prompt keeps the
		// screen open with the preview's existing text.
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Builds a new color dialog on every call, with the picker linked to its saturation/value and
	 * opacity bars. OK saves the picker's color to pick_color and applies it to the preview;
	 * cancel and close drop the choice.
	 */
	void color_dialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rox_photo_videomaker_pop_color);

		LinearLayout mainlay = (LinearLayout) dialog
				.findViewById(R.id.mainLay);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 900) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 1310) / 1920);
		mainlay.setLayoutParams(rlp);

		TextView title = (TextView) dialog.findViewById(R.id.title);

		RelativeLayout cancel = (RelativeLayout) dialog
				.findViewById(R.id.cancel);
		RelativeLayout submit = (RelativeLayout) dialog.findViewById(R.id.ok);
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		ImageView icon = (ImageView) dialog.findViewById(R.id.icon);

		HelperResizer.getheightandwidth(this);
		HelperResizer.setSize(cancel, 332, 122, true);
		HelperResizer.setSize(submit, 332, 122, true);

		title.setTypeface(font1);

		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 64) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 61) / 1920);

		rlp1.addRule(RelativeLayout.CENTER_VERTICAL);

		int margin = (getResources().getDisplayMetrics().widthPixels * 40) / 1080;

		rlp1.setMargins(margin, 0, 0, 0);

		icon.setLayoutParams(rlp1);

		RelativeLayout.LayoutParams rlp_close = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 65) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 65) / 1920);

		rlp_close.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_close.setMargins(0, 0, margin, 0);

		close.setLayoutParams(rlp_close);

		picker = (ColorPicker) dialog.findViewById(R.id.picker);
		svBar = (SVBar) dialog.findViewById(R.id.svbar);
		opacityBar = (OpacityBar) dialog.findViewById(R.id.opacitybar);

		// The width and height are scaled separately, so the picker is square only on displays
		// with the reference 9:16 ratio.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 650) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 650) / 1920);
		params.gravity = Gravity.CENTER;

		picker.setLayoutParams(params);

		// The bars are attached to the picker before any color is set, and all three views are
		// then set to pick_color.
		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);
		// Setting the old center color as well as the current color starts both at the last
		// confirmed color, so the picker's starting color is the previous choice.
		picker.setOldCenterColor(pick_color);
		picker.setColor(pick_color);

		svBar.setColor(pick_color);

		opacityBar.setColor(pick_color);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				pick_color = picker.getColor();

				text.setTextColor(pick_color);

				dialog.dismiss();
			}
		});

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
