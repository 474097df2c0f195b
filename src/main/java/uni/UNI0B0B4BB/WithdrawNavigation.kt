/*
 * Navigates to the /pagesUser/wallet/withdraw page and returns navigateTo's promise so callers can
 * await or chain it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSPromise

/** 跳转到提现页面 */
fun withdrawNavigation(): UTSPromise<AsyncApiSuccessResult> {
  return navigateTo(NavigateToOptions(url = "/pagesUser/wallet/withdraw"))
}
