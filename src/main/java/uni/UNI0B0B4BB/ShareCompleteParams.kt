/*
 * Carries a user id and a task type, defaulting to 30, as a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 分享完成 API 参数
 */
class ShareCompleteParams : UTSJSONObject {
    var userKid: String = ""
    // 任务类型
    var taskType: Number = 30
    constructor(userKid: String) : super() {
        this.userKid = userKid
    }
}
