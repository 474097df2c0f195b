/*
 * Shape of locally parsed data: an optional kid, a payload and a rewards list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

/**
 * 本地解析的通用数据类型
 */
open interface LocalParsedCommon {
    var kid: String?
    var data: Any?
    var rewards: UTSArray<Any?>?
}
