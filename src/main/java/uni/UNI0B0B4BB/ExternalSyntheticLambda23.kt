package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref

public class ExternalSyntheticLambda23(
  private val function0: () -> Any?,
  private val ref1: Ref<Any?>,
  private val ref2: Ref<Any?>,
  private val ref3: Ref<Any?>,
  private val ref4: Ref<Any?>,
  private val function5: () -> Any?,
  private val function6: () -> Any?,
): (OnLoadOptions) -> Any? {
  /**
   * Forwards the page's OnLoadOptions last, after the captured functions and refs, to onPageLoad.
   */
  public override fun invoke(p1: OnLoadOptions): Any? = GenPagesUserSubmitOrderIndex.onPageLoad(this.function0, this.ref1, this.ref2, this.ref3, this.ref4, this.function5, this.function6, p1)
}
