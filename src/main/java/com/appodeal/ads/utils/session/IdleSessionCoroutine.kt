/*
 * Suspends until SDK initialization completes, then sets the session manager's state to Idle.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.SdkInitializer
import kotlinx.coroutines.flow.update

internal class IdleSessionCoroutine(private val manager: SessionManager) {
    suspend operator fun invoke() {
        SdkInitializer.awaitInitialization()
        manager.state.update { SessionState.Idle }
    }
}
