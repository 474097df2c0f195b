/*
 * Request parameters for queryUserForte, carrying the user's kid as a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPackageBIndexComponentsAddGuideLoadSpecialitiesParams : UTSJSONObject {
    var userKid: String;
    constructor(userKid: String) : super() {
        this.userKid = userKid;
    }
}
