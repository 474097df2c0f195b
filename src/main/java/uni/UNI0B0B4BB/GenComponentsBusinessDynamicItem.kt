/*
 * Renders one feed post as a card with an author row, an optional audit tag, the post text, media
 * chosen by insertType, location text, and like and comment counters. The setup function reads the
 * untyped item prop through small getters into computed values, and many of them try several field
 * names in turn. The render function it returns builds the element tree from those computed
 * values. Like state and like count come from a shared store keyed by the item's kid when kid is
 * non-empty, and otherwise from the item itself. Taps change nothing locally; they are emitted
 * with the item, or with the product line, for the parent to handle.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

/**
 * Card component whose three props are read through the `$props` delegate, so every read reflects
 * the parent's current value. All logic lives in the companion's setup function.
 */
open class GenComponentsBusinessDynamicItem : VueComponent {
    /**
     * Untyped post record; every field is read by key name, so a missing or renamed key silently
     * falls through to the next fallback or to an empty or numeric result.
     */
    open var item: Any by `$props`
    /**
     * When true, the card shows the badge, the full post text, the larger single-image size and
     * the product line card; when false, those stay hidden or compact.
     */
    open var detail: Boolean by `$props`
    /**
     * Only the exact value "dots" shows the vertical-dots glyph; any other value, including the
     * declared default, shows the icon component.
     */
    open var moreIcon: String by `$props`
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        // Runs once per component instance. The computed values declared here cache their results
        // and recompute only when the item they read changes. The returned closure is the render
        // function that uses them.
        var setup: (props: GenComponentsBusinessDynamicItem) -> Any = fun(props: GenComponentsBusinessDynamicItem): Any {
            // The `!!` throws if setup is invoked outside an active component instance.
            val __ins = getCurrentInstance()!!
            // The render function reads detail and moreIcon through this proxy, while the computed
            // values read item through the props parameter.
            val _ctx = __ins.proxy as GenComponentsBusinessDynamicItem
            val __cache = __ins.renderCache
            // Forwards the event name and spread arguments to the instance; each handler below
            // passes one payload.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // 基础信息
            val getRet = fun(item: Any, key: String): String {
                // Every text field goes through this getter, and callers treat an empty result as
                // "field absent" when they decide whether to try the next key.
                return getStringProp(item, key)
            }
            // Numeric counterpart used for insertType, counts, vip, giftLevel and auditStatus, so
            // fallbacks below compare against 0 instead of "".
            val getNumeric = fun(item: Any, key: String): Number {
                return getNumberProp(item, key)
            }
            // Result is cast to UTSArray<Any> so that elements can be indexed and converted with
            // toString.
            val getArray = fun(item: Any, key: String): UTSArray<Any> {
                return getArrayProp(item, key) as UTSArray<Any>
            }
            // Avatar URL: userImage wins, then avatar. Example: {userImage: "", avatar: "a.png"}
            // yields "a.png"; if neither is set, the avatar component receives "".
            val userAvatar = computed(fun(): String {
                        // 依次尝试多种字段获取头像 (userImage -> avatar)
                        val userImage = getRet(props.item, "userImage")
                        if (userImage != "") {
                            return userImage
                        }
                        val avatar = getRet(props.item, "avatar")
                        if (avatar != "") {
                            return avatar
                        }
                        return ""
                    }
                    )
            // Passed to the avatar component together with the URL; it is not used elsewhere in
            // this card.
            val userId = computed(fun(): String {
                        // 获取用户 ID
                        return getRet(props.item, "userKid")
                    }
                    )
            // Display name: nickName first, then nickname, so either spelling from the item
            // renders.
            val userName = computed(fun(): String {
                        // 依次尝试多种字段获取昵称 (nickName -> nickname)
                        val nickName = getRet(props.item, "nickName")
                        if (nickName != "") {
                            return nickName
                        }
                        val nickname = getRet(props.item, "nickname")
                        if (nickname != "") {
                            return nickname
                        }
                        return ""
                    }
                    )
            // Raw level text; it feeds both hasBadge and badgeDisplay, and level takes precedence
            // over badge in the display.
            val badgeLevel = computed(fun(): String {
                        return getRet(props.item, "level")
                    }
                    )
            // Raw badge text; it is used only when level is empty.
            val badgeText = computed(fun(): String {
                        return getRet(props.item, "badge")
                    }
                    )
            // An empty value removes the time line from the render instead of leaving a blank text
            // node.
            val publishTime = computed(fun(): String {
                        return getRet(props.item, "publishTime")
                    }
                    )
            // Post body: discoverContent first, then content. It is rendered clamped to three
            // lines unless detail is true.
            val coreText = computed(fun(): String {
                        val discoverContent = getRet(props.item, "discoverContent")
                        if (discoverContent != "") {
                            return discoverContent
                        }
                        val content = getRet(props.item, "content")
                        if (content != "") {
                            return content
                        }
                        return ""
                    }
                    )
            // Selects the media block: 1 shows the image grid, 3 shows the video box, and 4 shows
            // the product line card (detail only). Any other value renders no media.
            val itemType = computed(fun(): Number {
                        // 获取 insertType
                        return getNumeric(props.item, "insertType")
                    }
                    )
            // 图片处理：支持图片地址/图片对象 (picList -> images)
            val imageList = computed(fun(): UTSArray<String> {
                        // Starts empty and is filled from picList, or from images only if picList
                        // contributed nothing.
                        val imgs = utsArrayOf<String>()
                        // 优先从 picList 取
                        val picList = getArray(props.item, "picList")
                        // An empty or missing picList skips straight to the images fallback.
                        if (picList.length > 0) {
                            run {
                                var i: Number = 0
                                while (i < picList.length) {
                                    val img = picList[i]
                                    // A plain string entry keeps its text as the URL. An entry
                                    // whose string form is "[object Object]" is treated as an
                                    // object, and its picUrl key is read instead.
                                    val imgStr = img.toString(10)
                                    // 兼容 img 本身是 [object Object] 的情况，尝试提取 picUrl
                                    if (imgStr != "" && imgStr != "[object Object]") {
                                        imgs.push(imgStr)
                                    } else {
                                        // Object entries without a picUrl contribute nothing, so
                                        // they never produce empty src values in the grid.
                                        val imgUrl = getRet(img, "picUrl")
                                        if (imgUrl != "") {
                                            imgs.push(imgUrl)
                                        }
                                    }
                                    i = i + 1
                                }
                            }
                        }
                        // 若 picList 为空，尝试 images
                        if (numberEquals(imgs.length, 0)) {
                            val imgArr = getArray(props.item, "images")
                            run {
                                var i: Number = 0
                                while (i < imgArr.length) {
                                    // Entries from images are pushed as their string form, and
                                    // only empty strings are skipped.
                                    val imgStr = imgArr[i].toString(10)
                                    if (imgStr != "") {
                                        imgs.push(imgStr)
                                    }
                                    i = i + 1
                                }
                            }
                        }
                        // Every URL in this list is non-empty. That keeps grid positions equal to
                        // the indexes previewImages receives.
                        return imgs
                    }
                    )
            // 视频字段 (mediaName/videoPic: 用于 insertType=3)
            val videoUrl = computed(fun(): String {
                        // Video URL field. It only decides whether the playable box or the
                        // placeholder shows, because the card itself never plays the video.
                        return getRet(props.item, "mediaName")
                    }
                    )
            // Cover image shown under the play button; it may be empty while the URL is set.
            val videoCover = computed(fun(): String {
                        return getRet(props.item, "videoPic")
                    }
                    )
            // 商行动态字段 (line: 用于 insertType=4)
            val productLine = computed(fun(): Any {
                        // Round-trips the item through JSON to get a UTSJSONObject that supports
                        // key access. Any parse or cast failure is swallowed.
                        try {
                            val obj = JSON.parse(JSON.stringify(props.item)) as UTSJSONObject
                            val line = obj["line"]
                            if (line != null) {
                                return line
                            }
                        }
                        catch (e: Throwable) {}
                        // Falls back to an empty object so that getLineCover and getLineTitle
                        // always receive a non-null value.
                        return UTSJSONObject()
                    }
                    )
            // Checks the serialized form of line. Example: {} serializes to "{}" and gives false,
            // while {"lineTitle":"A"} gives true. The card shows only when this is true.
            val hasProductLine = computed(fun(): Boolean {
                        try {
                            val obj = JSON.parse(JSON.stringify(props.item)) as UTSJSONObject
                            val line = obj["line"]
                            if (line != null) {
                                val strLine = JSON.stringify(line)
                                if (strLine != "{}" && strLine != "null" && strLine != "") {
                                    return true
                                }
                            }
                        }
                        catch (e: Throwable) {}
                        return false
                    }
                    )
            // 动态 ID，用于查询点赞 store
            val kid = computed(fun(): String {
                        return getRet(props.item, "kid")
                    }
                    )
            // 地址 (discoverAddress -> location)
            val addressText = computed(fun(): String {
                        val discoverAddress = getRet(props.item, "discoverAddress")
                        if (discoverAddress != "") {
                            return discoverAddress
                        }
                        val location = getRet(props.item, "location")
                        if (location != "") {
                            return location
                        }
                        return ""
                    }
                    )
            // 距离信息 (distance -> userLocation -> distanceMeters)
            val distanceValue = computed(fun(): String {
                        // 真机安全模式：使用 try-catch 包裹，防止返回值类型不匹配导致闪退
                        try {
                            // Same JSON round-trip as productLine, so raw values of any type can
                            // be read and converted to strings.
                            val obj = JSON.parse(JSON.stringify(props.item)) as UTSJSONObject
                            // 尝试依次获取，只要不是空字符串或 null 就返回，否则继续尝试下一个
                            val distance = obj["distance"]
                            // The first key whose string form is neither empty nor "null" wins.
                            // Example: distance null and userLocation "1.2km" give "1.2km".
                            // Numeric values become their decimal text.
                            if (distance != null && distance.toString(10) != "" && distance.toString(10) != "null") {
                                return distance.toString(10)
                            }
                            val userLocation = obj["userLocation"]
                            if (userLocation != null && userLocation.toString(10) != "" && userLocation.toString(10) != "null") {
                                return userLocation.toString(10)
                            }
                            val distanceMeters = obj["distanceMeters"]
                            if (distanceMeters != null && distanceMeters.toString(10) != "" && distanceMeters.toString(10) != "null") {
                                return distanceMeters.toString(10)
                            }
                        }
                        catch (e: Throwable) {}
                        return ""
                    }
                    )
            // distanceValue can still carry object text when an object was stored under one of the
            // keys; this filters it and the other empty markers so the footer shows no distance.
            val distanceText = computed(fun(): String {
                        // 最后的防线：避免出现 "[object Object]" 字样
                        val txt = distanceValue.value
                        // "null" appears here only when a key held a value whose string form is
                        // literally "null".
                        if (txt == "[object Object]" || txt == "" || txt == "null") {
                            return ""
                        }
                        return txt
                    }
                    )
            // 点赞状态 (10-已点赞, 20-未点赞)
            val isLiked = computed(fun(): Number {
                        // 1. 如果有动态 kid，使用 store
                        val dynamicId = kid.value
                        // With a kid, the store alone decides and the item's isLike is ignored, so
                        // a like recorded in the store shows on every card with the same kid.
                        if (dynamicId != "") {
                            if (uni.UNI0B0B4BB.isLiked(dynamicId)) {
                                return 10
                            }
                            return 20
                        }
                        // 2. 否则使用 item 自带的 isLike 字段
                        return getNumeric(props.item, "isLike")
                    }
                    )
            // 点赞数: 优先使用 store，否则使用原始数据
            val likeCount = computed(fun(): Number {
                        // The store count is used only when the store actually holds a count for
                        // this kid. Otherwise the card falls back to the item's own numbers.
                        val dynamicId = kid.value
                        // 如果有动态 kid 且 store 中有该动态的数据，使用 store
                        if (dynamicId != "" && hasLikeCount(dynamicId)) {
                            return getLikeCount(dynamicId)
                        }
                        // 否则使用原始数据
                        val numVal = getNumeric(props.item, "likeNum")
                        // A likeNum of 0 falls through to likeCount. Example: likeNum 0 and
                        // likeCount 5 show 5.
                        if (numVal > 0) {
                            return numVal
                        }
                        return getNumeric(props.item, "likeCount")
                    }
                    )
            // Same fallback as likes: commentNum wins when positive, otherwise commentCount. No
            // store is involved.
            val commentCount = computed(fun(): Number {
                        val numVal = getNumeric(props.item, "commentNum")
                        if (numVal > 0) {
                            return numVal
                        }
                        return getNumeric(props.item, "commentCount")
                    }
                    )
            // 会员图标 (从 item.vip 和 item.vipType 判断)
            val vipIcon = computed(fun(): String {
                        // Produces the vipType string for the nickname component: "" unless vip is
                        // 20, then "year" when vipType is 20 and "normal" otherwise.
                        val vip = getNumeric(props.item, "vip")
                        // 只有 vip == 20 时才显示图标
                        if (!numberEquals(vip, 20)) {
                            return ""
                        }
                        val vipType = getNumeric(props.item, "vipType")
                        if (numberEquals(vipType, 20)) {
                            return "year"
                        }
                        return "normal"
                    }
                    )
            // 礼物等级 (从 item.giftLevel 获取)
            val giftLevel = computed(fun(): Number {
                        // Passed straight to the nickname component; this card does not interpret
                        // it.
                        return getNumeric(props.item, "giftLevel")
                    }
                    )
            // 审核状态 (auditStatus: 10-待审核, 20-审核中, 40-已拒绝)
            val auditStatus = computed(fun(): Number {
                        // Only 10, 20 and 40 render a tag; any other value, such as 0, shows no
                        // tag.
                        return getNumeric(props.item, "auditStatus")
                    }
                    )
            // 是否显示徽章 (level 或 badge 任一非空)
            val hasBadge = computed(fun(): Boolean {
                        // Both inputs are strings from getRet, so the badge shows when either one
                        // is non-empty. The render also requires detail to be true.
                        try {
                            val level = badgeLevel.value
                            val badge = badgeText.value
                            return level != "" || badge != ""
                        }
                        catch (e: Throwable) {
                            return false
                        }
                    }
                    )
            // 徽章文字 (level -> badge)
            val badgeDisplay = computed(fun(): String {
                        // level is shown in preference to badge when both are set.
                        val level = badgeLevel.value
                        val badge = badgeText.value
                        if (level != "") {
                            return level
                        }
                        if (badge != "") {
                            return badge
                        }
                        return ""
                    }
                    )
            // Identity mapping that every image src in the grid passes through.
            val getImageUrl = fun(url: String): String {
                return url
            }
            // Supplies the src for the single-image layout and returns "" when the list is empty
            // or the first entry is blank.
            val getFirstImage = fun(): String {
                try {
                    val list = imageList.value
                    if (list.length > 0) {
                        val first = list[0]
                        if (first != "") {
                            return first
                        }
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // 预览图片，越界的下标回退到第一张
            val previewImages = fun(urls: Any?, index: Number) {
                // Non-array input returns silently without opening a preview.
                if (!UTSArray.isArray(urls)) {
                    return
                }
                try {
                    val list = utsArrayOf<String>()
                    val arr = urls as UTSArray<Any>
                    val len = arr.length
                    run {
                        var i: Number = 0
                        while (i < len) {
                            // Entries are converted to text and blanks are dropped. Since
                            // imageList holds no blanks, tap indexes still line up with this list.
                            val url = arr[i].toString(10)
                            if (url != "") {
                                list.push(url)
                            }
                            i = i + 1
                        }
                    }
                    if (list.length > 0) {
                        // Out-of-range taps open the first image. Example: with 3 URLs, index 5 or
                        // -1 becomes 0, while index 2 stays 2.
                        val current: Number = if (index < 0 || index >= list.length) 0 else index
                        // Opens the platform image previewer at the chosen position over the whole
                        // list. An empty list opens nothing.
                        uni_previewImage(PreviewImageOptions(current, list))
                    }
                }
                catch (e: Throwable) {}
            }
            // Tapping a video only emits; playback is left to the listener.
            val handleVideoClick = fun() {
                emit("video-click", props.item)
            }
            // Like taps only emit the item. The icon and count change only when the store or the
            // item prop changes.
            val handleLike = fun() {
                emit("like", props.item)
            }
            // Emits the whole item so the listener can identify the post.
            val handleComment = fun() {
                emit("comment", props.item)
            }
            // Bound to both the avatar and the name column, so either tap emits the same event.
            val handleUserClick = fun() {
                emit("user-click", props.item)
            }
            // Bound to the whole content box, including the audit tag and text.
            val handleContentClick = fun() {
                emit("content-click", props.item)
            }
            // Bound to the share button area whichever icon moreIcon selects.
            val handleMoreClick = fun() {
                emit("more-click", props.item)
            }
            // Reads coverImage from the line object; an error yields "", which renders an image
            // with no source.
            val getLineCover = fun(line: Any): String {
                try {
                    return getRet(line, "coverImage")
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Title prefers lineTitle and falls back to title, returning "" if reading throws.
            val getLineTitle = fun(line: Any): String {
                try {
                    val lineTitle = getRet(line, "lineTitle")
                    return if (lineTitle != "") lineTitle else getRet(line, "title")
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Unlike the other handlers, this one emits the line object rather than the item.
            val handleLineClick = fun(line: Any) {
                emit("line-click", line)
            }
            // Render function, re-run whenever a computed value or prop it reads changes. It
            // builds three stacked sections: info, media and footer.
            return fun(): Any? {
                // Resolves the icon component used for the share button's non-dots variant.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // Root card element; width and rounded corners come from the "dynamic-item" style.
                return _cE("view", _uM("class" to "dynamic-item"), _uA(
                    _cE("view", _uM("class" to "info-container"), _uA(
                        _cE("view", _uM("class" to "user-row"), _uA(
                            _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to userAvatar.value, "userId" to userId.value, "customSize" to 96, "clickMode" to "none", "onClick" to handleUserClick), null, 8, _uA("url", "userId")),
                            _cE("view", _uM("class" to "user-info", "onClick" to handleUserClick), _uA(
                                _cE("view", _uM("class" to "user-name-row"), _uA(
                                    _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to userName.value, "vipType" to vipIcon.value, "giftLevel" to giftLevel.value, "size" to "medium"), null, 8, _uA("nickname", "vipType", "giftLevel")),
                                    if (isTrue(_ctx.detail && hasBadge.value)) {
                                        // The badge requires detail and a non-empty level or
                                        // badge; list cards never show it.
                                        _cE("view", _uM("key" to 0, "class" to "user-badge"), _uA(
                                            _cE("text", _uM("class" to "badge-text"), _tD(badgeDisplay.value), 1)
                                        ))
                                    } else {
                                        // Placeholder node rendered when the badge branch is off.
                                        _cC("v-if", true)
                                    }
                                )),
                                if (publishTime.value != "") {
                                    // The time line is omitted entirely when publishTime is empty.
                                    _cE("text", _uM("key" to 0, "class" to "time"), _tD(publishTime.value), 1)
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "share-btn", "onClick" to handleMoreClick), _uA(
                                if (_ctx.moreIcon == "dots") {
                                    // The "dots" variant uses a plain text glyph instead of the
                                    // icon component.
                                    _cE("text", _uM("key" to 0, "class" to "more-dots-icon"), "⋮")
                                } else {
                                    // Default variant: the "redo" icon in grey, size 24.
                                    _cV(_component_uni_icons, _uM("key" to 1, "type" to "redo", "size" to 24, "color" to "#999999"))
                                }
                            ))
                        )),
                        _cE("view", _uM("class" to "content-box", "onClick" to handleContentClick), _uA(
                            if (numberEquals(auditStatus.value, 10)) {
                                // Status 10 shows the pending tag.
                                _cE("view", _uM("key" to 0, "class" to "audit-tag audit-tag-pending"), _uA(
                                    _cE("text", _uM("class" to "audit-tag-text audit-text-pending"), "待审核")
                                ))
                            } else if (numberEquals(auditStatus.value, 20)) {
                                // Status 20 shows the in-review tag.
                                _cE("view", _uM("key" to 1, "class" to "audit-tag audit-tag-reviewing"), _uA(
                                    _cE("text", _uM("class" to "audit-tag-text audit-text-reviewing"), "审核中")
                                ))
                            } else if (numberEquals(auditStatus.value, 40)) {
                                // Status 40 shows the rejected tag.
                                _cE("view", _uM("key" to 2, "class" to "audit-tag audit-tag-rejected"), _uA(
                                    _cE("text", _uM("class" to "audit-tag-text audit-text-rejected"), "已拒绝")
                                ))
                            } else {
                                // Placeholder when the status has no tag.
                                _cC("v-if", true)
                            },
                            _cE("text", _uM("class" to _nC(_uA("content-text", _uM("content-text-full" to _ctx.detail)))), _tD(coreText.value), 3)
                        ))
                    )),
                    _cE("view", _uM("class" to "media-container"), _uA(
                        _cE("view", _uM("class" to "media-inner"), _uA(
                            if (isTrue(numberEquals(itemType.value, 1) && imageList.value.length > 0)) {
                                // The grid needs type 1 and at least one URL, so a type-1 post
                                // with no usable images shows no media.
                                _cE("view", _uM("key" to 0, "class" to "image-grid"), _uA(
                                    if (numberEquals(imageList.value.length, 1)) {
                                        // Exactly one image uses the large layout, and detail
                                        // widens it from 420 to 658rpx.
                                        _cE("view", _uM("key" to 0, "class" to "single-image-box"), _uA(
                                            _cE("image", _uM("class" to _nC(_uA("single-image", _uM("single-image-detail" to _ctx.detail))), "src" to getImageUrl(getFirstImage()), "mode" to "aspectFill", "onClick" to fun(){
                                                // The single image always previews from position 0.
                                                previewImages(imageList.value, 0)
                                            }), null, 10, _uA("src", "onClick"))
                                        ))
                                    } else {
                                        // Two or more images render as a wrapping grid of
                                        // fixed-size tiles.
                                        _cE("view", _uM("key" to 1, "class" to "multi-image-box"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(imageList.value, fun(img, index, __index, _cached): Any {
                                                // The list index serves as the key, matching the
                                                // index passed to the preview.
                                                return _cE("view", _uM("class" to "grid-image-wrapper", "key" to index), _uA(
                                                    _cE("image", _uM("class" to "grid-image", "src" to getImageUrl(img), "mode" to "aspectFill", "onClick" to fun(){
                                                        // Each tile previews the same list starting at its
                                                        // own position.
                                                        previewImages(imageList.value, index)
                                                    }), null, 8, _uA("src", "onClick"))
                                                ))
                                            }), 128)
                                        ))
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(numberEquals(itemType.value, 3) && videoUrl.value != "")) {
                                // Type 3 with a URL shows the cover with a centered play button,
                                // and tapping it emits video-click.
                                _cE("view", _uM("key" to 1, "class" to "video-box", "onClick" to handleVideoClick), _uA(
                                    _cE("image", _uM("class" to "video-cover", "src" to videoCover.value, "mode" to "aspectFill"), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "video-play-btn"), _uA(
                                        _cE("text", _uM("class" to "play-icon-text"), "▶")
                                    ))
                                ))
                            } else if (isTrue(numberEquals(itemType.value, 3) && videoUrl.value == "")) {
                                // Type 3 without a URL shows a non-clickable placeholder instead.
                                _cE("view", _uM("key" to 2, "class" to "video-box"), _uA(
                                    _cE("view", _uM("class" to "video-placeholder"), _uA(
                                        _cE("image", _uM("class" to "placeholder-icon", "src" to "https://static.example/iconimages/video_placeholder.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "placeholder-text"), "视频暂不可用")
                                    ))
                                ))
                            } else {
                                // Placeholder when the post is not a video.
                                _cC("v-if", true)
                            },
                            if (isTrue(_ctx.detail && numberEquals(itemType.value, 4) && hasProductLine.value)) {
                                // The product line card needs detail, type 4 and a non-empty line
                                // object.
                                _cE("view", _uM("key" to 3, "class" to "line-box"), _uA(
                                    _cE("view", _uM("class" to "line-card", "onClick" to fun(){
                                        // Passes the current line object, which may be the empty
                                        // fallback only if hasProductLine disagreed, so listeners
                                        // should expect an object.
                                        handleLineClick(productLine.value)
                                    }), _uA(
                                        _cE("image", _uM("class" to "line-cover", "src" to getLineCover(productLine.value), "mode" to "aspectFill"), null, 8, _uA("src")),
                                        _cE("text", _uM("class" to "line-title"), _tD(getLineTitle(productLine.value)), 1)
                                    ), 8, _uA("onClick"))
                                ))
                            } else {
                                // Placeholder when the product line card is hidden.
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "footer"), _uA(
                        _cV(unref(GenComponentsBaseLocationInfoClass), _uM("city" to addressText.value, "distance" to distanceText.value, "textColor" to "light", "size" to "normal", "separator" to "space"), null, 8, _uA("city", "distance")),
                        _cE("view", _uM("class" to "actions-box"), _uA(
                            _cE("view", _uM("class" to "action-item", "onClick" to handleLike), _uA(
                                _cE("image", _uM("class" to "icon-action", "src" to if (numberEquals(isLiked.value, 10)) "https://static.example/iconimages/n_icon_upActive.png" else "https://static.example/iconimages/n_icon_up.png", "mode" to "aspectFit"), null, 8, _uA("src")),
                                _cE("text", _uM("class" to "action-text"), _tD(likeCount.value), 1)
                            )),
                            _cE("view", _uM("class" to "action-item action-item-ml", "onClick" to handleComment), _uA(
                                _cE("image", _uM("class" to "icon-action", "src" to "https://static.example/iconimages/n_icon_commentNoFill.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "action-text"), _tD(commentCount.value), 1)
                            ))
                        ))
                    ))
                ))
            }
        }
        ;
        // Normalized once per class on first access, from the single style group below.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Getter that rebuilds the map on each call; the lazy styles value reads it only once.
        // Example: media-inner padding of 22rpx on the 702rpx card leaves 658rpx, enough for three
        // 218rpx grid tiles (654rpx) per row.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes interlock: each 198rpx grid image plus 10rpx padding on each side fills a
                // 218rpx tile. The play button is centered by its 50% offsets less half of its
                // 100rpx size. content-text clamps to 3 lines, and content-text-full resets lines
                // to 0 when detail is true.
                return _uM("dynamic-item" to _pS(_uM("flexDirection" to "column", "width" to "702rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginBottom" to "24rpx")), "info-container" to _pS(_uM("flexDirection" to "column", "paddingTop" to "32rpx", "paddingBottom" to "18rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "user-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx", "flexDirection" to "column")), "nickname" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "lines" to 1, "textOverflow" to "ellipsis")), "time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "16rpx")), "content-box" to _pS(_uM("marginTop" to "28rpx")), "audit-tag" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "6rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginBottom" to "12rpx", "alignSelf" to "flex-start")), "audit-tag-pending" to _pS(_uM("backgroundColor" to "#FFF7E6")), "audit-tag-reviewing" to _pS(_uM("backgroundColor" to "#E6F7FF")), "audit-tag-rejected" to _pS(_uM("backgroundColor" to "#FFF1F0")), "audit-tag-text" to _pS(_uM("fontSize" to "22rpx")), "audit-text-pending" to _pS(_uM("color" to "#FA8C16")), "audit-text-reviewing" to _pS(_uM("color" to "#1890FF")), "audit-text-rejected" to _pS(_uM("color" to "#FF4D4F")), "content-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6, "lines" to 3, "textOverflow" to "ellipsis")), "content-text-full" to _pS(_uM("lines" to 0)), "media-container" to _pS(_uM("flexDirection" to "column")), "media-inner" to _pS(_uM("flexDirection" to "column", "paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to "22rpx", "paddingRight" to "22rpx")), "single-image-box" to _pS(_uM("paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx")), "single-image" to _pS(_uM("width" to "420rpx", "height" to "280rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "single-image-detail" to _pS(_uM("width" to "658rpx", "height" to "430rpx")), "multi-image-box" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "10rpx", "marginBottom" to "10rpx")), "grid-image-wrapper" to _pS(_uM("width" to "218rpx", "height" to "218rpx", "paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx")), "grid-image" to _pS(_uM("width" to "198rpx", "height" to "198rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "video-box" to _pS(_uM("position" to "relative", "paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx")), "video-player" to _pS(_uM("width" to "658rpx", "height" to "430rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "video-cover" to _pS(_uM("width" to "658rpx", "height" to "430rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "video-play-btn" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "marginTop" to "-50rpx", "marginLeft" to "-50rpx", "width" to "100rpx", "height" to "100rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "play-icon-text" to _pS(_uM("fontSize" to "36rpx", "color" to "#FFFFFF")), "video-placeholder" to _pS(_uM("width" to "658rpx", "height" to "430rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "placeholder-icon" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "opacity" to 0.5)), "placeholder-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "16rpx")), "footer" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "26rpx", "paddingBottom" to "48rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "actions-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "action-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "action-item-ml" to _pS(_uM("marginLeft" to "28rpx")), "icon-action" to _pS(_uM("width" to "28rpx", "height" to "28rpx")), "action-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginLeft" to "12rpx", "minWidth" to "20rpx")), "user-name-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "user-badge" to _pS(_uM("backgroundColor" to "#FF6B9D", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "marginLeft" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "badge-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#FFFFFF", "fontWeight" to "bold")), "share-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "16rpx")), "more-dots-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")), "line-box" to _pS(_uM("paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx")), "line-card" to _pS(_uM("backgroundColor" to "#f5f5f5", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center")), "line-cover" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "line-title" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginLeft" to "24rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
            }
        // Attributes the parent sets that are not declared props are passed through to the root
        // element.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        // Declared events; the handlers above emit all of them except play.
        var emits = _uM("play" to null, "like" to null, "comment" to null, "user-click" to null, "content-click" to null, "more-click" to null, "line-click" to null, "video-click" to null) as Map<String, Any?>
        // item is required and has no default; detail defaults to false and moreIcon to "redo".
        var props = _nP(_uM("item" to _uM("required" to true), "detail" to _uM("type" to "Boolean", "default" to false), "moreIcon" to _uM("type" to "String", "default" to "redo")))
        // Lists the two props that declare a type and default; item has neither and is absent.
        var propsNeedCastKeys = _uA(
            "detail",
            "moreIcon"
        )
        // Child components are referenced directly as classes in the render function, so nothing
        // is registered here.
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
