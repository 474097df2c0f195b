/*
 * Wraps the commend page's load step as a one-argument callable forwarding captured functions,
 * refs and the load options to lambda40.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref

class GenPackageBCommendIndexOnLoad(val initUserInfoAction: Function0<*>, val getLocation: Function0<*>, val latitude: Ref<*>, val longitude: Ref<*>, val getData: Function1<*, *>) : Function1<Any?, Any?> {
    override fun invoke(options: Any?): Any? {
        // The cast fails when options is null or not OnLoadOptions.
        return GenPackageBCommendIndex.lambda40(initUserInfoAction, getLocation, latitude, longitude, getData, options as OnLoadOptions);
    }
}
