package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/** 作用：更新头像资料 */
class UpdateData(
    /** 用户id */
    var kid: String,
    /** 用户头像 */
    var image: String,
) : UTSJSONObject()
