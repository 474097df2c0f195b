/*
 * Requests a new route for the user in formUserKid through createRoute, then writes the returned
 * lineKid, or failing that kid, into formKid. Any thrown error is only logged, and formKid keeps
 * its old value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

/**
 * 创建临时定制路线，取返回的 lineKid（否则 kid）写入 formKid
 */
suspend fun createRouteId(formKid: Ref<String>, formUserKid: Ref<String>) {
    try {
        /* 接口入参 */
        val params = object : UTSJSONObject() {
            var userKid = formUserKid.value;
        };
        val result = createRoute(params) as UTSPromise<*>
        val awaited = await(result)
        if (awaited != null) {
            // Round-tripping through JSON.stringify and JSON.parse turns whatever the promise
            // resolved to into a UTSJSONObject, so get() can read its fields. The same is done for
            // data below.
            val res = JSON.parse(JSON.stringify(awaited)) as UTSJSONObject
            val data = res.get("data")
            if (data != null) {
                val obj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                val lineKid = obj.get("lineKid")
                val kid = obj.get("kid")
                // A lineKid that is null or converts to an empty string falls through to kid. For
                // example, lineKid "" with kid "k1" writes "k1". If both are missing, nothing is
                // written.
                if (lineKid != null && lineKid.toString_number_nullable(10) != "") {
                    formKid.value = lineKid.toString_number_nullable(10)
                } else if (kid != null && kid.toString_number_nullable(10) != "") {
                    formKid.value = kid.toString_number_nullable(10)
                }
            }
        }
    } catch (e: Throwable) {
        console.error("创建定制路线失败:", e)
    }
}
