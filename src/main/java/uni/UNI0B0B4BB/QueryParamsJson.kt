/*
 * Query body for loading fortes; it takes the user kid's current computed value once, at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class QueryParamsJson : UTSJSONObject {
    var userKid: String
    constructor(currentUserKid: ComputedRef<String>) {
        this.userKid = currentUserKid.value
    }
}
