/*
 * Opens Settings through the options menu and taps its entries by tag. The tests check the
 * purchase status line, that owned Pro hides the buy button, the intents started for links and
 * mail, the toast when no browser exists, that the GDPR dialog stores consent, the update toast,
 * and what is logged for other keys. The @After method clears the owned purchases, the forced IAP
 * failure and the consent providers a test may set.
 */
package com.mivovik.learncantonesefree

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.handler.ActionHandler
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.constant.ConsentStatus
import com.huawei.hms.ads.consent.inter.Consent
import com.huawei.hms.iap.IapClient
import com.mivovik.learncantonesefree.settings.Settings
import dialogs.GdprDialog
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity

    private fun openSettings(): Settings {
        activity = startApp()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        idle()
        return activity.screen as Settings
    }

    /**
     * Clicks the child of keys whose tag equals key, the same tag Settings posts to its LiveData,
     * then idles.
     */
    private fun Settings.click(key: String) {
        binding!!.keys.findViewWithTag<View>(key).performClick()
        idle()
    }

    /**
     * The next intent the activity started, as Robolectric recorded it; each call consumes one.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @After fun reset() {
        IapClient.owned.clear()
        IapClient.failure = null
        Consent.providers = listOf()
    }

    @Test fun buyProAsksForOwnedPurchases() {
        val settings = openSettings()
        settings.click("BUY_PRO")
        val binding = settings.binding!!
        assertEquals(View.GONE, binding.buyProButton.visibility)
        assertEquals(View.VISIBLE, binding.purchaseLayout.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertEquals("Pro is not owned", binding.statusText.text)
        IapClient.failure = Exception("offline")
        // A second BUY_PRO tap still acts because the key LiveData dispatches repeated values;
        // with the forced failure, the onFail text replaces the earlier status and the progress
        // bar stays hidden.
        settings.click("BUY_PRO")
        assertEquals("Purchases could not be checked", binding.statusText.text)
        assertEquals(View.GONE, binding.progressBar.visibility)
    }

    @Test fun ownedProHidesBuyPro() {
        // An owned item registered before start lets IapCallback store PRO_OWNED as true, so
        // Settings hides the buy button when its view is created.
        IapClient.owned += "pro"
        val settings = openSettings()
        assertEquals(View.GONE, settings.binding!!.buyProButton.visibility)
        settings.click("BUY_PRO")
        assertEquals("Pro is owned", settings.binding!!.statusText.text)
    }

    @Test fun linksOpenTheirAddresses() {
        val settings = openSettings()
        for ((key, address) in listOf(
            "PRIVACY" to "http://developer.example/privacy-policy/",
            "RATE" to "https://appgallery.huawei.com/#/app/APP_ID",
            "FACEBOOK" to "https://www.facebook.com/exampledeveloper"
        )) {
            settings.click(key)
            assertEquals(address, started().dataString)
        }
        // With the social app's package installed, the TWITTER key opens that app's own URI scheme
        // instead of a web address.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        settings.click("TWITTER")
        assertEquals("twitter://user?screen_name=example_developer", started().dataString)
        settings.click("CONTACT")
        // CONTACT starts a chooser, so the mail intent is read from its EXTRA_INTENT and must
        // begin with a mailto subject.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.dataString!!.startsWith("mailto:?subject=Learn Cantonese&"))
        // Makes Robolectric fail intents that no installed activity can handle, so PRIVACY falls
        // back to a toast about missing browsers.
        shadowOf(activity.application).checkActivities(true)
        settings.click("PRIVACY")
        assertEquals("There are no browser clients installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun gdprDialogSetsTheConsent() {
        Consent.providers = listOf(AdProvider("Ads Inc"))
        val consent = Consent.getInstance(RuntimeEnvironment.getApplication())
        // A known status stops ConsentCallback from opening its own dialog during start, so the
        // latest dialog is the one the GDPR key opens, listing the provider ConsentCallback stored
        // in gdprList.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED)
        openSettings().click("GDPR")
        val dialog = ShadowDialog.getLatestDialog() as GdprDialog
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
        val layout = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("Ads Inc", (layout.getChildAt(0) as TextView).text)
        // Child 1 is the Agree button, so the consent becomes PERSONALIZED and the dialog closes.
        layout.getChildAt(1).performClick()
        var status: ConsentStatus? = null
        consent.requestConsentUpdate { s, _, _ -> status = s }
        assertEquals(ConsentStatus.PERSONALIZED, status)
        assertFalse(dialog.isShowing)
    }

    @Test fun updatesToastTheAnswer() {
        openSettings().click("UPDATES")
        assertTrue(activity.updateToastEnabled)
        assertEquals("The app is up to date", ShadowToast.getTextOfLatestToast())
    }

    @Test fun otherKeysAreLogged() {
        val logs = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        })
        val settings = openSettings()
        for (key in listOf("CHANGE_THEME", "SHARE", "MORE")) settings.click(key)
        // Values that no entry posts, including null, go straight to the observer to reach its
        // fallback log line.
        ActionHandler(settings, 4).onChanged("OTHER")
        ActionHandler(settings, 4).onChanged(null)
        // Uprooting before asserting keeps this tree from collecting messages in later tests.
        Timber.uprootAll()
        assertEquals(listOf("CHANGE_THEME was clicked", "SHARE was clicked", "MORE was clicked", "OTHER was wrongly clicked", "null was wrongly clicked"), logs)
    }
}
