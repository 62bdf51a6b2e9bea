/*
 * Covers start-up. A first run seeds the native language from the device locale and shows the
 * privacy dialog, whose accept and decline decide whether the app stays open. Later runs ask for
 * ad consent and record the Pro flag. The class also checks the update toasts and that the bottom
 * bar hides on settings and returns on back.
 */
package com.mivovik.learncantonesefree

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.inter.Consent
import dialogs.GdprDialog
import mainscreen.AppPrefsHolder
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val prefs get() = AppPrefsHolder.instance().prefs

    /**
     * Tests set the provider list that Consent reports, and clearing it after each one keeps those
     * providers out of the next test.
     */
    @After fun noProviders() {
        Consent.providers = listOf()
    }

    @Test @Config(qualifiers = "fr")
    fun firstRunSeedsTheLanguageAndAcceptKeepsTheApp() {
        Consent.providers = listOf(AdProvider("Ads"))
        val activity = startApp(firstRun = true)
        // 16 is the position of fr in LanguageList.languages, counting from en at 0.
        assertEquals(16, AppPrefsHolder.instance().nativeIndex())
        assertFalse(prefs.getBoolean("FIRST_RUN", true))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("file:///android_asset/privacy.html", shadowOf(dialog.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val accept = dialog.findViewById<Button>(R.id.acceptButton)
        assertEquals("Accepter", accept.text)
        // Accepting stores the ACCEPTED key that PrivacyDismissListener checks on dismiss, so the
        // activity stays open and the consent update, through ConsentCallback, opens GdprDialog
        // for the one provider.
        accept.performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog() is GdprDialog)
    }

    @Test @Config(qualifiers = "sw")
    fun unlistedLanguageGivesEnglishAndDeclineClosesTheApp() {
        val activity = startApp(firstRun = true)
        val decline = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.declineButton)
        assertEquals("Decline", decline.text)
        decline.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test fun laterRunAsksForConsentAndRecordsUnpaid() {
        Consent.providers = listOf(AdProvider("Ads"))
        startApp()
        assertTrue(ShadowDialog.getLatestDialog() is GdprDialog)
        // contains proves that IapCallback wrote the flag, and getBoolean with a true default then
        // proves that it wrote false.
        assertTrue(prefs.contains("PRO_OWNED"))
        assertFalse(prefs.getBoolean("PRO_OWNED", true))
    }

    @Test fun updateToastsOnlyWhenEnabled() {
        val activity = startApp()
        val callback = MainActivity.UpdateCallback(activity)
        // With the toast switched off even status 3 shows nothing; once it is on, an intent
        // without a status still shows nothing, while statuses 3 and 2 each give their own
        // message.
        callback.onUpdateInfo(Intent().putExtra("status", 3))
        assertNull(ShadowToast.getLatestToast())
        activity.updateToastEnabled = true
        callback.onUpdateInfo(Intent())
        assertNull(ShadowToast.getLatestToast())
        callback.onUpdateInfo(Intent().putExtra("status", 3))
        assertEquals("The app is up to date", ShadowToast.getTextOfLatestToast())
        callback.onUpdateInfo(Intent().putExtra("status", 2))
        assertEquals("Update failed", ShadowToast.getTextOfLatestToast())
    }

    @Test fun bottomBarAndSettingsMenuNavigate() {
        val activity = startApp()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        activity.tap(R.id.vocChoose)
        assertEquals(R.id.vocChoose, activity.host.navController.currentDestination!!.id)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        idle()
        assertEquals(R.id.settings, activity.host.navController.currentDestination!!.id)
        // Settings is not an item of the bottom bar's menu, so NavVisibilityListener hides the
        // bar; going back to vocChoose shows it again.
        assertEquals(View.GONE, bar.visibility)
        activity.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
