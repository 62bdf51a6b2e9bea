// Stand-in for Huawei Ads consent SDK's AdProvider (not served here): an ad provider by name.
package com.huawei.hms.ads.consent.bean

class AdProvider(val name: String)
