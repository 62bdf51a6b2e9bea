/*
 * Handles the consent update result by replacing the stored ad providers and, only when consent is
 * required and still unknown, opening GdprDialog with them.
 */
package mainscreen

import android.content.Context
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.constant.ConsentStatus
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener
import dialogs.GdprDialog

/** Keeps the ad providers; asks for consent when it is needed and unknown. */
class ConsentCallback(private val providers: ArrayList<AdProvider>, private val context: Context) : ConsentUpdateListener {

    override fun onSuccess(status: ConsentStatus, isNeedConsent: Boolean, adProviders: List<AdProvider>) {
        // Clears and refills the caller's list in place, so a list held elsewhere, such as
        // Settings.gdprList, sees the new providers.
        providers.clear()
        providers.addAll(adProviders)
        if (isNeedConsent && status == ConsentStatus.UNKNOWN) {
            GdprDialog(context, providers).show()
        }
    }
}
