/*
 * Stores ACCEPTED_ plus kind before dismissing; apply updates the in-memory preferences at once,
 * so a dismiss listener reading the key already sees true.
 */
package dialogs

import android.app.Dialog
import android.view.View
import mainscreen.AppPrefsHolder

class DialogAcceptListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppPrefsHolder.instance().prefs.edit().putBoolean("ACCEPTED_$kind", true).apply()
        dialog.dismiss()
    }
}
