/*
 * Holds paging state for an order list. reset restarts loading, and nextPage moves to the next
 * page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus

// 订单列表相关类型定义
open class PageInfoData {
	open var pageNumber: Number = 1
	open var pageSize: Number = 10
	open var list: UTSArray<UTSJSONObject> = UTSArray()
	open var status: String = "loadmore"
	open var userKid: String = ""
	init{
		pageNumber = 1
		pageSize = 10
		list = UTSArray<UTSJSONObject>()
		status = "loadmore"
		userKid = ""
	}
	/**
	 * Keeps pageSize and userKid; only the page, list and status go back to their defaults.
	 */
	open fun reset(){
		this.pageNumber = 1
		this.list = UTSArray<UTSJSONObject>()
		this.status = "loadmore"
	}
	open fun nextPage(){
		// Moves page 1 to page 2, using the imported UTS plus on Number.
		this.pageNumber = this.pageNumber.plus(1)
	}
}
