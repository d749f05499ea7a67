/*
 * Plays one saved video, taken from Rox_Photo_VideoMaker_MyWork's static photo list at its static
 * pos index, on a square SurfaceView with play/pause, a time seek bar, share and delete. The
 * MediaPlayer is built in surfaceCreated once the surface exists and released in surfaceDestroyed,
 * so mp stays null until the surface is first ready. seekUpdation reposts itself through
 * seekHandler and run while complete is false. The completion listener sets complete to stop that
 * loop, and play_pause clears it and restarts the loop.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_MyworkVideo extends BaseActivity  implements SurfaceHolder.Callback {
	SurfaceView bg_video;
	RelativeLayout share,delete,unt;
	ImageView back;
	TextView title;
	Typeface font1;
	String new_url;
	private SurfaceHolder holder;
	private MediaPlayer mp;
	Handler seekHandler = new Handler();
	boolean complete=false;
	TextView start_time,end_time;
	ImageView play_pause;
	SeekBar player_seek;
	LinearLayout play_lay;
	RelativeLayout center_lay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rox_photo_videomaker_saved_video);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			builder.detectFileUriExposure();
		}
		// complete is true only between the end of playback and the next play tap; seekUpdation
		// keeps its loop going only while it is false.
		complete=false;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		bg_video=(SurfaceView)findViewById(R.id.bg_video);
		share=(RelativeLayout)findViewById(R.id.share);
		delete=(RelativeLayout)findViewById(R.id.delete);
		back=(ImageView)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		unt=(RelativeLayout)findViewById(R.id.unt);
		center_lay=(RelativeLayout)findViewById(R.id.center_lay);
		play_lay=(LinearLayout)findViewById(R.id.play_lay);
		start_time=(TextView)findViewById(R.id.start_time);
		end_time=(TextView)findViewById(R.id.end_time);
		play_pause=(ImageView)findViewById(R.id.play_pause);
		player_seek=(SeekBar)findViewById(R.id.player_seek);

		// Both views get the screen width as width and height, so on a 1080 px wide screen
		// center_lay and bg_video are 1080x1080 and the video sits centred in that square.
		int wid=getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams pl=new RelativeLayout.LayoutParams(wid,wid);
		center_lay.setLayoutParams(pl);
		pl=new RelativeLayout.LayoutParams(wid,wid);
		pl.addRule(RelativeLayout.CENTER_IN_PARENT);
		bg_video.setLayoutParams(pl);

		// Both lists and index must be filled before this screen opens; new_url is used as a file
		// path for share and delete and parsed as a Uri for playback.
		new_url=Rox_Photo_VideoMaker_MyWork.photo.get(Rox_Photo_VideoMaker_MyWork.pos);
		font1 = Typeface.createFromAsset(this.getAssets(), "Montserrat-Regular_0.otf");
		title.setTypeface(font1);
		holder = bg_video.getHolder();
		holder.addCallback(this);

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// mp is null before surfaceCreated and released after surfaceDestroyed; the
					// catch swallows either case so sharing still goes ahead.
					if (mp.isPlaying()) {
						mp.pause();
						play_pause.setImageResource(R.drawable.play);
					}
				}catch (Exception ignored) {

				}
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("*/*");
				// The video is in the app's private folder: share a content URI the receiver may read.
				shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Rox_Photo_VideoMaker_MyworkVideo.this,
						getPackageName() + ".fileprovider", new File(new_url)));
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(shareIntent, "Share Video"));
			}
		});

		play_pause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mp is null until surfaceCreated runs.
				if(mp == null) return;
				// After completion the label loop has stopped, so it is restarted here before
				// start(), which replays from the beginning in the completed state.
				if(complete) {
					complete = false;
					seekUpdation();
				}
				if(mp.isPlaying()) {
					mp.pause();
					play_pause.setImageResource(R.drawable.play);
				} else {
					mp.start();
					play_pause.setImageResource(R.drawable.pause);
				}
			}
		});


		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pausing first keeps the video from running behind the dialog; a null mp is
				// swallowed as in share.
				try {
					if (mp.isPlaying()) {
						mp.pause();
						play_pause.setImageResource(R.drawable.play);
					}
				} catch(Exception ignored) {

				}
				AlertDialog.Builder ad = new AlertDialog.Builder(Rox_Photo_VideoMaker_MyworkVideo.this);
				ad.setTitle("Confirm Delete !");
				ad.setMessage("Are you sure to delete Image??");
				ad.setPositiveButton("YES", new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// The list entry is removed only when the file delete succeeds, which
						// shifts every later entry down by one; the screen is left either way.
						File file=new File(new_url);
						if(file.delete())
						{
							Rox_Photo_VideoMaker_MyWork.photo.remove(Rox_Photo_VideoMaker_MyWork.pos);
							Toast.makeText(Rox_Photo_VideoMaker_MyworkVideo.this,"File Deleted",Toast.LENGTH_SHORT).show();
						}
						onBackPressed();

					}
				});
				ad.setNegativeButton("NO", new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				ad.show();
			}
		});

		// Setting a listener makes unt clickable, so taps on it are consumed here and do nothing.
		unt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		setLayout();
	}

	/**
	 * Sizes are scaled from a 1080x1920 reference with multiplication before integer division: on
	 * a 720x1280 screen back is 95*720/1080 = 63 px wide, 95*1280/1920 = 63 px high, with a left
	 * margin of 30*720/1080 = 20 px.
	 */
	void setLayout(){
		RelativeLayout.LayoutParams pl=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *95/1080,getResources().getDisplayMetrics().heightPixels*95/1920);
		pl.addRule(RelativeLayout.CENTER_VERTICAL);
		pl.setMargins(getResources().getDisplayMetrics().widthPixels *30/1080,0,0,0);

		back.setLayoutParams(pl);

		// share and delete get the same params object, so both are 294/1080 of screen width; the
		// top margin is scaled from width, not height.
		LinearLayout.LayoutParams p12=new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *294/1080,getResources().getDisplayMetrics().heightPixels*249/1920);

		p12.setMargins(getResources().getDisplayMetrics().widthPixels *80/1080,getResources().getDisplayMetrics().widthPixels *50/1080,getResources().getDisplayMetrics().widthPixels *80/1080,0);
		share.setLayoutParams(p12);
		delete.setLayoutParams(p12);

		RelativeLayout.LayoutParams p13=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *75/1080,getResources().getDisplayMetrics().heightPixels*75/1920);
		p13.addRule(RelativeLayout.CENTER_IN_PARENT);
		play_pause.setLayoutParams(p13);

		// The control bar spans the full width, 140/1920 of screen height, pinned to the bottom.
		p13=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDisplayMetrics().heightPixels*140/1920);
		p13.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		play_lay.setLayoutParams(p13);

	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// setDataSource and prepare must succeed before start and getDuration. Any failure is
		// reported with a message, leaving mp unprepared.
		mp = new MediaPlayer();
		mp.setDisplay(holder);
		try {
			mp.setDataSource(this, Uri.parse(new_url));
			mp.prepare();
			mp.start();
			// Duration in milliseconds becomes the seek bar maximum, so positions in ms can be set
			// as progress directly.
			int endtime = mp.getDuration();
			player_seek.setMax(endtime);
			seekUpdation();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					complete=true;
					play_pause.setImageResource(R.drawable.play);
				}
			});
		}catch(Exception e) {
			e.toString();
			Toast.makeText(this, "Cannot play this video", Toast.LENGTH_SHORT).show();
		}
	}

	public void seekUpdation() {
		int endtime=mp.getDuration();
		int begintime=mp.getCurrentPosition();
		String endTime;
		String startTime;
		// Whole minutes, then leftover seconds: 75500 ms gives toMinutes 1 and toSeconds 75, 75 -
		// 60 = 15, shown as "01:15".
		endTime = String.format("%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(endtime),
				TimeUnit.MILLISECONDS.toSeconds(endtime) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(endtime)));
		startTime = String.format("%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(begintime),
				TimeUnit.MILLISECONDS.toSeconds(begintime) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(begintime)));
		start_time.setText(startTime);
		end_time.setText(endTime);
		player_seek.setProgress(mp.getCurrentPosition());

		// keep refreshing the time labels until playback completes
		if (!complete) {
			// A 10 ms delay reposts run, which calls this method again, so the labels and bar
			// refresh about every 10 ms.
			seekHandler.postDelayed(run,10);
		} else {
			// At completion both labels show the full duration and the bar is pinned to its
			// maximum.
			start_time.setText(endTime);
			end_time.setText(endTime);
			player_seek.setProgress(player_seek.getMax());
		}
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surfaceCreated makes a new player when the surface comes back, so this one is released.
		seekHandler.removeCallbacks(run);
		mp.release();
	}
	/**
	 * run and seekUpdation call each other through the handler; removeCallbacks must be given this
	 * same instance to break the loop.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			seekUpdation();
		}
	};
	@Override
	public void onBackPressed() {
		// Stopping the loop first keeps run from querying mp after reset.
		seekHandler.removeCallbacks(run);
		// mp is null when back comes before the surface was created.
		if (mp != null) mp.reset();
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The catch covers mp being null before the surface exists or already released after
			// it was destroyed.
			if (mp.isPlaying()) {
				mp.pause();
				play_pause.setImageResource(R.drawable.play);
			}
		}catch(Exception ignored) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Pausing on resume too means a returning user sees the video paused until play is
			// tapped; failures are swallowed as in onPause.
			if (mp.isPlaying()) {
				mp.pause();
				play_pause.setImageResource(R.drawable.play);
			}
		}catch(Exception ignored) {

		}
	}

}
