/*
 * Builds a consent dialog in code: a vertical layout with the ad provider names, then an Agree
 * button that stores PERSONALIZED and a Disagree button that stores NON_PERSONALIZED, each of
 * which closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.constant.ConsentStatus
import com.huawei.hms.ads.consent.inter.Consent

class GdprDialog(context: Context, providers: List<AdProvider>) : Dialog(context) {

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The names are read once here, so later changes to providers don't reach an open dialog;
        // the text is child 0 of the layout and the two buttons follow in that order.
        layout.addView(TextView(context).apply { text = providers.joinToString("\n") { it.name } })
        for ((label, status) in listOf("Agree" to ConsentStatus.PERSONALIZED, "Disagree" to ConsentStatus.NON_PERSONALIZED)) {
            layout.addView(Button(context).apply {
                text = label
                setOnClickListener {
                    Consent.getInstance(context).setConsentStatus(status)
                    dismiss()
                }
            })
        }
        setContentView(layout)
    }
}
