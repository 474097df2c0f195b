/*
 * Holds a user kid, password and confirmation as a UTSJSONObject.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ParamsSetObj (
    var userKid: String,
    var password: String,
    var confirmPassword: String,
) : UTSJSONObject()
