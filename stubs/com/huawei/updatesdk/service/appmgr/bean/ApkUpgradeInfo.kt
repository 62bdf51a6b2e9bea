// Stand-in for Huawei update SDK's ApkUpgradeInfo (not served here): an update that is offered.
package com.huawei.updatesdk.service.appmgr.bean

import java.io.Serializable

class ApkUpgradeInfo : Serializable
