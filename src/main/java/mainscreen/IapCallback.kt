/*
 * Stores in PRO_OWNED whether the owned-purchases list has any entry, and Settings reads that
 * later; a failure only logs and leaves the stored flag as it was.
 */
package mainscreen

import android.app.Activity
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import iap.IapApiCallback
import logging.Log

class IapCallback(private val activity: Activity) : IapApiCallback<OwnedPurchasesResult> {

    override fun onSuccess(result: OwnedPurchasesResult) {
        AppPrefsHolder.instance().prefs.edit().putBoolean("PRO_OWNED", result.inAppPurchaseDataList.isNotEmpty()).apply()
    }

    override fun onFail(e: Exception) = Log.log("Owned purchases of ${activity.localClassName} failed: $e")
}
