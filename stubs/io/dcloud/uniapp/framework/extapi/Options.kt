// Stand-in for the uni-app x runtime's option, result and fail types of navigation, tab bar, navigation bar and page scroll.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult

/** Fail result of a page API: errMsg like "navigateTo:fail page not found". */
open class PageApiFail(var errMsg: String, var errCode: Number = 4) { override fun toString() = errMsg }
typealias NavigateToFail = PageApiFail
typealias RedirectToFail = PageApiFail
typealias ReLaunchFail = PageApiFail
typealias SwitchTabFail = PageApiFail
typealias NavigateBackFail = PageApiFail
typealias PageApiComplete = ((Any) -> Unit)?
typealias PageApiSuccess = ((AsyncApiSuccessResult) -> Unit)?

open class NavigateToOptions(var url: String, var animationType: String? = null, var animationDuration: Number? = null, var events: Any? = null,
	var success: PageApiSuccess = null, var fail: ((NavigateToFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class RedirectToOptions(var url: String, var success: PageApiSuccess = null, var fail: ((RedirectToFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class ReLaunchOptions(var url: String, var success: PageApiSuccess = null, var fail: ((ReLaunchFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class SwitchTabOptions(var url: String, var success: PageApiSuccess = null, var fail: ((SwitchTabFail) -> Unit)? = null, var complete: PageApiComplete = null)
/**
 * animationType and animationDuration are kept, but navigateBack reads only delta, so no closing
 * animation is set here, unlike uni-app x on the phone.
 */
open class NavigateBackOptions(var delta: Number? = null, var animationType: String? = null, var animationDuration: Number? = null,
	var success: PageApiSuccess = null, var fail: ((NavigateBackFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class SetNavigationBarTitleOptions(var title: String, var success: PageApiSuccess = null, var fail: ((PageApiFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class SetTabBarBadgeOptions(var index: Number, var text: String, var success: PageApiSuccess = null, var fail: ((PageApiFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class RemoveTabBarBadgeOptions(var index: Number, var success: PageApiSuccess = null, var fail: ((PageApiFail) -> Unit)? = null, var complete: PageApiComplete = null)
open class PageScrollToOptions(var scrollTop: Number? = null, var selector: String? = null, var duration: Number? = null,
	var success: PageApiSuccess = null, var fail: ((PageApiFail) -> Unit)? = null, var complete: PageApiComplete = null)
