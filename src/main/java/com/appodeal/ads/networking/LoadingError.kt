/*
 * Lists ad loading failures, each pairing a readable description with a RequestResult and a
 * numeric code; toString returns the description, so string output shows the text.
 */
package com.appodeal.ads.networking

import com.appodeal.ads.RequestResult

enum class LoadingError(
    private val description: String,
    val requestResult: RequestResult,
    val code: Int
) {

    /**
     * Codes repeat, for example 2 for NoFill, Canceled and IncorrectAdunit and 4 for most
     * failures, so a code alone does not identify one constant.
     */
    NoFill("no fill", RequestResult.NoFill, 2),

    InternalError("internal error", RequestResult.Exception, 4),
    TimeoutError("timeout error", RequestResult.TimeOutReached, 3),

    ConnectionError("connection error", RequestResult.Exception, 4),
    RequestError("request error", RequestResult.Exception, 4),
    ServerError("server error", RequestResult.Exception, 4),
    RequestVerificationFailed("request verification failed", RequestResult.Exception, 4),
    SdkVersionNotSupported("sdk version not supported", RequestResult.Exception, 4),

    InvalidAssets("invalid assets", RequestResult.InvalidAssets, 7),

    AdapterNotFound("adapter not found", RequestResult.UndefinedAdapter, 8),

    /**
     * Reports RequestResult.IncorrectAdunit like IncorrectAdunit does, yet carries code 9 instead
     * of 2.
     */
    AdTypeNotSupportedInAdapter("ad type not supported in adapter", RequestResult.IncorrectAdunit, 9),
    Canceled("ad request canceled", RequestResult.Canceled, 2),

    IncorrectAdunit("incorrect adunit", RequestResult.IncorrectAdunit, 2),
    IncorrectCreative("incorrect creative", RequestResult.IncorrectCreative, 4),
    ShowFailed("show failed", RequestResult.Exception, 4),
    ;

    override fun toString(): String {
        return description
    }
}
