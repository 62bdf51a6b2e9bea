// Stand-in for Huawei Ads consent SDK's Consent and ConsentUpdateListener (not served here): it
// keeps the status that is set and reports it; consent is needed while there are ad providers,
// and there are none unless a test sets them.
package com.huawei.hms.ads.consent.inter

import android.content.Context
import android.content.SharedPreferences
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.constant.ConsentStatus

class Consent private constructor(private val prefs: SharedPreferences) {

    fun requestConsentUpdate(listener: ConsentUpdateListener) = listener.onSuccess(
        ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name)!!), providers.isNotEmpty(), providers
    )

    fun setConsentStatus(status: ConsentStatus) = prefs.edit().putString("status", status.name).apply()

    companion object {
        var providers = listOf<AdProvider>()

        fun getInstance(context: Context) = Consent(context.getSharedPreferences("consent", Context.MODE_PRIVATE))
    }
}

fun interface ConsentUpdateListener {
    fun onSuccess(status: ConsentStatus, isNeedConsent: Boolean, adProviders: List<AdProvider>)
}
