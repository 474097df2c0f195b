/*
 * Describes a review with preset sample values; because it subclasses UTSJSONObject, instances
 * work wherever JSON objects are expected.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

class MockReviewItem internal constructor() : UTSJSONObject() {
    var id: String = "1"
    var userName: String = "用户A"
    var userAvatar: String = "/static/iconimages/default_avatar.png"
    var rating: Number = 5
    var content: String = "味道很好，环境不错，服务态度也很好！"
    var images: UTSArray<String> = utsArrayOf()
    var createTime: String = "2024-11-20"
}
