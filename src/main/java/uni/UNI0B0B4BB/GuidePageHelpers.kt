/*
 * Adapters between the guide card pages and the shared loading and saving functions. Most pass
 * their arguments straight through. Others reshape them: they create nullable refs around the
 * page's refs and copy them back afterwards, turn coordinate refs of any type into Number refs,
 * and copy the packageB pages' own data classes field by field into and out of the shared types.
 * Only the fields copied back reach the page, so a field added to a shared type must also be added
 * to the matching copy here.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.JSON
import io.dcloud.uts.numberEquals
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.GuideInfoData
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.PageListData
import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData

// 向导名片页面的入口名：交给已有的加载/保存函数（LoadGuideInfo、LoadSpecialities、DoDeleteSpeciality、HandlePublish、LoadCommend、SavePromotion）

// 向导简介最大字数（与输入框 maxlength 一致）
val GUIDE_CONTENT_MAX_LENGTH: Number = 500

// 发布名片页：加载我的向导名片填充表单
suspend fun fetchGuideInfo(getCurrentUserId: () -> String, kid: String, memberGuideKid: Ref<String>, imagePhoto: Ref<String>, servicePrice: Ref<String>, guideDescribe: Ref<String>, cities: Ref<UTSArray<String>>, parseList: (Any?) -> UTSArray<String>, specialities: Ref<UTSArray<SpecialityItemData>>, sync: () -> Unit, getField: (UTSJSONObject?, String) -> String) {
	// getField is wrapped in a lambda with a non-null UTSJSONObject parameter, the shape
	// loadGuideInfo takes.
	loadGuideInfo(getCurrentUserId, kid, memberGuideKid, imagePhoto, servicePrice, guideDescribe, cities, parseList, specialities, sync, fun(o: UTSJSONObject, k: String): String { return getField(o, k) })
}

// 发布名片页：加载已添加的擅长
suspend fun fetchSpecialities(kid: String, specialities: Ref<UTSArray<SpecialityItemData>>, sync: () -> Unit, getField: (UTSJSONObject?, String) -> String) {
	loadSpecialities(kid, specialities, sync, fun(o: UTSJSONObject, k: String): String { return getField(o, k) })
}

// 发布名片页：删除一项擅长
suspend fun requestDeleteSpeciality(getCurrentUserId: () -> String, item: SpecialityItemData, remove: (String) -> Unit) {
	doDeleteSpeciality(getCurrentUserId, item, remove)
}

// 发布名片页：提交（坐标为页面的任意数字引用）
suspend fun submitGuide(submitting: Ref<Boolean>, validate: () -> String, specialities: Ref<UTSArray<SpecialityItemData>>, latitude: Ref<Any>, longitude: Ref<Any>, isEdit: Ref<Boolean>, memberGuideKid: Ref<String>, imagePhoto: Ref<String>, cities: Ref<UTSArray<String>>, servicePrice: Ref<String>, guideDescribe: Ref<String>, labels: Ref<UTSArray<String>>, languages: Ref<UTSArray<String>>) {
	// A coordinate that is not a Number, such as a string or null, is sent as 0.
	val lat = ref<Number>((latitude.value as? Number) ?: 0)
	val lng = ref<Number>((longitude.value as? Number) ?: 0)
	handlePublish(submitting, validate, specialities, lat, lng, isEdit, memberGuideKid, imagePhoto, cities, servicePrice, guideDescribe, labels, languages)
}

// 名片详情页：加载向导信息（加载函数的引用可为空，这里结束后写回）
suspend fun handleLoadGuideInfo(userKid: Ref<String>, isLoading: Ref<Boolean>, currentUserId: () -> String, isNotFoundError: (Number) -> Boolean, gotoAddGuide: () -> Unit, isGuideMissing: (UTSJSONObject?) -> Boolean, joinNames: (Any?) -> String, joinLabelNames: (Any?) -> String, guideInfo: Ref<GuideInfoData>, hasLoaded: Ref<Boolean>) {
	// loadGuideInfo takes nullable refs, so copies are made here and written back in finally, even
	// when loading throws.
	val info = ref<GuideInfoData?>(guideInfo.value)
	val done = ref<Boolean?>(hasLoaded.value)
	try {
		loadGuideInfo(userKid, isLoading, currentUserId, isNotFoundError, gotoAddGuide, fun(d: UTSJSONObject): Boolean { return isGuideMissing(d) }, joinNames, joinLabelNames, info, done)
	} finally {
		// A null result leaves guideInfo unchanged, and a null done flag becomes false.
		info.value?.let { guideInfo.value = it }
		hasLoaded.value = done.value == true
	}
}

// 名片详情页：评价列表（resetData 为 true 时从第一页开始）
suspend fun handleLoadCommend(userKid: Ref<String>, pageList: Ref<PageListData>, resetData: Boolean, commends: Ref<UTSArray<UTSJSONObject>>, commentCount: Ref<Number>) {
	// A new ref is made from the current userKid, so later changes to the page's ref do not reach
	// this call.
	loadCommend(ref<String?>(userKid.value), pageList, resetData, commends, commentCount)
}

// 名片详情页：保存推广设置
suspend fun handlePromotionSave(patch: UTSJSONObject, isLoading: Ref<Boolean>, guideInfo: Ref<GuideInfoData>) {
	savePromotion(patch, isLoading, guideInfo)
}

// 状态栏高度（页面布局）
fun getPageStatusBarHeight(): Number {
	return getStatusBarHeight()
}

// packageB 发布名片页：擅长项换成发布/删除函数所用的类型
fun toGuideSpecialities(items: UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>): UTSArray<SpecialityItemData> {
	val list = UTSArray<SpecialityItemData>()
	// Copies kid, name, itemType and isCustom into new objects; any other field keeps the target
	// type's default.
	items.forEach { b -> val s = SpecialityItemData(); s.kid = b.kid; s.name = b.name; s.itemType = b.itemType; s.isCustom = b.isCustom; list.push(s) }
	return list
}

// packageB 发布名片页：删除一项擅长
suspend fun requestDeleteSpecialityB(getCurrentUserId: () -> String, item: GenPackageBIndexComponentsAddGuide.SpecialityItemData, remove: (String) -> Unit) {
	// The single item is wrapped in an array only to reuse the converter, then taken back out at
	// index 0.
	doDeleteSpeciality(getCurrentUserId, toGuideSpecialities(_uA(item))[0], remove)
}

// packageB 发布名片页：提交（此页无定位，不传坐标）
suspend fun submitGuideB(submitting: Ref<Boolean>, validate: () -> String, specialities: Ref<UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>>, isEdit: Ref<Boolean>, memberGuideKid: Ref<String>, imagePhoto: Ref<String>, cities: Ref<UTSArray<String>>, servicePrice: Ref<String>, guideDescribe: Ref<String>, labels: Ref<UTSArray<String>>, languages: Ref<UTSArray<String>>) {
	// Specialities are converted into a new ref, and both coordinates are fixed at 0.
	handlePublish(submitting, validate, ref(toGuideSpecialities(specialities.value)), ref<Number>(0), ref<Number>(0), isEdit, memberGuideKid, imagePhoto, cities, servicePrice, guideDescribe, labels, languages)
}

// packageB 名片详情页：加载向导信息（找不到名片时去 packageB 的发布名片页），加载后逐项抄进本页的类型
suspend fun loadGuideInfoB(kid: Ref<String>, isLoading: Ref<Boolean>, currentUserId: () -> String, joinNames: (Any?) -> String, joinLabelNames: (Any?) -> String, guideInfo: Ref<GenPackageBGuideInfoIndex.GuideInfoData>, isLoaded: Ref<Boolean>) {
	// info starts as null, so guideInfo is replaced only when loading produced data.
	val info = ref<GuideInfoData?>(null)
	val done = ref<Boolean?>(isLoaded.value)
	val toAdd = fun() { navigateTo(NavigateToOptions(url = "/packageB/index/components/addGuide?kid=" + currentUserId())) }
	// Codes 404 and 400 count as not found, and a response with an empty memberGuideKid counts as
	// missing.
	loadGuideInfo(kid, isLoading, currentUserId, fun(c: Number): Boolean { return numberEquals(c, 404) || numberEquals(c, 400) }, toAdd, fun(d: UTSJSONObject): Boolean { return (d["memberGuideKid"]?.toString() ?: "") == "" }, joinNames, joinLabelNames, info, done)
	// The loaded flag is written before the early return, so it is updated even when no data came
	// back.
	isLoaded.value = done.value == true
	val a = info.value ?: return
	val b = GenPackageBGuideInfoIndex.GuideInfoData()
	// Only these fields are carried over; any other field keeps its default in the new object.
	b.guideImg = a.guideImg; b.guideNickname = a.guideNickname; b.sex = a.sex; b.age = a.age; b.memberGuideKid = a.memberGuideKid; b.shortKid = a.shortKid
	b.servicePrice = a.servicePrice; b.connectedNum = a.connectedNum; b.accessiblePlace = a.accessiblePlace; b.userFortes = a.userFortes; b.serviceScore = a.serviceScore
	b.guideDescribe = a.guideDescribe; b.guideStatus = a.guideStatus; b.guideKid = a.guideKid; b.officialAuth = a.officialAuth; b.idAuth = a.idAuth
	guideInfo.value = b
}

// packageB 名片详情页：评价列表（分页状态抄回本页）
suspend fun loadCommendB(pageList: Ref<GenPackageBGuideInfoIndex.PageListData>, reset: Boolean, commends: Ref<UTSArray<Any?>>, count: Ref<Number>) {
	// The paging state is copied into the shared PageListData type, and only pageNumber and status
	// are copied back afterwards.
	val p = PageListData()
	p.userKid = pageList.value.userKid; p.pageNumber = pageList.value.pageNumber; p.pageSize = pageList.value.pageSize; p.status = pageList.value.status
	val pl = ref(p)
	// The list is cast, not copied, between UTSArray<Any?> and UTSArray<UTSJSONObject>.
	val list = ref(commends.value as UTSArray<UTSJSONObject>)
	loadCommend(ref<String?>(p.userKid), pl, reset, list, count)
	pageList.value.pageNumber = pl.value.pageNumber; pageList.value.status = pl.value.status
	// Assigning the array back makes commends hold whichever array loadCommend left in the ref,
	// including a replacement array.
	commends.value = list.value as UTSArray<Any?>
}

// packageB 名片详情页：保存推广设置
suspend fun savePromotionB(settings: Any?, isLoading: Ref<Boolean>, guideInfo: Ref<GenPackageBGuideInfoIndex.GuideInfoData>) {
	val info = ref(GuideInfoData())
	// Only memberGuideKid and guideStatus are passed in, and only guideStatus is copied back.
	info.value.memberGuideKid = guideInfo.value.memberGuideKid; info.value.guideStatus = guideInfo.value.guideStatus
	// The settings are deep-copied into a UTSJSONObject through a JSON round trip; null settings
	// stay null.
	savePromotion(if (settings == null) null else JSON.parse(JSON.stringify(settings)) as UTSJSONObject, isLoading, info)
	guideInfo.value.guideStatus = info.value.guideStatus
}
