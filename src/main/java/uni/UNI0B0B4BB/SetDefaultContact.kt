/*
 * Sets the selected contact as the user's default travel contact, stopping with a toast at the
 * first failed check: no contact selected, no user info with a non-empty kid in the store, or an
 * empty id from getUserKid. It then builds the request params, awaits setDefaultTravelUser, shows
 * a success toast and calls getContactList. A throw anywhere in that later phase becomes a generic
 * failure toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun setDefaultContact(
  contactId: Ref<String>,
  getUserKid: () -> String,
  getContactList: () -> UTSPromise<Unit>
) {
  // 1. 检查是否选择了联系人
  if (contactId.value == null || contactId.value == "") {
    uni_showToast(ShowToastOptions(
      title= "请先选择联系人",
      icon= "none"
    ));
    return
  }

  // 2. 检查登录状态
  val userInfo = getUserInfoFromStore()
  val hasUserInfo = if (userInfo != null) {
    // Reading and stringifying kid is wrapped so that a throw there counts as not logged in
    // instead of escaping the function.
    try {
      userInfo.get("kid") != null && userInfo.get("kid").toString(10) != ""
    } catch (e: Throwable) {
      false
    }
  } else {
    false
  }

  if (!hasUserInfo) {
    uni_showToast(ShowToastOptions(
      title= "请先登录",
      icon= "none"
    ));
    return
  }

  try {
    // 3. 获取用户ID
    val userKid = getUserKid()
    // The store check above and this id are separate sources, and both must be non-empty before
    // the request.
    if (userKid == "") {
      uni_showToast(ShowToastOptions(
        title= "请先登录",
        icon= "none"
      ));
      return
    }

    // 4. 调用 API 设置默认常用联系人
    val params = JSON.parse<SetDefaultTravelUserParams>(JSON.stringify(_uO(
      "kid" to contactId.value,
      "userKid" to userKid
    )))!!

    // A rejected promise lands in the catch, so neither the success toast nor the list refresh
    // runs.
    setDefaultTravelUser(params).await()

    uni_showToast(ShowToastOptions(
      title= "设置成功",
      icon= "success"
    ));

    // 5. 刷新联系人列表
    getContactList();
  } catch (err: Throwable) {
    console.error("设置默认联系人失败:", err);
    uni_showToast(ShowToastOptions(
      title= "设置失败",
      icon= "none"
    ));
  }
}
