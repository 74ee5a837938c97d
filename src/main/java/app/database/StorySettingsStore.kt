/*
 * Persists the reader style as JSON under a single SharedPreferences key. When nothing is stored,
 * a default style is created and saved.
 */
package app.database

import android.content.SharedPreferences
import com.google.gson.Gson
import content.speech.ReaderStyle

class StorySettingsStore(private val ed: SharedPreferences.Editor, private val prefs: SharedPreferences) {
    /**
     * Gson yields null for the empty default string, which triggers the default style.
     */
    fun getSettings(): ReaderStyle=
        Gson().fromJson(prefs.getString("StorySetting", ""),ReaderStyle::class.java)?:
            ReaderStyle().also {
                saveSettings(it)
            }
    fun saveSettings(style: ReaderStyle)
    {
        val dataString = Gson().toJson(style)
        ed.putString("StorySetting", dataString)
        // commit writes synchronously before returning.
        ed.commit()
    }
}
