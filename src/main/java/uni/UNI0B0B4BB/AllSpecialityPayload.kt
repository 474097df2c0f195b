/*
 * Request body for querying all service items, carrying userKid copied from the query params.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 查询所有服务项目
 */
open class AllSpecialityPayload: UTSJSONObject {
    /**
     * 用户kid
     */
    var userKid: String

    constructor(params: QueryAllSpecialityParams): super() {
        this.userKid = params.userKid
    }
}
