/*
 * Adapts GenPagesUserSubmitOrderIndex.onPageLoad to the one-argument load callback. It holds the
 * page's reset and loader functions and its remark, city, guiderKid and orderKid refs, and passes
 * them along with the options on each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref

public class GenPagesUserSubmitOrderIndexOnPageLoad(
  private val resetPageState: () -> Any?,
  private val remark: Ref<Any?>,
  private val city: Ref<Any?>,
  private val guiderKid: Ref<Any?>,
  private val orderKid: Ref<Any?>,
  private val checkUserLogin: () -> Any?,
  private val Get_order_details: () -> Any?,
): (OnLoadOptions) -> Any? {
  /**
   * Forwards the page's OnLoadOptions last, after the captured functions and refs, to onPageLoad.
   */
  public override fun invoke(p1: OnLoadOptions): Any? = GenPagesUserSubmitOrderIndex.onPageLoad(this.resetPageState, this.remark, this.city, this.guiderKid, this.orderKid, this.checkUserLogin, this.Get_order_details, p1)
}
