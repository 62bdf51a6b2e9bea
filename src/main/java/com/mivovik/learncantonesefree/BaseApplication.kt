/*
 * Sets up process-wide state at startup. It initializes Realm and fills the vocabulary table on
 * first launch, then starts the ads SDK, creates the shared preferences holder and plants a debug
 * logging tree.
 */
package com.mivovik.learncantonesefree

import android.app.Application
import com.huawei.hms.ads.HwAds
import com.mivovik.learncantonesefree.realm.Vocabulary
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
        Realm.getDefaultInstance().executeTransaction { realm ->
            if (realm.where(Vocabulary::class.java).findFirst() == null) {
                val translations = resources.getStringArray(R.array.vocTranslations)
                val sounds = resources.getStringArray(R.array.vocSounds)
                resources.getStringArray(R.array.vocWords).forEachIndexed { i, word ->
                    realm.copyToRealm(Vocabulary().apply {
                        vocWord = word
                        vocTranslation = translations[i]
                        vocSoundFile = sounds[i]
                    })
                }
            }
        }
        HwAds.init(this)
        appPreferences = AppPreferences(applicationContext)
        Timber.plant(Timber.DebugTree())
    }
}
