/*
 * Loads a user's custom routes page by page into a PageInfoData, turning each entity into a
 * HomeRouteItem that is both a JSON object and a RouteItem. The status moves to loading, then to
 * nomore or loadmore on success, and back to loadmore after a logged failure.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO

// 主页“定制”列表的一项：既是接口返回的对象，也是路线列表组件（RouteList）读取的 RouteItem
class HomeRouteItem : UTSJSONObject, RouteItem {
	override var id: String
	override var title: String
	override var days: Number
	override var nights: Number
	override var destination: String
	override var price: Number
	override var coverImage: String
	override var tags: UTSArray<String>
	override var bookingCount: Number
	/**
	 * Maps server fields to RouteItem names; for example, lineTitle becomes title and orderCount
	 * becomes bookingCount. tags always starts empty.
	 */
	constructor(line: Any) {
		this.id = getStringProp(line, "kid")
		this.title = getStringProp(line, "lineTitle")
		this.days = getNumberProp(line, "days")
		this.nights = getNumberProp(line, "nights")
		this.destination = getStringProp(line, "lineAddress")
		this.price = getNumberProp(line, "tripPrice")
		this.coverImage = getStringProp(line, "coverImage")
		this.tags = _uA()
		this.bookingCount = getNumberProp(line, "orderCount")
	}
}

// 加载一页用户的定制路线到 pageInfo：第 1 页替换列表，其后追加；不足一页即“没有更多”
fun loadUserRoutes(pageInfo: PageInfoData): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend w@{
		pageInfo.status = "loading"
		try {
			val res = await(getRouteList(_uO("userKid" to pageInfo.userKid, "pageNumber" to pageInfo.pageNumber, "pageSize" to pageInfo.pageSize)))
			val entities = getArrayProp(getResponseData(res), "entities")
			val items = UTSArray<UTSJSONObject>()
			// Null entities are skipped, so they do not count toward the page-size check below.
			entities.forEach(fun(line: Any?) { if (line != null) items.push(HomeRouteItem(line)) })
			// Page 1 replaces the list; any later page appends to the existing one.
			if (numberEquals(pageInfo.pageNumber, 1)) pageInfo.list = items else items.forEach(fun(it: UTSJSONObject) { pageInfo.list.push(it) })
			// With pageSize 10, 7 items give nomore and 10 give loadmore, even when no further
			// page exists.
			pageInfo.status = if (items.length < pageInfo.pageSize) "nomore" else "loadmore"
			return@w true
		} catch (e: Throwable) {
			handleSilentError(e, "加载定制路线")
			// A failure leaves the list as it was, and loadmore allows another attempt.
			pageInfo.status = "loadmore"
			return@w false
		}
	})
}
