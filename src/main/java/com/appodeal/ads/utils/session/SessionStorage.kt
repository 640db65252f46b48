/*
 * Wraps a key-value store and offers a parser from JSON objects to sessions.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.KeyValueStorage
import org.json.JSONObject

internal class SessionStorage(
    val keyValueStorage: KeyValueStorage
) {
    companion object {
        /**
         * A missing or mistyped key makes its getter throw, which runCatching turns into null
         * instead of a partial Session.
         */
        fun JSONObject.parseSession(): Session? = runCatching {
            Session(
                sessionId = getInt("session_id"),
                sessionUuid = getString("session_uuid"),
                sessionStartTs = getLong("session_start_ts"),
                sessionStartTsMonotonic = getLong("session_start_ts_m"),
                sessionUptime = getLong("session_uptime"),
                sessionUptimeMonotonic = getLong("session_uptime_m"),
            )
        }.getOrNull()
    }
}
