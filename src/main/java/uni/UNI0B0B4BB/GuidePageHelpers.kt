package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.GuideInfoData
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.PageListData
import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData

// 向导名片页面的入口名：交给已有的加载/保存函数（LoadGuideInfo、LoadSpecialities、DoDeleteSpeciality、HandlePublish、LoadCommend、SavePromotion）

// 向导简介最大字数（与输入框 maxlength 一致）
val GUIDE_CONTENT_MAX_LENGTH: Number = 500

// 发布名片页：加载我的向导名片填充表单
suspend fun fetchGuideInfo(getCurrentUserId: () -> String, kid: String, memberGuideKid: Ref<String>, imagePhoto: Ref<String>, servicePrice: Ref<String>, guideDescribe: Ref<String>, cities: Ref<UTSArray<String>>, parseList: (Any?) -> UTSArray<String>, specialities: Ref<UTSArray<SpecialityItemData>>, sync: () -> Unit, getField: (UTSJSONObject?, String) -> String) {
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
	val lat = ref<Number>((latitude.value as? Number) ?: 0)
	val lng = ref<Number>((longitude.value as? Number) ?: 0)
	handlePublish(submitting, validate, specialities, lat, lng, isEdit, memberGuideKid, imagePhoto, cities, servicePrice, guideDescribe, labels, languages)
}

// 名片详情页：加载向导信息（加载函数的引用可为空，这里结束后写回）
suspend fun handleLoadGuideInfo(userKid: Ref<String>, isLoading: Ref<Boolean>, currentUserId: () -> String, isNotFoundError: (Number) -> Boolean, gotoAddGuide: () -> Unit, isGuideMissing: (UTSJSONObject?) -> Boolean, joinNames: (Any?) -> String, joinLabelNames: (Any?) -> String, guideInfo: Ref<GuideInfoData>, hasLoaded: Ref<Boolean>) {
	val info = ref<GuideInfoData?>(guideInfo.value)
	val done = ref<Boolean?>(hasLoaded.value)
	try {
		loadGuideInfo(userKid, isLoading, currentUserId, isNotFoundError, gotoAddGuide, fun(d: UTSJSONObject): Boolean { return isGuideMissing(d) }, joinNames, joinLabelNames, info, done)
	} finally {
		info.value?.let { guideInfo.value = it }
		hasLoaded.value = done.value == true
	}
}

// 名片详情页：评价列表（resetData 为 true 时从第一页开始）
suspend fun handleLoadCommend(userKid: Ref<String>, pageList: Ref<PageListData>, resetData: Boolean, commends: Ref<UTSArray<UTSJSONObject>>, commentCount: Ref<Number>) {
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
