/*
 * Settings screen: taps on the entries in keys become string values on a LiveData that an
 * ActionHandler observes for the view's lifetime. The buy button is hidden when PRO_OWNED is true
 * in preferences, and a consent update refills gdprList. The binding exists only between
 * onCreateView and onDestroyView; OwnedPurchasesCallback writes to it only while it is non-null,
 * so an answer arriving after the view is gone is dropped.
 */
package com.mivovik.learncantonesefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.handler.ActionHandler
import bindings.SettingsBinding
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.inter.Consent
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import iap.IapApiCallback
import mainscreen.AppPrefsHolder
import mainscreen.ConsentCallback

class Settings : Fragment() {
    var binding: SettingsBinding? = null
    lateinit var iapClient: IapClient
    val gdprList = ArrayList<AdProvider>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settingsBinding = SettingsBinding.inflate(inflater, container)
        binding = settingsBinding
        // MutableLiveData dispatches every assignment, even one equal to the last value, so
        // tapping the same entry twice acts twice; each child's tag must be a String or the cast
        // throws.
        val key = MutableLiveData<String?>()
        for (i in 0 until settingsBinding.keys.childCount) {
            settingsBinding.keys.getChildAt(i).setOnClickListener { key.value = it.tag as String }
        }
        if (AppPrefsHolder.instance().prefs.getBoolean("PRO_OWNED", false)) {
            settingsBinding.buyProButton.visibility = View.GONE
        }
        Consent.getInstance(requireContext()).requestConsentUpdate(ConsentCallback(gdprList, requireActivity()))
        key.observe(viewLifecycleOwner, ActionHandler(this, 4))
        return settingsBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Turns an owned-purchases answer into the status line: an empty purchase list means not
     * owned, any entry means owned, and a failed request shows its own text.
     */
    class OwnedPurchasesCallback(private val settings: Settings) : IapApiCallback<OwnedPurchasesResult> {

        override fun onSuccess(result: OwnedPurchasesResult) =
            show(if (result.inAppPurchaseDataList.isEmpty()) "Pro is not owned" else "Pro is owned")

        override fun onFail(e: Exception) = show("Purchases could not be checked")

        private fun show(status: String) {
            settings.binding?.run {
                progressBar.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                statusText.text = status
            }
        }
    }
}
