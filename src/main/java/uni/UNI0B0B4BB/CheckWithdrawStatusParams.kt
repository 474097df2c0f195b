/*
 * Holds one user key in a UTS JSON object, used as a parameter payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CheckWithdrawStatusParams(var userKid: String) : UTSJSONObject()
