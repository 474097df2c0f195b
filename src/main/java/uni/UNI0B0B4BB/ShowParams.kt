/*
 * Get/set pair for a two-way bound show flag: get reads order.show, and set emits update:show
 * rather than writing it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.UTSJSONObject

open class ShowParams(order: GenComponentsCommonSubmitOrder, instance: ComponentInternalInstance) : UTSJSONObject() {
    var get = fun(): Boolean {
        return order.show
    }
    var set = fun(val_: Boolean) {
        instance.emit("update:show", val_)
    }
}
