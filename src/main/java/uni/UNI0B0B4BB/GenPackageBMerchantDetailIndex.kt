/*
 * Builds the merchant detail page from refs and a render function, reading each merchant field
 * under several possible key names. On load, merchantId comes from the query, loadMerchantInfo
 * fills merchant, and loadGuides asks loadMerchantGuides for the first guide page.
 * loadMerchantGuides is handed the paging refs and helpers defined here, including loadCityGuides.
 * Scrolling to the bottom advances guidePage and loads the next page from the source named in
 * guideSource, so both loaders share one set of paging refs. The page is drawn as a cover image,
 * an info card, the guide list, a call button and a fullscreen loading overlay.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.makePhoneCall as uni_makePhoneCall
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Merchant ("玩处") detail page: cover, name, address, opening hours, cost per person and
 * description, a call button, and the guides who serve the merchant. The packageB home opens it
 * with ?id=, search results with ?kid= (GenPackageBMerchantInfoIndex). Loading is done by the
 * pieces beside it: loadMerchantInfo, and loadMerchantGuides, which falls back to the guides of the
 * merchant's city when the merchant has none.
 */
open class GenPackageBMerchantDetailIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
	companion object {
		/**
		 * Every ref below belongs to one page instance and is read by the render function, so
		 * assigning .value redraws the page.
		 */
		var setup: (__props: Page) -> Any? = fun(__props): Any? {
			val merchantId = ref("")
			val loading = ref(false)
			val merchant = ref(UTSJSONObject())
			val guideList = ref(UTSArray<Any?>())
			// Paging starts at page 1 with 10 guides per page, and guideTotal holds the count the
			// server last reported.
			val guidePage = ref<Number>(1)
			val guideSize = ref<Number>(10)
			val guideTotal = ref<Number>(0)
			val guideHasMore = ref(true)
			val guideLoading = ref(false)
			// "merchant" while the merchant's own guides are listed, "city" after the fallback
			val guideSource = ref("merchant")
			// Handed to loadMerchantGuides together with guideSource and set there, since no code
			// on this page writes it.
			val guideTriedFallback = ref(false)
			// The first non-empty merchant field among the names (the list and detail use several)
			val field = fun(keys: UTSArray<String>): String {
				// Keys are tried in the given order. With city empty and cityName set, _uA("city",
				// "cityName") yields the cityName value. When every key is empty the result is an
				// empty string, which the render function and callMerchant treat as missing.
				for (k in keys) {
					val v = getString(merchant.value, k)
					if (v != "") {
						return v
					}
				}
				return ""
			}
			// These two helpers are passed to loadMerchantInfo and loadMerchantGuides, so the
			// loaders read the code and the data object the same way this page does.
			val responseCode = fun(res: Any): Number {
				return getNumber(res, "code")
			}
			val responseData = fun(res: Any): UTSJSONObject? {
				// Gives null when the response or its data field is not a JSON object, and
				// loadCityGuides then leaves everything as it was.
				return toJsonObj(toJsonObj(res)?.get("data"))
			}
			// Guides without a memberGuideKid cannot be opened and are dropped
			val normalizeGuide = fun(raw: Any?): UTSJSONObject? {
				val g = toJsonObj(raw)
				// A guide such as {memberGuideKid: ""} becomes null and is skipped by the callers.
				return if (g != null && getString(g, "memberGuideKid") != "") g else null
			}
			val loadCityGuides = fun(refresh: Boolean): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					// A refresh starts again from page 1 with an empty list. Otherwise the caller
					// has already advanced guidePage and the new rows are appended.
					if (refresh) {
						guidePage.value = 1
						guideList.value = UTSArray()
					}
					// Set before the request is sent, so a scroll during the call already pages
					// the city list.
					guideSource.value = "city"
					// The city name is read from merchant at the moment of the call.
					val res = await(getGuiderList(_uO("pageNumber" to guidePage.value, "pageSize" to guideSize.value, "userCityName" to field(_uA("city", "cityName")))))
					// Without data, the list, the total and guideHasMore keep their earlier
					// values.
					val data = responseData(res) ?: return@w
					val list = guideList.value
					val entities = data["entities"]
					var received = false
					if (entities != null && UTSArray.isArray(entities)) {
						// received looks at the raw page before normalizeGuide drops rows, so a
						// page made only of unusable guides still counts as received.
						received = (entities as UTSArray<Any?>).isNotEmpty()
						(entities as UTSArray<Any?>).forEach { item -> normalizeGuide(item)?.let { list.push(it) } }
					}
					guideList.value = list
					guideTotal.value = getNumber(data, "count")
					// More pages are expected only when this page had rows and the pages so far do
					// not reach the count. With size 10 and count 25, page 2 gives 20 < 25 (true)
					// and page 3 gives 30 < 25 (false). An empty page ends paging even when the
					// count is higher.
					guideHasMore.value = received && guidePage.value * guideSize.value < guideTotal.value
				})
			}
			val loadGuides = fun(refresh: Boolean): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					// The merchant's own guide page, and any switch to the city list, are
					// delegated to loadMerchantGuides, which receives every ref and helper it
					// works with.
					loadMerchantGuides(merchantId, guideLoading, refresh, guidePage, guideList, guideHasMore, guideSource, guideTriedFallback, responseCode, responseData, guideTotal, loadCityGuides, guideSize, normalizeGuide)
				})
			}
			val openGuide = fun(item: Any?) {
				val kid = getStringProp(item, "memberGuideKid")
				// An item without memberGuideKid does nothing when tapped, so no profile is opened
				// with an empty id.
				if (kid != "") {
					uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid))
				}
			}
			val callMerchant = fun() {
				// The phone number is looked up under three key names in order. When none is set,
				// a toast is shown and no call is placed.
				val phone = field(_uA("contactPhone", "phone", "merchantPhone"))
				if (phone == "") {
					uni_showToast(ShowToastOptions(title = "暂无联系电话", icon = "none"))
					return
				}
				uni_makePhoneCall(MakePhoneCallOptions(phoneNumber = phone))
			}
			onLoad(fun(options: OnLoadOptions?) {
				val query = toJsonObj(options)
				// id wins, and kid is read only when id is empty, so both ?id= and ?kid= fill
				// merchantId.
				merchantId.value = getString(query, "id").ifEmpty { getString(query, "kid") }
				wrapUTSPromise(suspend {
					// The callback replaces merchant with the returned data, or with an empty
					// object when the data is not JSON.
					loadMerchantInfo(merchantId, loading, responseCode, responseData, fun(apiData: Any) {
						merchant.value = toJsonObj(apiData) ?: UTSJSONObject()
					})
					// Runs after loadMerchantInfo returns and requests the first guide page with
					// refresh set.
					await(loadGuides(true))
				})
			})
			// The next page comes from whichever source the list shows now
			onReachBottom(fun() {
				// Nothing happens once guideHasMore is false or while guideLoading is set.
				if (!guideHasMore.value || guideLoading.value) {
					return
				}
				// The page number is advanced here, before the load, and both loaders read it from
				// guidePage.
				guidePage.value = guidePage.value + 1
				// The page goes to loadCityGuides directly once the city fallback is active, and
				// back through loadMerchantGuides otherwise.
				if (guideSource.value == "city") loadCityGuides(false) else loadGuides(false)
			})
			return fun(): Any? {
				// These values are recomputed on every render, so they follow merchant once it has
				// loaded.
				val cover = field(_uA("coverImage", "merchantImage", "shopImage", "image"))
				val cost = field(_uA("avgCost", "perCapita", "price"))
				val hours = field(_uA("businessHours", "openTime"))
				return _cE("scroll-view", _uM("class" to "page", "scroll-y" to "true"), _uA(
					if (cover != "") _cE("image", _uM("class" to "cover", "src" to cover, "mode" to "aspectFill")) else _cC("v-if", true),
					_cE("view", _uM("class" to "card"), _uA(
						_cE("text", _uM("class" to "name"), _tD(field(_uA("merchantName", "shopName", "name"))), 1),
						_cE("text", _uM("class" to "line"), _tD(field(_uA("category", "type"))), 1),
						_cE("text", _uM("class" to "line"), "地址：" + field(_uA("merchantAddress", "address", "businessArea"))),
						if (hours != "") _cE("text", _uM("class" to "line"), "营业时间：" + hours) else _cC("v-if", true),
						if (cost != "") _cE("text", _uM("class" to "line orange"), "人均 ¥" + cost) else _cC("v-if", true),
						_cE("text", _uM("class" to "desc"), _tD(field(_uA("merchantDescribe", "description", "intro"))), 1)
					)),
					_cE("view", _uM("class" to "card"), _uA(
						_cE("text", _uM("class" to "title"), if (guideSource.value == "city") "同城向导" else "商家向导"),
						_cE(Fragment, null, RenderHelpers.renderList(guideList.value, fun(item, index, __index, _cached): Any {
							return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to index, "data" to item, "onClick" to openGuide), null, 8, _uA("data"))
						}), 128),
						_cE("text", _uM("class" to "line"), if (guideLoading.value) "加载中..." else if (guideList.value.length == 0) "暂无向导" else if (guideHasMore.value) "上拉加载更多" else "没有更多了")
					)),
					_cE("view", _uM("class" to "footer"), _uA(
						_cE("view", _uM("class" to "btn", "onClick" to callMerchant), _uA(_cE("text", _uM("class" to "btn-text"), "联系商家")))
					)),
					_cV(unref(GenComponentsBaseLoadingClass), _uM("show" to loading.value, "fullscreen" to ""), null, 8, _uA("show"))
				))
			}
		}
		/**
		 * Built on first use by merging this page's classes with the app-wide styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any?>>>
			get() {
				return _uM("page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#f5f6fa", "paddingBottom" to "160rpx")), "cover" to _pS(_uM("width" to "750rpx", "height" to "420rpx")), "card" to _pS(_uM("marginTop" to "24rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "padding" to "28rpx", "borderRadius" to "24rpx", "backgroundColor" to "#FFFFFF")), "name" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#1d1e1f")), "title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginBottom" to "16rpx")), "line" to _pS(_uM("marginTop" to "12rpx", "fontSize" to "26rpx", "color" to "#666666")), "orange" to _pS(_uM("color" to "#FF6B00")), "desc" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "26rpx", "color" to "#555555", "lineHeight" to "40rpx")), "footer" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "width" to "750rpx", "height" to "128rpx", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")), "btn" to _pS(_uM("width" to "600rpx", "height" to "88rpx", "borderRadius" to "44rpx", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#2DCAC2")), "btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#FFFFFF")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props: Map<String, Map<String, Any?>> = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
