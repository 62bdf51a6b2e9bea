/*
 * Only dismisses the dialog and leaves every ACCEPTED_ preference as it was.
 */
package dialogs

import android.app.Dialog
import android.view.View

class DialogDeclineListener(private val dialog: Dialog, kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) = dialog.dismiss()
}
