package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.onNetworkStatusChange as uni_onNetworkStatusChange
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.UniAppStart
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniNetwork.OnNetworkStatusChangeCallbackResult

/**
 * The app component: its lifecycle runs the start-up work, and its styles are merged into every
 * page's and component's style map (`GenApp.styles`).
 */
open class GenApp : BaseApp {
	constructor(__ins: ComponentInternalInstance) : super(__ins) {
		onLaunch(fun(_: UTSJSONObject) {
			console.log("App Launch")
			this.initSystemInfo()
			this.initUserInfo()
			this.setupNetworkListener()
			this.silentRefreshOnStartup()
		}, __ins)
		onAppShow(fun(_: UTSJSONObject) {
			this.handleAppForeground()
		}, __ins)
		onAppHide(fun() {
			this.handleAppBackground()
		}, __ins)
	}
	open var initSystemInfo: InitSystemInfoRef = ::gen_initSystemInfo_fn
	open fun gen_initSystemInfo_fn() {
		val info = uni_getSystemInfoSync()
		console.log("[App] 系统信息", info.platform, info.statusBarHeight)
	}
	// The stored login (token and userInfo) is read into the user store before any page asks for it;
	// the chat socket follows the login from here on.
	open var initUserInfo: InitUserInfoRef = ::gen_initUserInfo_fn
	open fun gen_initUserInfo_fn() {
		initUserInfoAction()
		initChatStoreAction()
		if (isPrivacyAgreed()) {
			this.initSensitiveServices()
		}
	}
	// Services that need the privacy consent; only started once the user agreed.
	open var initSensitiveServices: InitSensitiveServicesRef = ::gen_initSensitiveServices_fn
	open fun gen_initSensitiveServices_fn() {
		console.log("[App] 已同意隐私政策，初始化定位等服务")
	}
	open var setupNetworkListener: SetupNetworkListenerRef = ::gen_setupNetworkListener_fn
	open fun gen_setupNetworkListener_fn() {
		uni_onNetworkStatusChange(fun(res: OnNetworkStatusChangeCallbackResult) {
			console.log("[App] 网络状态变化", res.isConnected)
		})
	}
	open var silentRefreshOnStartup: SilentRefreshOnStartupRef = ::gen_silentRefreshOnStartup_fn
	open fun gen_silentRefreshOnStartup_fn(): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			silentRefreshOnStartupNotice()
		})
	}
	open var syncOnAppShow: SyncOnAppShowRef = ::gen_syncOnAppShow_fn
	open fun gen_syncOnAppShow_fn() {
		if (checkUserLoginReliable()) {
			initUserInfoAction()
		}
	}
	open var handleAppForeground: HandleAppForegroundRef = ::gen_handleAppForeground_fn
	open fun gen_handleAppForeground_fn() {
		console.log("App Show")
		this.syncOnAppShow()
	}
	open var handleAppBackground: HandleAppBackgroundRef = ::gen_handleAppBackground_fn
	open fun gen_handleAppBackground_fn() {
		console.log("App Hide")
	}
	companion object {
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")))
			}
	}
}
val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = _uM(), props = _nP(_uM()), propsNeedCastKeys = _uA(), emits = _uM(), components = _uM(), styles = GenApp.styles)
}, fun(instance, renderer): GenApp {
	return GenApp(instance)
})
// The app's start: the host calls it, mounts the app component and opens the first page of the route table.
fun createApp(): UniAppStart {
	registerRoutes()
	return UniAppStart(GenAppClass)
}
