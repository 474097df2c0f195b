/*
 * Passes its UTSJSONObject argument straight through to a GenPagesUserLoginIndex static call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SaveUserInfoFunction : Function1<UTSJSONObject, Unit> {
    override fun invoke(p1: UTSJSONObject) {
        return GenPagesUserLoginIndex.gen_saveUserInfo_fn(p1)
    }
}
