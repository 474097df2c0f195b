/*
 * A no-argument function object that keeps twelve Refs and, on each call, passes them in the same
 * order to GenPagesUserSubmitOrderIndex.computeFromRefs and returns its result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

public class ExternalSyntheticLambda20(
  private val ref0: Ref<Any?>,
  private val ref1: Ref<Any?>,
  private val ref2: Ref<Any?>,
  private val ref3: Ref<Any?>,
  private val ref4: Ref<Any?>,
  private val ref5: Ref<Any?>,
  private val ref6: Ref<Any?>,
  private val ref7: Ref<Any?>,
  private val ref8: Ref<Any?>,
  private val ref9: Ref<Any?>,
  private val ref10: Ref<Any?>,
  private val ref11: Ref<Any?>,
): () -> Any? {
  /**
   * The Refs are stored as given, so each call reads their values at that moment.
   */
  public override fun invoke(): Any? = GenPagesUserSubmitOrderIndex.computeFromRefs(this.ref0, this.ref1, this.ref2, this.ref3, this.ref4, this.ref5, this.ref6, this.ref7, this.ref8, this.ref9, this.ref10, this.ref11)
}
