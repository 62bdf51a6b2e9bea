// Stand-in for Huawei's app update service, JosApps and its clients (not served here): every
// check answers that there is no update (status 3, no ApkUpgradeInfo); showUpdateDialog shows
// nothing.
package com.huawei.hms.jos

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

object JosApps {
    fun getJosAppsClient(activity: Activity) = JosAppsClient()

    fun getAppUpdateClient(activity: Activity) = AppUpdateClient()
}

class JosAppsClient {
    fun init() {}
}

class AppUpdateClient {
    fun checkAppUpdate(context: Context, callback: CheckUpdateCallBack) =
        callback.onUpdateInfo(Intent().putExtra("status", 3))

    fun showUpdateDialog(context: Context, info: ApkUpgradeInfo?, forceUpdate: Boolean) {}
}
