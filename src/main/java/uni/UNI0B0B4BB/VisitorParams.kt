/*
 * JSON body for a visit record, with all three kids supplied by the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class VisitorParams (

    var userKid: String,

    var visitUserKid: String,

    var targetKid: String

) : UTSJSONObject() {

    var visitType: String = "dynamic"  // 固定为动态访问

}
