/*
 * Request payload that carries the user id as a JSON object field.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class LotteryInfoParams(
    userKid: String
) : UTSJSONObject() {
    var userKid: String = userKid
}
