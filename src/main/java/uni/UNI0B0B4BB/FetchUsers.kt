/*
 * Loads one page of followings or followers for a user and updates the paging refs from the
 * response. It appends the parsed users to the list and sends their follow flags in one batch
 * call. The loading ref is set for the whole request and reset in finally, even when the request
 * fails.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

internal suspend fun fetchUsers(userKid: ComputedRef<String>, loading: Ref<Boolean>, current: Ref<Number>, _getObjNumber: (obj: UTSJSONObject, k: String) -> Number, total: Ref<Number>, page: Ref<Number>, size: Ref<Number>, _getObjString: (obj: UTSJSONObject, k: String) -> String, _getObjBoolean: (obj: UTSJSONObject, k: String) -> Boolean, users: Ref<UTSArray<GenPagesNewsFansIndex.UserItemData>>) {
	val userKidValue = userKid.value;
	// An empty user key skips the request, and loading is never set.
	if (userKidValue.isEmpty()) {
		return;
	}
	loading.value = true;
	try {
		var params = FetchDataParams(userKidValue, page, size);
		// A current value of 0 selects followings, and any other value selects followers.
		var res: UTSPromise<UTSJSONObject> = if (numberEquals(current.value, 0)) {
			getFollowings(params);
		} else {
			getFollowers(params);
		}
		var data = await<UTSJSONObject>(res);
		val objRes = toJsonObj(data);
		if (objRes !== null) {
			val total_res = _getObjNumber(objRes, "total");
			val page_res = _getObjNumber(objRes, "page");
			val size_res = _getObjNumber(objRes, "size");
			total.value = total_res;
			// Page and size change only when the response gives a positive number, so zero or
			// negative values keep the requested ones.
			if (page_res > 0) {
				page.value = page_res;
			}
			if (size_res > 0) {
				size.value = size_res;
			}
			val items = objRes["items"];
			if (items != null && UTSArray.isArray(items)) {
				val list = items as UTSArray<UTSJSONObject>;
				val followUsers: UTSArray<BatchFollowUser> = UTSArray<BatchFollowUser>();
				var i: Number = 0;
				while (i < list.length) {
					val item = toJsonObj(list[i]);
					// Entries that don't convert to an object are skipped without stopping the
					// loop.
					if (item !== null) {
						val userData = GenPagesNewsFansIndex.UserItemData();
						userData.userKid = _getObjString(item, "userKid");
						userData.nickname = _getObjString(item, "nickname");
						userData.avatar = _getObjString(item, "avatar");
						userData.isFollow = _getObjBoolean(item, "isFollow");
						userData.mutual = _getObjBoolean(item, "mutual");
						// 获取vip相关字段
						userData.vip = _getObjNumber(item, "vip");
						userData.vipType = _getObjNumber(item, "vipType");
						userData.giftLevel = _getObjNumber(item, "giftLevel");
						// Users are appended, not replaced, and refresh clears the list before
						// asking for page one.
						users.value.push(userData);
						followUsers.push(BatchFollowUser(userData.userKid, userData.isFollow));
					}
					i = i + 1;
				}
				if (followUsers.length > 0) {
					batchSetFollowStatus(followUsers);
				}
			}
		}
	} catch (e: Throwable) {
		// Errors are only logged, and refs already assigned before the failure keep their new
		// values.
		console.error("获取数据失败:", e);
	} finally{
		loading.value = false;
	}
}
