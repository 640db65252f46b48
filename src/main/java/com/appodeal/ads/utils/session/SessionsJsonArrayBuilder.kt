/*
 * Writes one JSON object per session into a JSON array builder.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.jsonObject

internal class SessionsJsonArrayBuilder(
    val sessions: List<Session>,
    val sessionStorage: SessionStorage
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(it: JsonArrayBuilder) {
        // An empty list becomes null, so putValues is skipped entirely.
        sessions
            .map { session -> jsonObject(SessionJsonObjectBuilder(session)) }
            .ifEmpty { null }
            ?.let(it::putValues)
    }
}
