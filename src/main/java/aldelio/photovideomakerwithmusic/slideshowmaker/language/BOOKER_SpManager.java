/*
 * Wraps the language_pref preferences in static methods. initializingSharedPreference must run
 * before any other call, since all of them use the static field it sets.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved language choice: its display name, its short code and whether one was chosen.
 */
public class BOOKER_SpManager {

    /**
     * Shared by every caller. A call made before initialization throws NullPointerException on
     * this null field.
     */
    private static SharedPreferences sharedPreferences;

    public static void initializingSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("language_pref", Context.MODE_PRIVATE);
    }

    public static void setLanguageCode(String name) {
        sharedPreferences.edit().putString("language_code", name).apply();
    }

    public static void setLanguageCodeSnip(String code) {
        sharedPreferences.edit().putString("language_code_snip", code).apply();
    }

    public static String getLanguageCodeSnip() {
        // Falls back to en when no code has been saved, so a first launch uses English.
        return sharedPreferences.getString("language_code_snip", "en");
    }

    public static void setLanguageSelected(boolean selected) {
        // apply changes the in-memory value at once and writes it to disk in the background.
        sharedPreferences.edit().putBoolean("language_selected", selected).apply();
    }

    public static boolean getLanguageSelected() {
        return sharedPreferences.getBoolean("language_selected", false);
    }

    public static boolean getGuideCompleted() {
        return sharedPreferences.getBoolean("guide_completed", false);
    }
}
