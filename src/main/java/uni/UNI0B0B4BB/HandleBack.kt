/*
 * A no-argument callable that passes the captured loginType ref to
 * GenPagesUserLoginIndex.genHandleBackFn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class HandleBack(private val `loginType`: Ref<String>): () -> Unit {
    override fun invoke(): Unit = GenPagesUserLoginIndex.genHandleBackFn(`loginType`)
}
