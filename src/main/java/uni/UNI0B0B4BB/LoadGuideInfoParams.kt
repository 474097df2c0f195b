/*
 * Request parameters for loading guide info, where an empty currentUserKid falls back to userKid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LoadGuideInfoParams (
    userKid: String,
    currentUserKid: String,
): UTSJSONObject(){
    var userKid: String = userKid
    var currentUserKid: String = if (currentUserKid != "") currentUserKid else userKid
}
