/*
 * Function1 singleton handing any userInfo value, untyped, to setupLambda24GenSaveUserInfoFn.
 */
package uni.UNI0B0B4BB

object GenPackageALoginIndexSaveUserInfo: Function1<Any, Unit> {
    override fun invoke(userInfo: Any): Unit {
        return GenPackageALoginIndex.setupLambda24GenSaveUserInfoFn(userInfo)
    }
}
