/*
 * Function1 singleton passing the given deviceCode unchanged to
 * setupLambda24GenInitWebSocketByStorageFn.
 */
package uni.UNI0B0B4BB

object GenPackageALoginIndexInitWebSocketByStorage: Function1<String, Unit> {
    override fun invoke(deviceCode: String): Unit {
        return GenPackageALoginIndex.setupLambda24GenInitWebSocketByStorageFn(deviceCode)
    }
}
