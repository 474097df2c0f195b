/*
 * Request body for loading route data. It carries only the kid read from the form Ref when it is
 * built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class LoadRouteDataParams internal constructor(kidFormRef: Ref<String>) : UTSJSONObject() {
    var kid: String;
    init {
        this.kid = kidFormRef.value;
    }
}
