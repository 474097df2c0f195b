/*
 * A lazily created singleton that builds share content for a user profile and wraps the platform
 * clipboard, download and photo-album calls in promises. copyLink and saveImageToAlbum resolve on
 * the success callback and reject with the platform error, so callers can await them. User JSON is
 * copied by a stringify-then-parse round trip and read through the ShareUserInfo view. In that
 * view an empty string counts as a missing field, and defaults stay in place when parsing throws.
 * The current user's short key comes from synchronous storage, and the extension-number and
 * invite-code getters await that same lookup in a chain.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.downloadFile
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum
import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class ShareService {
	companion object {
		private var instance: ShareService? = null;

		/**
		 * Creates the instance on the first call and returns that same object on later calls.
		 */
		fun getInstance(): ShareService {
			if (instance == null) {
				instance = ShareService();
			}
			return instance!!;
		}
	}

	/**
	 * 分享到微信好友
	 */
	open fun shareToWeChat(shareData: UTSJSONObject): UTSPromise<Unit> {
		return UTSPromise<Unit>({ _, _ -> });
	}

	/**
	 * 分享到朋友圈
	 */
	open fun shareToMoments(shareData: UTSJSONObject): UTSPromise<Unit> {
		return UTSPromise<Unit>({ _, _ -> });
	}

	/**
	 * 分享到QQ好友
	 */
	open fun shareToQQ(shareData: UTSJSONObject): UTSPromise<Unit> {
		return UTSPromise<Unit>({ _, _ -> });
	}

	/**
	 * 分享到微博
	 */
	open fun shareToWeibo(shareData: UTSJSONObject): UTSPromise<Unit> {
		return UTSPromise<Unit>({ _, _ -> });
	}

	/**
	 * 复制链接
	 */
	open fun copyLink(url: String): UTSPromise<Unit> {
		return UTSPromise<Unit>({ resolve, reject ->
			setClipboardData(SetClipboardDataOptions(
				data = url,
				success = fun (_success: SetClipboardDataSuccess) {
					showToast(ShowToastOptions(
						title = "链接已复制",
						icon = "success"
					));
					// The toast call does not wait for the toast, so the promise resolves as soon
					// as the clipboard reports success.
					resolve(Unit)
				},
				fail = fun (fail: IClipBoardError) {
					console.error("复制链接失败:", fail);
					reject(fail)
				}
			))
		});
	}

	/**
	 * 构建分享链接
	 */
	open fun buildShareLink(userKid: String, referrerCode: String?): String {
		// For example, userKid "123" with referrerCode "ABC" gives the base URL plus
		// "/#/pagesUser/persionInfo/index?id=123&ref=ABC&autoJump=true". A referrer that is null
		// or only whitespace adds no ref parameter, and a non-blank one is appended untrimmed.
		var shareUrl = H5_SHARE_BASE_URL + "/#/pagesUser/persionInfo/index?id=" + userKid;

		// 添加推荐码参数
		if (referrerCode != null && referrerCode.trim() != "") {
			shareUrl += "&ref=" + referrerCode;
		}

		// 添加自动跳转参数
		shareUrl += "&autoJump=true";

		return shareUrl;
	}

	/**
	 * 获取当前用户的短号 (shortKid)
	 * 未找到短号时返回 null
	 */
	open fun getCurrentUserShortKid(): UTSPromise<String?> {
		// A missing storage entry or a parse error yields null rather than a rejected promise.
		return wrapUTSPromise(suspend w@{
			var raw: Any?
			try {
				raw = getStorageSync(SK_USER_INFO)
				if (raw == null) {
					return@w null
				}
				// The stored user info may be a JSON string or an already-parsed object, so only
				// the string form is parsed here.
				if (UTSAndroid.`typeof`(raw) === "string") {
					raw = JSON.parse(raw as String)
				}
				if (raw == null) {
					return@w null
				}
			} catch (e: Throwable) {
				console.error("获取用户短号失败:", e);
				return@w null
			}
			var shortKid: String? = null
			try {
				// The round trip through JSON turns either stored form into a UTSJSONObject that
				// can be read with get.
				val infoStr = JSON.stringify(raw)
				if (infoStr != null && infoStr != "") {
					val info = JSON.parse(infoStr) as UTSJSONObject
					val short = info.get("shortKid")
					if (short != null && short != "") {
						// A shortKid held as a number is converted in base 10 so the result is
						// returned as text.
						shortKid = toString_number_nullable(short, 10)
					}
				}
			} catch (e: Throwable) {
				// 解析失败时返回 null
			}
			return@w shortKid
		})
	}

	/**
	 * 获取当前用户的分机号（取自短号）
	 */
	open fun getCurrentUserExtensionNumber(): UTSPromise<String?> {
		return wrapUTSPromise(suspend w@{
			// This gives the same value as getCurrentUserShortKid, and getCurrentUserInviteCode in
			// turn awaits this method.
			return@w await<String?>(getCurrentUserShortKid())
		})
	}

	/**
	 * 获取当前用户的邀请码（即分机号）
	 */
	open fun getCurrentUserInviteCode(): UTSPromise<String?> {
		return wrapUTSPromise(suspend w@{
			return@w await<String?>(getCurrentUserExtensionNumber())
		})
	}

	/**
	 * 构建分享卡片消息文本
	 */
	open fun buildShareCardMessage(userInfo: UTSJSONObject, referrerCode: String?): String {
		// referrerCode is not passed on, so the card content depends only on userInfo.
		return buildProfileCardContent(userInfo)
	}

	/**
	 * 旧版分享卡片构建
	 */
	open fun buildShareCardMessageLegacy(userInfo: UTSJSONObject, referrerCode: String?): String {
		// These defaults stay in place for any field that is missing or empty in userInfo.
		var nickname = "用户";
		var liveCity = "远方";
		var sex = "未知";
		var shortKid = "";
		var signature = "";
		var avatarUrl = "";

		try {
			val userInfoStr = JSON.stringify(userInfo)

			if (userInfoStr != null && userInfoStr != "") {
				val userInfoObj = JSON.parse(userInfoStr) as UTSJSONObject as ShareUserInfo

				// kid，缺失时退回 id
				val kid = userInfoObj.kid
				val id = userInfoObj.id
				// kid takes precedence, and id is used only when kid is null or empty.
				if (kid != null && kid != "") {
					shortKid = kid.toString()
				} else if (id != null && id != "") {
					shortKid = id.toString()
				} else {
					shortKid = ""
				}

				// 其他字段
				val name = userInfoObj.nickname
				if (name != null && name != "") {
					nickname = name.toString()
				}

				val city = userInfoObj.liveCity
				if (city != null && city != "") {
					liveCity = city.toString()
				}

				val gender = userInfoObj.sex
				if (gender != null && gender != "") {
					sex = gender.toString()
				}

				val sign = userInfoObj.signature
				val image = userInfoObj.image
				val avatar = userInfoObj.avatar
				if (sign != null && sign != "") {
					signature = sign.toString()
				} else {
					signature = ""
				}

				// 头像
				if (image != null && image != "") {
					avatarUrl = image.toString()
				} else if (avatar != null && avatar != "") {
					avatarUrl = avatar.toString()
				} else {
					avatarUrl = ""
				}
			}
		} catch (e: Throwable) {
			// Only avatarUrl is reset here, so any field set before the exception keeps its parsed
			// value.
			avatarUrl = ""
		}

		val shareUrl = buildShareLink(shortKid, referrerCode)
		val bioText = if (signature != "") {
			signature
		} else {
			// Any value other than "女", including the default "未知", produces "男生".
			val genderText = if (sex == "女") "女生" else "男生"
			"来自" + liveCity + "的" + genderText + "，欢迎关注！"
		}
		// Five lines are joined with "\n": nickname, bio, link, avatar and shortKid. An empty
		// avatar or shortKid still leaves an empty line in the output.
		return _uA(
			nickname,
			bioText,
			shareUrl,
			avatarUrl,
			shortKid
		).join("\n")
	}

	/**
	 * 生成分享数据
	 */
	open fun generateShareData(userInfo: UTSJSONObject, baseUrl: String = H5_SHARE_BASE_URL + "/#/pagesUser/persionInfo/index"): UTSJSONObject {
		var userIdentifier: String? = null;
		var shortKid: String? = null;
		var nickname = "向导";
		var description = "发现专业向导，定制专属行程";
		var imageUrl = DEFAULT_SHARE_IMAGE;

		// 从传入的用户信息中提取数据
		try {
			val userInfoStr = JSON.stringify(userInfo);
			if (userInfoStr != null && userInfoStr != "") {
				val userJson = JSON.parse(userInfoStr) as UTSJSONObject;
				val userObj = userJson as ShareUserInfo;

				val id = userObj.id;
				// id is preferred for the route parameter, and kid is only the fallback applied
				// after parsing.
				userIdentifier = if (id != null && id != "") id.toString() else "";
				shortKid = "";

				val kid = userObj.kid;
				shortKid = if (kid != null && kid != "") kid.toString() else "";

				val name = userObj.nickname;
				if (name != null && name != "") {
					nickname = name.toString();
				}

				val signature = userObj.signature;
				if (signature != null && signature != "") {
					description = signature.toString();
				}

				// 没有 image 时退回 background 字段
				val image = userObj.image;
				if (image != null && image != "") {
					imageUrl = image.toString();
				} else {
					// background is read from the raw JSON because ShareUserInfo does not declare
					// it.
					val background = userJson.get("background");
					if (background != null && background != "") {
						imageUrl = toString_number_nullable(background, 10);
					}
				}
			}
		} catch (e: Throwable) {
			// 解析失败，使用默认值
		}

		// 使用 userIdentifier 作为路由参数，缺失时退回 kid
		if (userIdentifier == null || userIdentifier == "") {
			// For example, id "" and kid "88" make userIdentifier "88", so the url becomes baseUrl
			// + "?id=88".
			userIdentifier = if (shortKid != null && shortKid != "") shortKid else "";
		}

		var fullUrl = baseUrl;
		// When both id and kid are empty, the url is the bare baseUrl and userId is "".
		if (userIdentifier != "") {
			fullUrl = baseUrl + "?id=" + userIdentifier;
		}

		return _uO(
			"title" to (nickname + "的主页 - 网约向导趣游玩"),
			"desc" to description,
			"imageUrl" to imageUrl,
			"url" to fullUrl,
			"userId" to userIdentifier
		);
	}

	/**
	 * 设置微信分享配置（模拟）
	 */
	private fun setupWeChatShare(shareData: UTSJSONObject) {
		console.log("设置微信分享配置:", shareData)
	}

	/**
	 * 保存图片到相册
	 */
	open fun saveImageToAlbum(imageUrl: String): UTSPromise<Unit> {
		return UTSPromise<Unit>({ resolve, reject ->
			downloadFile(DownloadFileOptions(
				url = imageUrl,
				success = fun (success: DownloadFileSuccess) {
					// The file is downloaded to a temporary path first, and only a 200 status goes
					// on to save it. Any other status rejects without touching the album.
					if (numberEquals(success.statusCode, 200)) {
						saveImageToPhotosAlbum(SaveImageToPhotosAlbumOptions(
							filePath = success.tempFilePath,
							success = fun (_result: SaveImageToPhotosAlbumSuccess) {
								showToast(ShowToastOptions(
									title = "图片已保存",
									icon = "success"
								))
								resolve(Unit)
							},
							fail = fun (e: IMediaError) {
								console.error("保存图片失败:", e);
								reject(e)
							}
						))
					} else {
						reject(UTSError("图片下载失败"));
					}
				},
				fail = fun (fail: DownloadFileFail) {
					console.error("下载图片失败:", fail);
					reject(fail)
				}
			))
		})
	}

	/**
	 * 检查分享权限
	 */
	open fun checkShareAuth(): UTSPromise<Boolean> {
		return UTSPromise<Boolean>({ _, _ -> })
	}
}
