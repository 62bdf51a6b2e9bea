// Stand-in for Huawei In-App Purchases' Iap and IapClient (not served here): it answers unpaid,
// with no owned purchase; only a test's own call sets an owned purchase or a failure.
package com.huawei.hms.iap

import android.content.Context
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult

object Iap {
    fun getIapClient(context: Context?) = IapClient()
}

class IapClient {

    fun obtainOwnedPurchases(req: OwnedPurchasesReq) =
        Task(OwnedPurchasesResult(owned.toList()), failure)

    companion object {
        val owned = mutableListOf<String>()
        var failure: Exception? = null
    }
}
