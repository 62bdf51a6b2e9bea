/*
 * Returns BaseApplication.appPreferences, the preferences object the rest of the app reads and
 * writes.
 */
package mainscreen

import com.mivovik.learncantonesefree.BaseApplication

object AppPrefsHolder {
    fun instance() = BaseApplication.appPreferences
}
