/*
 * Grabs an order for the logged-in user acting as guide. It sends a login redirect when the user
 * is not logged in, skips the request when either kid is empty, and otherwise posts both kids. On
 * success it shows a toast and reloads the order list from the first page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 页面特定函数：抢单
suspend fun handleGrabOrder(checkIsLogin: () -> Boolean, getUserKidFromStore: () -> String, getItemStringProp: (item: UTSJSONObject, key: String) -> String, item: UTSJSONObject, fetchGrabOrderList: (refresh: Boolean) -> UTSPromise<Unit>): Unit {
  // 再次检查登录状态
  if (!checkIsLogin()) {
      navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
      return;
  }
  val guideKid = getUserKidFromStore();
  val orderKid = getItemStringProp(item, "kid");
  
  // Missing kids end the call quietly, with no request and no message.
  if (guideKid == "" || orderKid == "") {
      return;
  }
  
  try {
      val data = _uO("orderKid" to orderKid, "guideKid" to guideKid);
      await(requestInstance.post<Any?>(url = "/order/guide/grabOrder", data = data, showLoading = true));
      showToast(ShowToastOptions(title = "抢单成功", icon = "success"));
      // The reload promise is not awaited, so its failures are not caught by the catch block
      // below.
      fetchGrabOrderList(true);
  } catch (e: UTSError) {
      if (!isAuthError(e)) {
          handlePageError(e as Any, "抢单", null);
      }
  }
}
