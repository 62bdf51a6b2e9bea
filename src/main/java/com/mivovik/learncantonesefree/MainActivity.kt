/*
 * Hosts the bottom-navigation screen and runs the launch-time checks. Before any UI exists,
 * attachBaseContext picks the user's language index, seeding it from the device language on first
 * run, and wraps the context in that locale. onCreate then wires navigation and shows the privacy
 * dialog on first run or requests ad consent on later runs. It also starts an update check whose
 * results arrive in UpdateCallback, and asks the purchase client for owned purchases.
 * UpdateCallback writes upgradeInfo back into the activity and reads updateToastEnabled to decide
 * whether to toast the update outcome.
 */
package com.mivovik.learncantonesefree

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.hms.ads.consent.bean.AdProvider
import com.huawei.hms.ads.consent.inter.Consent
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import androidx.appcompat.app.AppCompatActivity
import bindings.PrivacyDialogBinding
import dialogs.DialogAcceptListener
import dialogs.DialogDeclineListener
import iap.IapRequestHelper
import mainscreen.AppPrefsHolder
import mainscreen.ConsentCallback
import mainscreen.IapCallback
import mainscreen.NavVisibilityListener
import mainscreen.PrivacyDismissListener
import settings.LanguageList
import settings.LocaleContextWrapper
import java.util.Locale
import kotlin.math.max

class MainActivity : AppCompatActivity() {

    /**
     * Set by UpdateCallback when an update is found, then passed back into the update dialog.
     */
    private var upgradeInfo: ApkUpgradeInfo? = null
    private var iapClient: IapClient? = null
    /**
     * Gates the update-result toasts in UpdateCallback; onCreate clears it so the launch-time
     * check stays silent.
     */
    var updateToastEnabled = false

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun attachBaseContext(base: Context?) {

        // attachBaseContext runs before onCreate, so on first run FIRST_RUN is still true here.
        // NATIVE_INDEX is therefore written before nativeIndex() is read below.
        if (AppPrefsHolder.instance().prefs.getBoolean("FIRST_RUN", true)) {
            // indexOf returns -1 when the device language is not in the list, and max clamps that
            // to 0, so an unlisted language falls back to the first entry.
            val index = LanguageList.languages.toList().indexOf(
                Locale.getDefault().language
            )
            AppPrefsHolder.instance().prefs.edit().putInt(
                "NATIVE_INDEX", max(index, 0)).apply()
        }

        // Asserts that base is non-null, throwing otherwise, and smart-casts it for the rest of
        // the method.
        base!!
        val lang = LanguageList.languages[AppPrefsHolder.instance().nativeIndex()]

        val configuration: Configuration = base.resources.configuration
        val currentLocale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            configuration.locale
        }
        // The locale is overridden only when the stored language is non-empty and differs from the
        // current one; setDefault also changes the JVM-wide default locale.
        if (lang != "" && currentLocale.language != lang) {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
            } else {
                configuration.locale = locale
            }
        }

        // On N and later a new context carries the configuration; older versions update the
        // resources of base in place and keep base itself.
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            base.createConfigurationContext(configuration)
        } else {
            base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
            base
        }
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Returns early, with no navigation setup, when the host fragment is absent.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
                ?: return
        val navController = navHostFragment.navController
        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottom_nav)

        bottomNavView?.let {
            NavigationUI.setupWithNavController(it, navController)
        }
        // The listener receives the bottom nav view, which may be null here.
        navController.addOnDestinationChangedListener(NavVisibilityListener(bottomNavView))

        // The flag is cleared at once, so the privacy dialog appears on one launch only.
        if (AppPrefsHolder.instance().prefs.getBoolean("FIRST_RUN", true)) {
            AppPrefsHolder.instance().prefs.edit().putBoolean("FIRST_RUN", false).apply()
            val dialogBuilder = AlertDialog.Builder(this)
            val binding = PrivacyDialogBinding.inflate(this.layoutInflater)
            dialogBuilder.setView(binding.root)
            val dialog = dialogBuilder.create()
            val privacyPolicy = "file:///android_asset/privacy.html"
            binding.webView.loadUrl(privacyPolicy)
            binding.acceptButton.setOnClickListener(DialogAcceptListener(dialog, 2))
            binding.declineButton.setOnClickListener(DialogDeclineListener(dialog, 2))
            binding.language = AppPrefsHolder.instance().nativeIndex()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The dismiss listener is attached after show(); it still fires because the dismissal
            // happens later.
            dialog.setOnDismissListener(PrivacyDismissListener(this))
        } else {
            // On later launches consent is requested, with an empty provider list handed to
            // ConsentCallback along with this activity.
            val adProviders = ArrayList<AdProvider>()
            Consent.getInstance(this).requestConsentUpdate(
                ConsentCallback(adProviders, this)
            )
        }

        updateToastEnabled = false
        JosApps.getJosAppsClient(this).init()
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, UpdateCallback(this))

        val client = Iap.getIapClient(this)
        iapClient = client
        // Owned purchases are queried on every launch, and the results go to IapCallback with this
        // activity.
        IapRequestHelper.obtainOwnedPurchases(client, 1, "", IapCallback(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike in onCreate, this cast is non-null, so a missing host fragment throws here. Items
        // that navigation does not handle fall back to the default handling.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return NavigationUI.onNavDestinationSelected(item, navHostFragment.navController) || super.onOptionsItemSelected(item)
    }

    class UpdateCallback(private val activity: MainActivity) : CheckUpdateCallBack {

        override fun onMarketInstallInfo(intent: Intent) {}
        override fun onMarketStoreError(code: Int) {}
        override fun onUpdateStoreError(code: Int) {}

        override fun onUpdateInfo(intent: Intent) {
            // status defaults to 30 when the extra is absent, which matches neither 3 nor 2 below,
            // so no toast is shown.
            val status = intent.getIntExtra("status", 30)
            val obj = intent.getSerializableExtra("updatesdk_update_info")
            // Only a deserialized ApkUpgradeInfo triggers the update dialog; a missing extra or
            // any other type is ignored.
            if (obj is ApkUpgradeInfo) {
                activity.upgradeInfo = obj
                JosApps.getAppUpdateClient(activity).showUpdateDialog(
                    activity,
                    activity.upgradeInfo,
                    true
                )
            }
            if (activity.updateToastEnabled) {
                val updateEnd = 3
                if (status == updateEnd) {
                    // Each string array holds one message per language, indexed by the stored
                    // native language index.
                    Toast.makeText(
                        activity,
                        activity.resources
                            .getStringArray(R.array.install_update_toast_paypal)[
                            AppPrefsHolder.instance().nativeIndex()
                        ],
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val updateFailed = 2
                if (status == updateFailed) {
                    Toast.makeText(
                        activity,
                        activity.resources
                            .getStringArray(R.array.failed_update_toast_paypal)[
                            AppPrefsHolder.instance().nativeIndex()
                        ],
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
