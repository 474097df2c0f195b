/*
 * Wraps a login result as JSON. It copies status, code and msg as given, and keeps only whether
 * data was non-null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class HandleWechatLoginInternalResult(status: Any?, code: Any?, msg: Any?, data: Any?) : UTSJSONObject() {
    var status: Any? = null
    var code: Any? = null
    var msg: Any? = null
    var hasData: Boolean

    init {
        this.status = status
        this.code = code
        this.msg = msg
        this.hasData = data != null
    }
}
