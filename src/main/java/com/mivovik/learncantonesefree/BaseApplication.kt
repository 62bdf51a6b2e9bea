package com.mivovik.learncantonesefree

import android.app.Application
import com.huawei.hms.ads.HwAds
import io.realm.Realm
import settings.AppPreferences
import timber.log.Timber

class BaseApplication : Application() {

    companion object {
        lateinit var appPreferences: AppPreferences
    }

    override fun onCreate() {
        super.onCreate()

        Realm.init(this)
        HwAds.init(this)
        // appPreferences is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        appPreferences = AppPreferences(applicationContext)
        Timber.plant(Timber.DebugTree())
    }
}
