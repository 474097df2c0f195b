/*
 * Wraps the page's APP WeChat-login error handler as a function object, forwarding the captured
 * loading and processing refs along with the error text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

/**
 * APP 版微信登录错误处理
 */
internal class HandleWxLoginErrorForAppFunction(
	// 外部组件实例（需要传入，因为lambda需要访问这些实例）
	private val loading: Ref<Boolean>,
	private val isWxLoginProcessing: Ref<Boolean>
) : (error: String) -> Unit {
	override operator fun invoke(error: String) {
		return GenPagesUserLoginIndex.gen_handleWxLoginErrorForApp_fn(this.loading, this.isWxLoginProcessing, error);
	}
}
