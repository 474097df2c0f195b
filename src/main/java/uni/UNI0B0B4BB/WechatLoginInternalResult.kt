/*
 * Holds the outcome of an internal WeChat login as a JSON object. It keeps status, code and msg as
 * given, but for data records only whether it was non-null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenUniAppViewsLoginIndexWechatLoginInternalResult : UTSJSONObject {
    constructor(status: Any?, code: Any?, msg: Any?, data: Any?) {
        this.status = status
        this.code = code
        this.msg = msg
        this.hasData = data != null
    }
    var status: Any? = null
    var code: Any? = null
    var msg: Any? = null
    var hasData: Boolean = false
}
