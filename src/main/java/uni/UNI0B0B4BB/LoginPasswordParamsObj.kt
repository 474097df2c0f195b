/*
 * Wraps a user kid as the userKid field of a JSON request body.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LoginPasswordParamsObj(userKidValue: String) : UTSJSONObject(){
    var userKid: String
    init{
        this.userKid = userKidValue.toString()
    }
}
