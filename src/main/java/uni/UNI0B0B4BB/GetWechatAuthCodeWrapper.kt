/*
 * A stateless singleton callable that forwards its success and error callbacks unchanged to
 * GenPagesUserLoginIndex.genGetWechatAuthCodeWrapperFn.
 */
package uni.UNI0B0B4BB

internal object GetWechatAuthCodeWrapper: (onSuccess: (code: String) -> Unit, onError: (errorMsg: String) -> Unit) -> Unit {
    override fun invoke(onSuccess: (code: String) -> Unit, onError: (errorMsg: String) -> Unit): Unit = GenPagesUserLoginIndex.genGetWechatAuthCodeWrapperFn(onSuccess, onError)
}
