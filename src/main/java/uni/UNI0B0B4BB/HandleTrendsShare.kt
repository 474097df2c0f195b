/*
 * Builds share data for the selected post and opens the share popup. handleTrendsShare reads the
 * post's fields and writes the payload (title, description, cover image, link and ids) into
 * sharePayload before any network work. It then awaits getChatList and passes the result to
 * assignShareChatList. That function fills shareChatList from the result, or from fallbacks read
 * out of chatList. A failed fetch leaves an empty list, and the popup is shown either way.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.substring
import io.dcloud.uts.toString

private const val DEFAULT_SHARE_IMAGE = "https://cdn.share.example/iconimages/share_default.png"

/** 动态分享：组装分享数据、加载会话列表后弹出分享面板（异步） */
public suspend fun handleTrendsShare(
  selectedTrendsItem: Ref<UTSJSONObject?>,
  sharePayload: Ref<UTSJSONObject?>,
  userStore: UTSJSONObject,
  shareChatList: Ref<UTSArray<UTSJSONObject>>,
  chatList: Any?,
  showSharePopup: Ref<Boolean>
) {
  // With nothing selected, the function returns before the payload, the chat list or the popup is
  // touched.
  if (selectedTrendsItem.value == null) return
  val item = selectedTrendsItem.value!!
  val kid = getStringProp(item, "kid")
  val discoverContent = getStringProp(item, "discoverContent")
  val userKid = getStringProp(item, "userKid")
  // Content longer than TEXT_PREVIEW_LENGTH keeps exactly that many leading characters plus "...".
  // For example, content one character over the limit loses its last character and gains the three
  // dots.
  val title = if (discoverContent.length > TEXT_PREVIEW_LENGTH) discoverContent.substring(0, TEXT_PREVIEW_LENGTH) + "..." else discoverContent
  val picList = getArrayProp(item, "picList")
  var cover = DEFAULT_SHARE_IMAGE
  if (picList.length > 0) {
    val firstPic = picList[0]
    // The first picture may be a plain URL string or an object.
    var url = firstPic.toString(10)
    // An object stringifies to "[object Object]" or empty. In that case the URL comes from its
    // picUrl field, and the default image is used if that is empty too.
    if (url == "" || url == "[object Object]") {
      url = getStringProp(firstPic, "picUrl")
      if (url == "") url = DEFAULT_SHARE_IMAGE
    }
    cover = url
  }
  val shareUrl = "https://m.share.example/#/pagesBusiness/commend/index?kid=$kid"
  // The payload is set before the chat list is fetched, so it is in place even when the fetch
  // fails.
  sharePayload.value = _uO(
    "title" to title,
    "desc" to discoverContent,
    "summary" to discoverContent,
    "imageUrl" to cover,
    "url" to shareUrl,
    "link" to shareUrl,
    "discoverKid" to kid,
    "userId" to userKid
  )
  try {
    val chatListResult = await(getChatList(userStore))
    assignShareChatList(chatListResult, chatList, shareChatList)
  } catch (error: Throwable) {
    handleSilentError(error, "[PersionInfo] 获取会话列表(动态分享)")
    // A failed fetch clears any previous list rather than keeping stale entries, and the popup
    // still opens below.
    shareChatList.value = UTSArray()
  }
  showSharePopup.value = true
}

/**
 * Sources are tried in order: the fetched result if it is an array, then chatList itself, then
 * chatList's value field, then its list field. The first non-empty array found is used, otherwise
 * an empty array.
 */
private suspend fun assignShareChatList(
  chatListResult: Any?,
  chatList: Any?,
  shareChatList: Ref<UTSArray<UTSJSONObject>>
) {
  val resultList = chatListResult as? UTSArray<UTSJSONObject>
  try {
    // 1) getChatList 已返回数组
    if (resultList != null && UTSArray.isArray(resultList)) {
      shareChatList.value = resultList
      return
    }
    try {
      var finalList = UTSArray<UTSJSONObject>()
      // 2) chatList 原始值
      try {
        // The JSON round trip turns chatList into a plain parsed value, so an array passed
        // directly is picked up here.
        val parsed = JSON.parse(JSON.stringify((chatList)))
        if (UTSArray.isArray(parsed)) {
          finalList = parsed as UTSArray<UTSJSONObject>
        }
      } catch (error: Throwable) {
        handleSilentError(error, "[PersionInfo] 解析chatList原始数据")
      }
      // The value and list fields are only inspected when chatList itself yielded no entries.
      if (numberEquals(finalList.length, 0)) {
        // 3) chatList.value / chatList.list
        try {
          val listObjUnknown = toJsonObj(chatList)
          if (listObjUnknown != null) {
            try {
              val valueField = listObjUnknown["value"]
              if (valueField != null) {
                val parsed = JSON.parse(JSON.stringify(valueField))
                if (UTSArray.isArray(parsed)) {
                  finalList = parsed as UTSArray<UTSJSONObject>
                }
              }
            } catch (error: Throwable) {
              handleSilentError(error, "[PersionInfo] 解析chatList.value")
            }
            // The list field is checked after value, so when both parse as arrays the list field
            // wins.
            try {
              val listField = listObjUnknown["list"]
              if (listField != null) {
                val parsed = JSON.parse(JSON.stringify(listField))
                if (UTSArray.isArray(parsed)) {
                  finalList = parsed as UTSArray<UTSJSONObject>
                }
              }
            } catch (error: Throwable) {
              handleSilentError(error, "[PersionInfo] 解析chatList.list")
            }
          }
        } catch (error: Throwable) {
          handleSilentError(error, "[PersionInfo] 转换chatList为JSON对象")
        }
      }
      shareChatList.value = if (finalList.length > 0) finalList else UTSArray()
    } catch (error: Throwable) {
      shareChatList.value = UTSArray()
    }
  } catch (error: Throwable) {
    handleSilentError(error, "[PersionInfo] 动态分享会话列表赋值")
  }
}
