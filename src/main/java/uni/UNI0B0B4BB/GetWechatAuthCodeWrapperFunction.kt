/*
 * A stateless singleton that forwards its resolve and reject callbacks unchanged to
 * GenPackageALoginIndex's getWechatAuthCodeWrapper helper.
 */
package uni.UNI0B0B4BB

object GetWechatAuthCodeWrapperFunction : (((String) -> Unit), ((String) -> Unit)) -> Unit {
    override fun invoke(resolve: (String) -> Unit, reject: (String) -> Unit): Unit {
        return GenPackageALoginIndex.`setup$lambda$24$gen_getWechatAuthCodeWrapper_fn`(resolve, reject)
    }
}
