/*
 * A callable with no arguments that stores a submit-order component, a string Ref and six
 * callbacks, and on each call hands all of them, in constructor order, to
 * GenComponentsCommonSubmitOrder.runSetupAction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class ExternalSyntheticLambda38(val order: GenComponentsCommonSubmitOrder,
  val action: () -> Unit,
  val action1: () -> Unit,
  val action2: () -> UTSArray<SubmitOrderCouponEntry>,
  val ref: Ref<String>,
  val action3: (type: String, finallyValue: Any) -> Unit,
  val action4: () -> Unit) : () -> Unit {
  override fun invoke() {
    return GenComponentsCommonSubmitOrder.runSetupAction(order,action,action1,action2,ref,action3,action4)
  }
}
