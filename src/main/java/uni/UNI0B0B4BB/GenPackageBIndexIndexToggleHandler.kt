/*
 * Wraps the stored refs and callback as a function that takes a Boolean, so that handleToggle can
 * be passed where such a function is expected.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageBIndexIndexToggleHandler(private val ref0: Ref<Any?>, private val ref1: Ref<Any?>, private val ref2: Ref<Any?>, private val ref3: Ref<Boolean>, private val ref4: Ref<Number>, private val ref5: Ref<Number>, private val ref6: Ref<Boolean>, private val ref7: Ref<Boolean>, private val callback: () -> Unit) : (Boolean) -> Any? {
    override fun invoke(value: Boolean): Any? {
        // Arguments keep constructor order with the toggle value last, and handleToggle's result
        // is returned as is.
        return GenPackageBIndexIndex.handleToggle(ref0, ref1, ref2, ref3, ref4, ref5, ref6, ref7, callback, value)
    }
}
