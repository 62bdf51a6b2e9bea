// Stand-in for Huawei In-App Purchases' owned-purchases request and result (not served here).
package com.huawei.hms.iap.entity

class OwnedPurchasesReq {
    var priceType = 0
    var continuationToken: String? = null
}

class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>)
