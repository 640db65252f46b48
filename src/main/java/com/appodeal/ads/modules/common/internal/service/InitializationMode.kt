/*
 * Maps a code string to an initialization mode; unknown codes resolve to Active.
 */
package com.appodeal.ads.modules.common.internal.service

internal enum class InitializationMode(val code: String) {
    Passive("passive"),
    Active("active"),
    ;

    companion object {
        operator fun get(code: String) = values().firstOrNull { it.code == code } ?: Active
    }
}
