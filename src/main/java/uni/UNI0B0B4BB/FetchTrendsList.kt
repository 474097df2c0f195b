/*
 * Loads one page of the feed from the server and merges it into the page's list state. The paging
 * status in trendsPageData drives control: a refresh resets it to page 1 first, a "nomore" status
 * stops the request, and each successful response moves it to either "loadmore" with the next page
 * number or "nomore". Before the list is stored, items get a distance text when both the user and
 * the item have coordinates, and their like states are passed to batchSetLikeStatus in one batch.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.await

suspend fun fetchTrendsList(
  isRefresh: Boolean, trendsPageData: Ref<GenPagesBusinessFindIndex.PageListData>, trendsLoading: Ref<Boolean>,
  getUserKidFromStore: () -> String, userLatitude: Ref<Number>, userLongitude: Ref<Number>,
  trendsList: Ref<UTSArray<UTSJSONObject>>, getItemStringProp: (item: UTSJSONObject, key: String) -> String,
  getItemNumberProp: (item: UTSJSONObject, key: String) -> Number
): Unit {
  try {
      // 刷新时重置分页
      if (isRefresh) {
          // Resetting the status before the "nomore" check lets a refresh run even after the last
          // page was reached.
          trendsPageData.value.pageNumber = 1;
          trendsPageData.value.status = "loadmore";
      }
      
      if (trendsPageData.value.status == "nomore") {
          // Returning here still runs the finally block, so trendsLoading ends up false.
          return
      }
      
      trendsLoading.value = true;
      trendsPageData.value.status = "loading";
      
      val userKid = getUserKidFromStore();
      
      // 构建请求参数
      val param = _uO(
          "pageNumber" to trendsPageData.value.pageNumber,
          "pageSize" to trendsPageData.value.pageSize,
          "userKid" to userKid
      );
      
      // 功能开关已加载时，按开关决定是否显示共享数据
      if (isFeatureTogglesLoaded()) {
        // When the toggles are not loaded yet, this key is left out of the request.
        param["sharedDataEnabled"] = isSharedDataDisplayEnabled();
      }
      
      val res = await(requestInstance.post<UTSJSONObject?>(url = "/dynamic/v1/queryAllDynamic", data = param, showLoading = false));
      
      console.log("动态列表响应:", JSON.stringify(res));
      
      if (res != null) {
          // The stringify/parse round trip turns the response into a new plain UTSJSONObject that
          // can be read by key.
          val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
          val data = if (resData["data"] != null) JSON.parse(JSON.stringify(resData["data"])) as UTSJSONObject else null;
          
          // 处理动态列表数据
          var entities: UTSArray<Any?> = UTSArray();
          var count: Number = 0;
          if (data != null) {
              val entitiesRaw = data["entities"];
              val countRaw = data["count"];
              if (entitiesRaw != null && UTSArray.isArray(entitiesRaw)) {
                  entities = entitiesRaw as UTSArray<Any?>;
              }
              if (countRaw != null) {
                  // count is parsed from its text form, so "25" and 25 both give 25; a value that
                  // is not a number leaves count at 0, which makes this the last page.
                  val parsedCount = parseInt(countRaw.toString(10));
                  if (!isNaN(parsedCount)) {
                      count = parsedCount;
                  }
              }
          }
          
          console.log("动态列表数据 - entities数量:", entities.length, "count:", count);
          
          // 计算距离并添加到动态中
          val currentLat = userLatitude.value;
          val currentLng = userLongitude.value;
          
          // A coordinate of exactly 0 is treated as no location, for the user here and for each
          // item below.
          if (!numberEquals(currentLat, 0) && !numberEquals(currentLng, 0)) {
              var k: Number = 0;
              while (k < entities.length) {
                  val item = entities[k] as UTSJSONObject;
                  val latVal = getFloatProp(item, "latitude");
                  val lngVal = getFloatProp(item, "longitude");
                  
                  if (!numberEquals(latVal, 0) && !numberEquals(lngVal, 0)) {
                      val distanceText = calculateAndFormatDistance(currentLat, currentLng, latVal, lngVal);
                      // 创建新对象避免修改原对象
                      if (distanceText != "") {
                          // The item is copied before "distance" is added, and the copy replaces
                          // it in the array, so the parsed response object is left unchanged.
                          val newItem = JSON.parse(JSON.stringify(item)) as UTSJSONObject;
                          newItem["distance"] = distanceText;
                          entities[k] = newItem;
                      }
                  }
                  k = k + 1;
              }
          }
          
          // 从动态列表中提取动态kid和点赞状态，批量设置点赞状态
          if (entities.length > 0) {
              val dynamicList: UTSArray<UTSJSONObject> = UTSArray();
              var j: Number = 0;
              while (j < entities.length) {
                  val item = entities[j] as UTSJSONObject;
                  val dynKidRaw = getItemStringProp(item, "kid");
                  val isLike = getItemNumberProp(item, "isLike");
                  val likeNum = getItemNumberProp(item, "likeNum");
                  
                  // Items without a kid are left out of the like batch but are still shown in the
                  // list.
                  if (dynKidRaw != "") {
                      dynamicList.push(_uO(
                          "kid" to dynKidRaw,
                          "isLike" to isLike,
                          "likeNum" to likeNum
                      ));
                  }
                  j = j + 1;
              }
              
              // 批量设置点赞状态
              if (dynamicList.length > 0) {
                  batchSetLikeStatus(dynamicList);
              }
          }
          
          if (isRefresh) {
              // A refresh replaces the whole list with this page.
              trendsList.value = entities as UTSArray<UTSJSONObject>;
          } else {
              val tempList = trendsList.value;
              // 逐个追加新数据
              var i: Number = 0;
              while (i < entities.length) {
                  tempList.push(entities[i] as UTSJSONObject);
                  i = i + 1;
              }
              // tempList is the same array as trendsList.value, so writing it back passes the
              // grown array through the Ref setter.
              trendsList.value = tempList;
          }
          
          trendsPageData.value.total = count;
          
          // With pageSize 10 and count 25, pages 1 and 2 each leave the status at "loadmore", and
          // page 3 returns 5 items, which brings the list to 25 and sets "nomore". A page shorter
          // than pageSize also ends paging, even when count is larger.
          if (trendsList.value.length < count && entities.length >= trendsPageData.value.pageSize) {
              trendsPageData.value.status = "loadmore";
              trendsPageData.value.pageNumber += 1;
          } else {
              trendsPageData.value.status = "nomore";
          }
      }
  } catch (e: UTSError) {
      if (!isAuthError(e)) {
          handlePageError(e as Any, "获取动态列表", null);
      }
      // pageNumber is not advanced on failure, so the next load retries the same page.
      trendsPageData.value.status = "loadmore";  // 错误时恢复为加载更多状态
  } finally {
      trendsLoading.value = false;
  }
}
