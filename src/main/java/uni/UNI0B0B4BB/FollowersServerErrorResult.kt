/*
 * Followers result after a failed request: code 500, no items, total 0, and the requested page and
 * size echoed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class FollowersServerErrorResult(page: Number, size: Number) : UTSJSONObject() {
    var code: Number = 500
    var items = UTSArray<Any>()
    var total: Number = 0
    var page: Number = page
    var size: Number = size
}
