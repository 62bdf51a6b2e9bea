// Stand-in for Huawei Ads Kit's HwAds (not served by any registry here): no ads are loaded.
package com.huawei.hms.ads

import android.content.Context

object HwAds {
    fun init(context: Context) {}
}
