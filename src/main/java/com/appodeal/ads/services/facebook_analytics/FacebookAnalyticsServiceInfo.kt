/*
 * Acts as a function that snapshots the Facebook SDK's version and initialization state, reported
 * with a fixed adapter version of "0".
 */
package com.appodeal.ads.services.facebook_analytics

import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.facebook.FacebookSdk

internal object FacebookAnalyticsServiceInfo : () -> ServiceInfo {
    override fun invoke(): ServiceInfo = ServiceInfo(
        name = "facebook_analytics",
        version = FacebookSdk.getSdkVersion(),
        adapterVersion = "0",
        isInitialized = FacebookSdk.isInitialized()
    )
}
