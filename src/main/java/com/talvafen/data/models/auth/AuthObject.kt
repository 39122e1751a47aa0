/*
 * Pairs a token with an epoch-millisecond timestamp that defaults to creation time.
 */
package com.talvafen.data.models.auth

import org.joda.time.DateTime

data class AuthObject(
    val token: String,
    val getExpirationTimestamp: Long = DateTime.now().millis
)
