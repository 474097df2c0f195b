/*
 * A no-argument singleton that delegates to GenPagesUserLoginIndex.gen_initWeChatSDKWrapper_fn.
 */
package uni.UNI0B0B4BB

/**
 * 包装函数
 */
internal object InitWeChatSDKWrapper : () -> Unit {
	override operator fun invoke() {
		return GenPagesUserLoginIndex.gen_initWeChatSDKWrapper_fn();
	}
}
