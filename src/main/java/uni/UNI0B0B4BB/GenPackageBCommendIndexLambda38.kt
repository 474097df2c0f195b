/*
 * Wraps thirteen captured functions and refs as a no-argument function. Each call forwards them,
 * in the same order, to GenPackageBCommendIndex.lambda38 and returns its result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageBCommendIndexLambda38(val function0: Function0<*>, val function1: Function0<*>, val ref2: Ref<*>, val ref3: Ref<*>, val function4: Function0<*>, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val ref8: Ref<*>, val ref9: Ref<*>, val ref10: Ref<*>, val function11: Function0<*>, val ref12: Ref<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenPackageBCommendIndex.lambda38(function0, function1, ref2, ref3, function4, ref5, ref6, ref7, ref8, ref9, ref10, function11, ref12);
    }
}
