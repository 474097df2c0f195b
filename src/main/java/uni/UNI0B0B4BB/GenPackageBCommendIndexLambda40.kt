package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref

class GenPackageBCommendIndexLambda40(val function0: Function0<*>, val function1: Function0<*>, val ref2: Ref<*>, val ref3: Ref<*>, val function4: Function1<*, *>) : Function1<Any?, Any?> {
    /**
     * The options come in untyped. Anything that is not OnLoadOptions throws ClassCastException
     * here.
     */
    override fun invoke(options: Any?): Any? {
        return GenPackageBCommendIndex.lambda40(function0, function1, ref2, ref3, function4, options as OnLoadOptions);
    }
}
