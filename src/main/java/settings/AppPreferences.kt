/*
 * Opens the app's private preferences file; nativeIndex defaults to 0, the first entry, en, of
 * LanguageList.languages.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun nativeIndex() = prefs.getInt("NATIVE_INDEX", 0)
}
