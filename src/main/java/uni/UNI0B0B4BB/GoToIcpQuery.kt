/*
 * A stateless no-argument callable that only invokes GenPagesUserLoginIndex.genGoToIcpQueryFn.
 */
package uni.UNI0B0B4BB

internal object GoToIcpQuery: () -> Unit {
    override fun invoke(): Unit = GenPagesUserLoginIndex.genGoToIcpQueryFn()
}
