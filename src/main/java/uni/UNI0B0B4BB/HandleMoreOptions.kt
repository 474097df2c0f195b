/*
 * Builds the share data for one feed item, loads the chat list the item can be sent to, and then
 * opens the share popup. The title, summary and image come from the item through the getter
 * functions the caller passes in. The link is built from the item's kid, plus a referrer short id
 * when one can be found. Results go into the sharePayload and shareChatList refs, and
 * showSharePopup is set true only after both are filled. Errors are passed to handleSilentError
 * and replaced with defaults rather than thrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.substring
import io.dcloud.uts.toString_number_nullable

/**
 * This is a suspend function because it awaits getChatList. Every failure is caught inside it, so
 * the caller only ever sees the refs updated and the popup shown.
 */
suspend fun handleMoreOptions(currentShareItem: Ref<UTSJSONObject>, item: UTSJSONObject, getItemStringProp: (item: UTSJSONObject, key: String) -> String, getItemNumberProp: (item: UTSJSONObject, key: String) -> Number, getItemArrayProp: (item: UTSJSONObject, key: String) -> UTSArray<UTSJSONObject>, userStore: UTSJSONObject, getUserKidFromStore: () -> String, sharePayload: Ref<UTSJSONObject>, shareChatList: Ref<UTSArray<UTSJSONObject>>, showSharePopup: Ref<Boolean>) {
	console.log("[Find] handleMoreOptions called - 分享动态");
	currentShareItem.value = item;
	// 构建分享数据
	var title: String = "网约向导趣游玩";
	var summaryText: String = "发现精彩动态，一起来看看吧！";
	var imageUrl: String = "https://static.shareapp.example/iconimages/share_default.png";
	// If anything in this block throws, the outer catch replaces the whole payload with defaults
	// and an empty link, and any values already built are dropped.
	try {
		// 获取动态信息
		var nickName: String = getItemStringProp(item, "nickName");
		if (nickName != "") {
			title = "${nickName}的动态";
		}
		// 获取动态内容
		var discoverContent: String = getItemStringProp(item, "discoverContent");
		if (discoverContent != "") {
			// For example, 60 characters of content become the first 50 plus "...", while content
			// of exactly 50 characters is kept whole.
			summaryText = if (discoverContent.length > 50) {
				"${(discoverContent.substring(0, 50))}...";
			} else {
				discoverContent;
			};
		}
		// 获取图片
		var insertType: Number = getItemNumberProp(item, "insertType");
		// An insertType of 1 takes the image from the first picList entry, and 3 takes it from
		// videoPic. Any other value keeps the default image.
		if (numberEquals(insertType, 1)) {
			var picList: UTSArray<UTSJSONObject> = getItemArrayProp(item, "picList");
			if (picList.length > 0) {
				var firstPic = picList[0];
				try {
					var picUrl: String = firstPic.toString();
					// An entry whose string form starts with "http" is used as it is. Otherwise its
					// picUrl field is read. A failure keeps the previous image.
					if (picUrl != "" && picUrl.indexOf("http") == 0) {
						imageUrl = picUrl;
					} else {
						picUrl = getItemStringProp(firstPic, "picUrl");
						if (picUrl != "") {
							imageUrl = picUrl;
						}
					}
				} catch (e: Throwable) {
					handleSilentError(e, "获取图片URL");
				}
			}
		} else if (numberEquals(insertType, 3)) {
			var videoPic: String = getItemStringProp(item, "videoPic");
			if (videoPic != "") {
				imageUrl = videoPic;
			}
		}
		// 构建分享链接
		var discoverKid: String = getItemStringProp(item, "kid");
		var link: String = "https://m.shareapp.example/#/pagesBusiness/commend/index?kid=${discoverKid}";
		// 添加推广短号到链接参数
		var referrerShortKid: String = "";
		// The referrer short id is looked for in three places: getUserShortKid, then userInfo in
		// userStore, then the current user's cached profile. Each source is tried only while the
		// id is still empty.
		try {
			referrerShortKid = getUserShortKid();
			if (referrerShortKid == "") {
				var state = toJsonObj(userStore);
				if (state != null) {
					var userInfoRaw = state["userInfo"];
					if (userInfoRaw != null) {
						// The userInfo value is turned into a string and parsed back, so that it
						// can be read as a UTSJSONObject whatever form the store holds it in.
						var userInfoStr = JSON.stringify(userInfoRaw);
						if (userInfoStr != null && userInfoStr != "") {
							var userInfo = JSON.parse(userInfoStr) as UTSJSONObject;
							var shortKidRaw = userInfo["shortKid"];
							if (shortKidRaw != null) {
								var shortKidFromStore = shortKidRaw.toString_number_nullable(10);
								if (shortKidFromStore != "") {
									referrerShortKid = shortKidRaw.toString_number_nullable(10);
								}
							}
						}
					}
				}
			}
			if (referrerShortKid == "") {
				var currentUserKid = getUserKidFromStore();
				if (currentUserKid != "") {
					try {
						// The current user's kid is passed as both arguments. When the profile has
						// a shortKid, it is also written into user info through
						// updateUserInfoAction.
						var cachedProfile = getCachedProfile(currentUserKid, currentUserKid);
						if (cachedProfile != null) {
							var profileObj: UTSJSONObject = cachedProfile;
							var cachedShortKid = profileObj["shortKid"];
							if (cachedShortKid != null) {
								var shortKidStr = cachedShortKid.toString_number_nullable(10);
								if (shortKidStr != "") {
									referrerShortKid = cachedShortKid.toString_number_nullable(10);
									console.log("[handleShare] 从缓存profile获取推广短号:", referrerShortKid);
									updateUserInfoAction(fun(info: UTSJSONObject) {
										info["shortKid"] = referrerShortKid;
									});
								}
							}
						}
					} catch (_: Throwable) {}
				}
			}
			if (referrerShortKid != "") {
				// The base link already contains "?kid=", so ref is added with "&". For example,
				// kid abc and short id 123 give "...?kid=abc&ref=123".
				if (link.indexOf("?") >= 0) {
					link = "${link}&ref=${referrerShortKid}";
				} else {
					link = "${link}?ref=${referrerShortKid}";
				}
			}
		} catch (e: Throwable) {
			handleSilentError(e, "获取推广短号");
		}
		// 组装分享数据
		sharePayload.value = _uO("title" to title, "summary" to summaryText, "desc" to summaryText, "link" to link, "url" to link, "imageUrl" to imageUrl, "userId" to "", "referrerShortKid" to referrerShortKid, "discoverKid" to discoverKid);
		console.log("[handleMoreOptions] 分享数据构建完成:");
		console.log("[handleMoreOptions] - title:", title);
		console.log("[handleMoreOptions] - desc:", summaryText);
		console.log("[handleMoreOptions] - imageUrl:", imageUrl);
		console.log("[handleMoreOptions] - link:", link);
	} catch (err: Throwable) {
		handleSilentError(err, "构建分享数据");
		sharePayload.value = _uO("title" to "网约向导趣游玩", "summary" to "发现精彩动态，一起来看看吧！", "desc" to "发现精彩动态，一起来看看吧！", "link" to "", "url" to "", "imageUrl" to "https://static.shareapp.example/iconimages/share_default.png", "userId" to "", "referrerShortKid" to "");
	}
	// 获取会话列表
	try {
		// A null or non-array result falls through to reading chatListRef instead.
		var listResult = await(getChatList(userStore)) as UTSArray<UTSJSONObject>?;
		console.log("[Find] getChatListFn result:", JSON.stringify(listResult));
		try {
			if (listResult != null && UTSArray.isArray(listResult)) {
				shareChatList.value = listResult;
				console.log("[Find] assigned result to shareChatList, new length:", shareChatList.value.length);
			} else {
				try {
					var parsedValue: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>();
					try {
						// chatListRef is serialized and parsed again. It is first read as a bare
						// array, then through its "value" field, so both shapes are covered.
						var raw = JSON.parse(JSON.stringify(chatListRef));
						if (UTSArray.isArray(raw)) {
							parsedValue = raw as UTSArray<UTSJSONObject>;
						}
					} catch (_: Throwable) {}
					if (numberEquals(parsedValue.length, 0)) {
						try {
							var rawV = (JSON.parse(JSON.stringify(chatListRef)) as UTSJSONObject)["value"];
							if (rawV != null) {
								var parsedV = JSON.parse(JSON.stringify(rawV));
								if (UTSArray.isArray(parsedV)) {
									parsedValue = parsedV as UTSArray<UTSJSONObject>;
								}
							}
						} catch (_: Throwable) {}
					}
					// If neither reading yields entries, the list is set to a fresh empty array.
					if (parsedValue.length > 0) {
						shareChatList.value = parsedValue;
					} else {
						// 无会话时兜底为空数组
						shareChatList.value = UTSArray<UTSJSONObject>();
					}
					console.log("[Find] used fallback chatList, length:", shareChatList.value.length);
				} catch (_: Throwable) {
					shareChatList.value = UTSArray<UTSJSONObject>();
				}
			}
		} catch (e: Throwable) {
			handleSilentError(e, "解析会话列表");
		}
	} catch (error: Throwable) {
		// A failed await also resets the list to empty. The popup is still shown afterwards.
		handleSilentError(error, "获取会话列表");
		// 发生错误时重置为空数组
		shareChatList.value = UTSArray<UTSJSONObject>();
	}
	// 显示分享弹窗
	showSharePopup.value = true;
}
