/*
 * Names a function reference type that takes no arguments and returns Unit, for the app WeChat
 * login handler.
 */
package uni.UNI0B0B4BB

import kotlin.reflect.KFunction0

typealias HandleWechatLoginForAppFunction = KFunction0<Unit>
