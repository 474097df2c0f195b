package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

// Runs the wxLogin call and waits for its promise to resolve
suspend fun callWxLogin (params:UTSJSONObject):UTSJSONObject {
    // The result cast throws unless the promise resolves to a non-null UTSJSONObject.
    return await(wxLogin(params as UTSJSONObject)) as UTSJSONObject
}
