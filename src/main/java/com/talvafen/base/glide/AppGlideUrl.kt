package com.talvafen.base.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import java.net.URL

class AppGlideUrl : GlideUrl {

    constructor(url: String, headers: Headers) : super(url, headers)

    constructor(url: String) : super(url)

    constructor(url: URL) : super(url)
    constructor(url: URL, headers: Headers) : super(url, headers)

    // The cache key of an amazonaws.com URL leaves out its query string.
    override fun getCacheKey(): String {
        // The check matches "amazonaws.com" only in the part before the query string.
        val url: String = super.toStringUrl()
        return if (url.substringBefore("?").contains("amazonaws.com")) {
            url.split("?")[0]
        } else {
            url
        }
    }
}
