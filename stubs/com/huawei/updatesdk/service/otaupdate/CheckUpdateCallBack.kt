// Stand-in for Huawei update SDK's CheckUpdateCallBack (not served here).
package com.huawei.updatesdk.service.otaupdate

import android.content.Intent

interface CheckUpdateCallBack {
    fun onUpdateInfo(intent: Intent)
    fun onMarketInstallInfo(intent: Intent)
    fun onMarketStoreError(code: Int)
    fun onUpdateStoreError(code: Int)
}
