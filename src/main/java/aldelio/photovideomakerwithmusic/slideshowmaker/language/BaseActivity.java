/*
 * Reads the saved short language code through BOOKER_SpManager and applies it both to the JVM
 * default locale and to this activity's resources.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's screens: applies the saved language before the screen builds its views.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BOOKER_SpManager.initializingSharedPreference(this);
        setLocale(this, BOOKER_SpManager.getLanguageCodeSnip());
        // This runs before super.onCreate, so resources loaded during creation already use the
        // chosen locale.
        super.onCreate(savedInstanceState);
    }

    public void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copying the current configuration keeps its other settings, so only the locale is
        // replaced.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
