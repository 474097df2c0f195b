/*
 * Function0 singleton whose each call just runs setupLambda24GenInitWeChatSDKWrapperFn on
 * GenPackageALoginIndex.
 */
package uni.UNI0B0B4BB

object GenPackageALoginIndexInitWeChatSDKWrapper: Function0<Unit> {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.setupLambda24GenInitWeChatSDKWrapperFn()
    }
}
