/*
 * Holds ten setup values (eight refs and two zero-argument functions) and, when invoked with no
 * arguments, passes them in constructor order to
 * GenPackageAPersionInfoSubmitOrder.invokeSetupLambda and returns its result. This lets that setup
 * state travel as a plain Function0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageAPersionInfoSubmitOrderLambda31 : Function0<Any?> {
    val `_ref0`: Ref<*>;
    val `_function1`: Function0<Any?>;
    val `_ref2`: Ref<*>;
    val `_function3`: Function0<Any?>;
    val `_ref4`: Ref<*>;
    val `_ref5`: Ref<*>;
    val `_ref6`: Ref<*>;
    val `_ref7`: Ref<*>;
    val `_ref8`: Ref<*>;
    val `_ref9`: Ref<*>;
    constructor(ref0: Ref<*>, function1: Function0<Any?>, ref2: Ref<*>, function3: Function0<Any?>, ref4: Ref<*>, ref5: Ref<*>, ref6: Ref<*>, ref7: Ref<*>, ref8: Ref<*>, ref9: Ref<*>){
        this.`_ref0` = ref0
        this.`_function1` = function1
        this.`_ref2` = ref2
        this.`_function3` = function3
        this.`_ref4` = ref4
        this.`_ref5` = ref5
        this.`_ref6` = ref6
        this.`_ref7` = ref7
        this.`_ref8` = ref8
        this.`_ref9` = ref9
    }
    /**
     * Argument order must match invokeSetupLambda's parameter list; because all refs share the
     * type Ref<*>, swapping two of them would still compile.
     */
    override fun invoke(): Any? {
        return GenPackageAPersionInfoSubmitOrder.invokeSetupLambda(this.`_ref0`, this.`_function1`, this.`_ref2`, this.`_function3`, this.`_ref4`, this.`_ref5`, this.`_ref6`, this.`_ref7`, this.`_ref8`, this.`_ref9`);
    }
}
