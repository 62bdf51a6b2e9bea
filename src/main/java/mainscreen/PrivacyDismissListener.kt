package mainscreen

import android.app.Activity
import android.content.DialogInterface
import com.huawei.hms.ads.consent.inter.Consent

/** After the privacy dialog: accepted runs the consent update, anything else closes the app. */
class PrivacyDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (AppPrefsHolder.instance().prefs.getBoolean("ACCEPTED_2", false)) {
            Consent.getInstance(activity).requestConsentUpdate(ConsentCallback(ArrayList(), activity))
        } else {
            activity.finish()
        }
    }
}
