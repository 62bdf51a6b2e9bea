/*
 * Asks an IapClient for the owned purchases of one price type, resuming from a continuation token,
 * and forwards the asynchronous task's success or failure to the matching IapApiCallback method.
 */
package iap

import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult

object IapRequestHelper {

    fun obtainOwnedPurchases(client: IapClient, priceType: Int, continuationToken: String, callback: IapApiCallback<OwnedPurchasesResult>) {
        val req = OwnedPurchasesReq()
        req.priceType = priceType
        req.continuationToken = continuationToken
        client.obtainOwnedPurchases(req)
            .addOnSuccessListener { callback.onSuccess(it) }
            .addOnFailureListener { callback.onFail(it) }
    }
}

interface IapApiCallback<T> {
    fun onSuccess(result: T)
    fun onFail(e: Exception)
}
