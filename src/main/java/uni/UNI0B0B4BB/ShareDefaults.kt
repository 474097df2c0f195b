/*
 * Holds default share-card values as a JSON object whose public fields are all mutable strings, so
 * callers can override individual defaults per share.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareDefaults internal constructor() : UTSJSONObject() {
            public var title: String = "畅行伴旅"
            public var summary: String = "发现专业向导，定制专属行程"
            public var desc: String = "发现专业向导，定制专属行程"
            /**
             * Holds the same value as url.
             */
            public var link: String = "https://m.app-share.example/"
            public var url: String = "https://m.app-share.example/"
            public var imageUrl: String = "https://cdn.app-share.example/iconimages/share_default.png"
            public var userId: String = ""
            public var referrerShortKid: String = ""
        }
