/*
 * Builds a promise that a single setTimeout resolves after ms milliseconds. It has no rejection
 * path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.setTimeout

// 等待 ms 毫秒后完成，不会失败
fun delay(ms: Number): UTSPromise<Unit> {
	return UTSPromise<Unit>(fun(resolve: (Unit) -> Unit, _reject: (Any?) -> Unit) {
		setTimeout(fun() {
			resolve(Unit)
		}, ms)
	})
}
