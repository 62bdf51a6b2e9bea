// Stand-in for Huawei Ads consent SDK's ConsentStatus (not served here).
package com.huawei.hms.ads.consent.constant

enum class ConsentStatus { PERSONALIZED, NON_PERSONALIZED, UNKNOWN }
