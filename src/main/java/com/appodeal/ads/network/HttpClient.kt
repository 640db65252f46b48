/*
 * Exposes three singleton clients that forward every Networking call to a client taken from
 * HttpClients and cast to BaseHttpClient, plus an enum of HTTP methods.
 */
package com.appodeal.ads.network

import com.appodeal.ads.network.httpclients.BaseHttpClient
import com.appodeal.ads.network.httpclients.HttpClients

internal sealed interface HttpClient : Networking {
    object Proto : HttpClient, Networking by HttpClients.protoClient.value as BaseHttpClient

    object File : HttpClient, Networking by HttpClients.fileClient.value as BaseHttpClient

    object ZipBase64 : HttpClient, Networking by HttpClients.zipBase64Client.value as BaseHttpClient

    enum class Method {
        GET,
        POST,
        PUT,
        DELETE
    }
}
