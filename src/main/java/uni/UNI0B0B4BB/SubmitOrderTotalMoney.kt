/*
 * Copies a numeric Ref's value at construction time into totalMoney.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class SubmitOrderTotalMoney internal constructor(ref: Ref<Number>) : UTSJSONObject() {
    var totalMoney: Number = ref.value
}
