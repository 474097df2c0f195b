/*
 * Exposes the app view model from getAppVm() under two property names, both cast to GenApp, so any
 * other type makes the cast throw.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.getAppVm

open class GenUniApp : UniAppImpl() {
    open val vm: GenApp
        get() = getAppVm() as GenApp

    open val `$vm`: GenApp
        get() = getAppVm() as GenApp
}
