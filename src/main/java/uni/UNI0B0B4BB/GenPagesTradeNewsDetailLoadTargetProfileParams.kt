/*
 * Parameter object, a UTSJSONObject subclass, whose two string fields kid and focusUserkid must
 * both be given at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class GenPagesTradeNewsDetailLoadTargetProfileParams : UTSJSONObject {
    constructor(kid: String, focusUserkid: String) : super() {
        this.kid = kid;
        this.focusUserkid = focusUserkid;
    }
    open var kid: String;
    open var focusUserkid: String;
}
