package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.GuideInfoData

suspend fun loadGuideInfo(
  targetGuideKid: Ref<String>,
  loading: Ref<Boolean>,
  getUserKidFromStore: () -> String,
  shouldRedirectByCode: (Number) -> Boolean,
  redirectToAddGuide: () -> Unit,
  shouldRedirectByData: (UTSJSONObject) -> Boolean,
  normalizeAccessiblePlace: (Any?) -> String,
  formatFortes: (Any?) -> String,
  info: Ref<GuideInfoData?>,
  initFinish: Ref<Boolean?>,
) {
  val guideKid = targetGuideKid.value
  // An empty id returns before loading is set or the try starts, so initFinish stays untouched.
  if (guideKid == null || guideKid == "") {
      return
  }
  loading.value = true
  try {
      val currentUserKid = getUserKidFromStore()
      val params = _uO("userKid" to guideKid, "currentUserKid" to currentUserKid)

      val res = getGuideDetail(params).await() as UTSJSONObject?
      if (res == null) {
          // A null response leaves info unchanged.
          return
      }
      val apiResult = JSON.parse(JSON.stringify(res)) as UTSJSONObject

      val codeVal = apiResult.get("code")
      if (codeVal != null) {
          // A code that parseInt cannot read skips the redirect check, and loading goes on to
          // inspect data.
          val parsedCode = parseInt(codeVal.toString(10))
          if (!isNaN(parsedCode) && shouldRedirectByCode(parsedCode)) {
              redirectToAddGuide()
              return
          }
      }

      val dataRaw = apiResult.get("data")
      // A missing data field redirects the same way as a redirect code.
      if (dataRaw == null) {
          redirectToAddGuide()
          return
      }

      val d = JSON.parse(JSON.stringify(dataRaw)) as UTSJSONObject
      if (shouldRedirectByData(d)) {
          redirectToAddGuide()
          return
      }

      val imagePhoto = d.get("imagePhoto")
      val guideImg = d.get("guideImg")
      val nicknameVal = d.get("nickname")
      val sexVal = d.get("sex")
      val ageVal = d.get("age")
      val memberGuideKidVal = d.get("memberGuideKid")
      val shortKidVal = d.get("shortKid")
      val servicePriceVal = d.get("servicePrice")
      val connectedNumVal = d.get("connectedNum")
      val accessiblePlaceVal = d.get("accessiblePlace")
      val userFortesVal = d.get("userFortes")
      val serviceScoreVal = d.get("serviceScore")
      val guideDescribeVal = d.get("guideDescribe")
      val guideStatusVal = d.get("guideStatus")
      val officialAuthVal = d.get("officialAuth")
      val idAuthVal = d.get("idAuth")
      val data = GuideInfoData()
      // imagePhoto 优先，guideImg 回退
      if (imagePhoto != null && imagePhoto.toString(10) != "") {
          data.guideImg = imagePhoto.toString(10)
      } else {
          if (guideImg != null && guideImg.toString(10) != "") {
              data.guideImg = guideImg.toString(10)
          }
      }
      if (nicknameVal != null && nicknameVal.toString(10) != "") {
          data.guideNickname = nicknameVal.toString(10)
      }
      if (sexVal != null && sexVal.toString(10) != "") {
          data.sex = sexVal.toString(10)
      }
      if (ageVal != null && ageVal.toString(10) != "") {
          data.age = ageVal.toString(10)
      }
      // With no memberGuideKid, the requested id is used, and guideKid below gets the same value.
      if (memberGuideKidVal != null && memberGuideKidVal.toString(10) != "") {
          data.memberGuideKid = memberGuideKidVal.toString(10)
      } else {
          data.memberGuideKid = guideKid
      }
      if (shortKidVal != null && shortKidVal.toString(10) != "") {
          data.shortKid = shortKidVal.toString(10)
      }
      if (servicePriceVal != null && servicePriceVal.toString(10) != "") {
          data.servicePrice = servicePriceVal.toString(10)
      }
      if (connectedNumVal != null && connectedNumVal.toString(10) != "") {
          data.connectedNum = connectedNumVal.toString(10)
      }
      // Any non-null value goes to the normalizer, even an empty string.
      if (accessiblePlaceVal != null) {
          data.accessiblePlace = normalizeAccessiblePlace(accessiblePlaceVal)
      }
      if (userFortesVal != null) {
          data.userFortes = formatFortes(userFortesVal)
      }
      if (serviceScoreVal != null && serviceScoreVal.toString(10) != "") {
          data.serviceScore = serviceScoreVal.toString(10)
      }
      if (guideDescribeVal != null && guideDescribeVal.toString(10) != "") {
          data.guideDescribe = guideDescribeVal.toString(10)
      }
      if (guideStatusVal != null) {
          // parseInt keeps the leading integer, so "3.7" becomes 3. NaN leaves the default.
          val gsNum = parseInt(guideStatusVal.toString(10))
          if (!isNaN(gsNum)) data.guideStatus = gsNum
      }
      if (memberGuideKidVal != null && memberGuideKidVal.toString(10) != "") {
          data.guideKid = memberGuideKidVal.toString(10)
      } else {
          data.guideKid = guideKid
      }
      if (officialAuthVal != null) {
          val oaNum = parseInt(officialAuthVal.toString(10))
          if (!isNaN(oaNum)) data.officialAuth = oaNum
      }
      if (idAuthVal != null) {
          val iaNum = parseInt(idAuthVal.toString(10))
          if (!isNaN(iaNum)) data.idAuth = iaNum
      }
      val guideIdentityVal = d.get("guideIdentity")
      if (guideIdentityVal != null) {
          val giNum = parseInt(guideIdentityVal.toString(10))
          if (!isNaN(giNum)) data.guideIdentity = giNum
      }
      val operateRateVal = d.get("operateRate")
      if (operateRateVal != null) {
          val orNum = parseInt(operateRateVal.toString(10))
          if (!isNaN(orNum)) {
              // Zero or negative operateRate falls back to 20, and an unparsable value keeps the
              // GuideInfoData default: "0" gives 20, "15" gives 15.
              data.operateRate = if (orNum > 0) orNum else 20
          }
      }
      val vipVal = d.get("vip")
      if (vipVal != null) {
          val vNum = parseInt(vipVal.toString(10))
          if (!isNaN(vNum)) data.vip = vNum
      }
      val vipExpireTimeVal = d.get("vipExpireTime")
      if (vipExpireTimeVal != null && vipExpireTimeVal.toString(10) != "") {
          data.vipExpireTime = vipExpireTimeVal.toString(10)
      }
      val vipTypeVal = d.get("vipType")
      if (vipTypeVal != null) {
          val vtNum = parseInt(vipTypeVal.toString(10))
          if (!isNaN(vtNum)) data.vipType = vtNum
      }
      val giftLevelVal = d.get("giftLevel")
      if (giftLevelVal != null) {
          val glNum = parseInt(giftLevelVal.toString(10))
          if (!isNaN(glNum)) data.giftLevel = glNum
      }
      // info is assigned only once, after every field is filled, so a partly built object is never
      // shown.
      info.value = data

  } catch (e: UTSError) {
      // Auth errors are not passed to handlePageError.
      if (!isAuthError(e)) {
          handlePageError(e, "加载向导信息", loading)
      }
  } finally {
      loading.value = false
      initFinish.value = true
  }
}
