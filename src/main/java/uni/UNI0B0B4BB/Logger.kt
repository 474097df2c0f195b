/*
 * Per-module console logger. Each call builds "[moduleName] message" and passes any extra
 * arguments on to console.log, console.warn or console.error. Output happens only when the shared
 * currentLogLevel is at or below that method's threshold constant. The level is read on every
 * call, so a change to currentLogLevel takes effect at once for every Logger instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

/**
 * 日志工具类
 */
open class Logger (
    private var moduleName: String
) {
    /**
     * For module "Auth" and message "ok", this returns "[Auth] ok".
     */
    private fun formatMessage(level: String, message: String): String {
        return "[" + moduleName + "] " + message
    }
    
    open fun debug(message: String, vararg spreadArgs: Any?) {
        // toRaw unwraps the array before it is spread into separate console arguments.
        var args: UTSArray<Any?> = UTSArray(*spreadArgs)
        if (currentLogLevel <= LOG_LEVEL_DEBUG) {
            console.log(formatMessage("DEBUG", message), *(toRaw(args) as Collection<Any?>).toTypedArray())
        }
    }
    
    open fun info(message: String, vararg spreadArgs: Any?) {
        var args: UTSArray<Any?> = UTSArray(*spreadArgs)
        if (currentLogLevel <= LOG_LEVEL_INFO) {
            console.log(formatMessage("INFO", message), *(toRaw(args) as Collection<Any?>).toTypedArray())
        }
    }
    
    open fun warn(message: String, vararg spreadArgs: Any?) {
        var args: UTSArray<Any?> = UTSArray(*spreadArgs)
        if (currentLogLevel <= LOG_LEVEL_WARN) {
            console.warn(formatMessage("WARN", message), *(toRaw(args) as Collection<Any?>).toTypedArray())
        }
    }
    
    open fun error(message: String, vararg spreadArgs: Any?) {
        var args: UTSArray<Any?> = UTSArray(*spreadArgs)
        if (currentLogLevel <= LOG_LEVEL_ERROR) {
            console.error(formatMessage("ERROR", message), *(toRaw(args) as Collection<Any?>).toTypedArray())
        }
    }
}
