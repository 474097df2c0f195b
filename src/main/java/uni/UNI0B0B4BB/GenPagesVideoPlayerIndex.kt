/*
 * Full-screen video player page that takes a video address, thumbnail, user id and nickname from
 * the navigation query and shows them through the business video feed item component. onLoad first
 * reads the status bar and screen heights, then decodes the query into refs. The render function
 * reads those refs, so showVideo and videoItem recompute when they change. Without a video address
 * the page shows a notice and leaves. The share, user and follow handlers given to the component
 * copy the address, open the user's profile or ask for login.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
open class GenPagesVideoPlayerIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesVideoPlayerIndex) -> Any? = fun(__props: GenPagesVideoPlayerIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesVideoPlayerIndex
            val _cache = __ins.renderCache
            // The 44 and 800 defaults stay when system info gives no usable value; both are
            // rendered as px, for the top bar padding and the video container height.
            var statusBarHeight = ref<Number>(44);
            var screenHeight = ref<Number>(800);
            var videoUrl = ref("");
            var thumb = ref("");
            var userKid = ref("");
            var nickname = ref("");
            // An empty videoUrl means no video, and this value chooses between the feed component
            // and the empty notice.
            var showVideo = computed(fun(): Boolean {
                return videoUrl.value != "";
            }
            );
            // A new VideoItem is built whenever any of the four refs it reads changes, because
            // VideoItem copies the values when it is constructed.
            var videoItem = computed(fun(): UTSJSONObject {
                return VideoItem(videoUrl, thumb, userKid, nickname);
            }
            );
            // Falls back to the message tab when there is no page to return to
            var goBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pages/message/index"));
                }
                ));
            }
            ;
            // The item argument is ignored and the page's own videoUrl is copied; a toast appears
            // only on success, and a failed copy gives no feedback.
            var onShare = fun(item: UTSJSONObject) {
                uni_setClipboardData(SetClipboardDataOptions(data = videoUrl.value, success = fun(res: SetClipboardDataSuccess) {
                    uni_showToast(ShowToastOptions(title = "链接已复制", icon = "success"));
                }
                ));
            }
            ;
            // The item argument is ignored; with an empty userKid the tap does nothing, otherwise
            // userKid is appended to the query as stored, without encoding.
            var onUserClick = fun(item: UTSJSONObject) {
                if (userKid.value != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid.value));
                }
            }
            ;
            // The follow action only shows a login prompt and changes no state.
            var onFollow = fun(item: UTSJSONObject) {
                uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
            }
            ;
            // Takes status bar and screen height from the system info when they are positive numbers
            var loadSystemInfo = fun() {
                try {
                    // Stringifying and then parsing turns the system info result into a
                    // UTSJSONObject, so fields can be read by name and absent ones come back null.
                    val res = JSON.parse(JSON.stringify(uni_getSystemInfoSync())) as UTSJSONObject;
                    val sbh = res["statusBarHeight"];
                    if (sbh != null) {
                        // The value is parsed from its string form, so 24.5 becomes 24; a
                        // non-numeric value gives NaN, and NaN, zero and negative results leave
                        // the default in place.
                        val parsed = parseInt(sbh.toString(10));
                        if (!isNaN(parsed) && parsed > 0) {
                            statusBarHeight.value = parsed;
                        }
                    }
                    val sh = res["screenHeight"];
                    if (sh != null) {
                        val parsed = parseInt(sh.toString(10));
                        if (!isNaN(parsed) && parsed > 0) {
                            screenHeight.value = parsed;
                        }
                    }
                }
                catch (e: Throwable) {
                    // On any exception the error is logged and both heights keep their defaults.
                    console.error("\u83b7\u53d6\u7cfb\u7edf\u4fe1\u606f\u5931\u8d25:", e);
                }
            }
            ;
            onLoad(fun(options: OnLoadOptions?) {
                // The heights are loaded before the query is read, so the first render after load
                // already has them.
                loadSystemInfo();
                if (options != null) {
                    // The same stringify-and-parse round trip gives name lookup on the options.
                    val optionsObj = JSON.parse(JSON.stringify(options)) as UTSJSONObject;
                    val urlVal = optionsObj["url"];
                    if (urlVal != null && urlVal.toString(10) != "") {
                        // url, thumb and nickname are URI-decoded, but userKid is stored as
                        // received; empty values are skipped, so their refs stay "".
                        val decoded = decodeURIComponent(urlVal.toString(10));
                        // A null result from decoding leaves the ref unchanged.
                        if (decoded != null) {
                            videoUrl.value = decoded;
                        }
                    }
                    val thumbVal = optionsObj["thumb"];
                    if (thumbVal != null && thumbVal.toString(10) != "") {
                        val decoded = decodeURIComponent(thumbVal.toString(10));
                        if (decoded != null) {
                            thumb.value = decoded;
                        }
                    }
                    val uk = optionsObj["userKid"];
                    if (uk != null && uk.toString(10) != "") {
                        userKid.value = uk.toString(10);
                    }
                    val nn = optionsObj["nickname"];
                    if (nn != null && nn.toString(10) != "") {
                        val decoded = decodeURIComponent(nn.toString(10));
                        if (decoded != null) {
                            nickname.value = decoded;
                        }
                    }
                }
                // Without a video address the page leaves again after a short notice
                if (videoUrl.value == "") {
                    uni_showToast(ShowToastOptions(title = "视频地址无效", icon = "none"));
                    // The 1500 ms delay keeps the toast visible before goBack runs, and goBack
                    // switches to the message tab if there is nothing to return to.
                    setTimeout(fun() {
                        goBack();
                    }
                    , 1500);
                }
            }
            );
            return fun(): Any? {
                // Root of the page: a fixed top bar with the back button, and either the video
                // container or the empty notice.
                return _cE("view", _uM("class" to "video-player-page"), _uA(
                    _cE("view", _uM("class" to "top-bar", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                            _cE("image", _uM("class" to "back-icon", "src" to "https://cdn.example/iconimages/fanhui.png", "mode" to "aspectFit"))
                        ))
                    ), 4),
                    if (showVideo.value) {
                        // Keys 0 and 1 keep the two branches apart. The feed component always gets
                        // isActive and isNearby true, index 0 and hideInteraction true, and item
                        // is listed as the prop that changes between renders.
                        _cE("view", _uM("key" to 0, "class" to "video-container", "style" to _nS(_uM("height" to (screenHeight.value + "px")))), _uA(
                            _cV(unref(GenComponentsBusinessVideoFeedItemClass), _uM("item" to videoItem.value, "isActive" to true, "isNearby" to true, "index" to 0, "hideInteraction" to true, "onShare" to onShare, "onUserClick" to onUserClick, "onFollow" to onFollow), null, 8, _uA(
                                "item"
                            ))
                        ), 4)
                    } else {
                        // This branch shows while videoUrl is empty, which covers the time until
                        // the goBack timer fires.
                        _cE("view", _uM("key" to 1, "class" to "empty-container"), _uA(
                            _cE("text", _uM("class" to "empty-text"), "视频地址无效")
                        ))
                    }
                ));
            }
            ;
        }
        ;
        /**
         * Built lazily on first access, this merges the page's styles0 with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter builds a new map on each access. The page background is black, and the top
         * bar is fixed at the top with zIndex 100 so it stays above the video.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("video-player-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "backgroundColor" to "#000000")), "top-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "zIndex" to 100, "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx")), "back-btn" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "video-container" to _pS(_uM("width" to "750rpx")), "empty-container" to _pS(_uM("width" to "750rpx", "height" to "100%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "empty-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF")));
            }
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
