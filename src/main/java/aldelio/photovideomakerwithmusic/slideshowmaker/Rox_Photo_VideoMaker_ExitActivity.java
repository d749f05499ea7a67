/*
 * Shows a full-screen exit page that keeps the display on and sizes its exit icon from the
 * screen's pixel dimensions. Tapping the icon closes this screen and the screens beneath it in the
 * same task, while Back closes only this screen.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Rox_Photo_VideoMaker_ExitActivity extends AppCompatActivity {
    ImageView ic_exit;
    Context mContext;
    LinearLayout llExit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rox_photo_videomaker_activity_exit);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        // init must run before ReSize, because ReSize sets layout params on ic_exit, which init
        // looks up.
        init();
        ReSize();
    }
    /*this function sizes the exit icon relative to the screen size*/
    private void ReSize(){
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;


        // Integer math on a 1080 reference: on a 1080 by 1920 screen the icon gets 1080*500/1080 =
        // 500 by 1920*100/1080 = 177 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width *500/1080, height *100/1080);
        ic_exit.setLayoutParams(params);
    }
    private void init() {
        ic_exit = findViewById(R.id.ic_exit);
        llExit = findViewById(R.id.linear_bottom);
        ic_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
