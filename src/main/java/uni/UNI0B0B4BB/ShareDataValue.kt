/*
 * Share payload handed to the popup's share handlers, with raw JSON values turned into strings. A
 * null argument becomes an empty string, and any other value goes through toString_number_nullable
 * with radix 10, so a numeric userId such as 42 becomes "42". summary fills both summary and desc,
 * and link fills both link and url, matching the pairs of keys the page writes into shareData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

open class ShareDataValue : UTSJSONObject {
    constructor(title: Any?, summary: Any?, link: Any?, imageUrl: Any?, userId: Any?) : super() {
        this.title = if (title != null) {
            toString_number_nullable(title, 10);
        } else {
            "";
        }
        ;
        this.summary = if (summary != null) {
            toString_number_nullable(summary, 10);
        } else {
            "";
        }
        ;
        // desc is filled from summary, since this type has no separate desc argument.
        this.desc = if (summary != null) {
            toString_number_nullable(summary, 10);
        } else {
            "";
        }
        ;
        this.link = if (link != null) {
            toString_number_nullable(link, 10);
        } else {
            "";
        }
        ;
        // url is filled from the same link argument.
        this.url = if (link != null) {
            toString_number_nullable(link, 10);
        } else {
            "";
        }
        ;
        this.imageUrl = if (imageUrl != null) {
            toString_number_nullable(imageUrl, 10);
        } else {
            "";
        }
        ;
        this.userId = if (userId != null) {
            toString_number_nullable(userId, 10);
        } else {
            "";
        }
        ;
    }
    open var title: String = "";
    open var summary: String = "";
    open var desc: String = "";
    open var link: String = "";
    open var url: String = "";
    open var imageUrl: String = "";
    open var userId: String = "";
}
