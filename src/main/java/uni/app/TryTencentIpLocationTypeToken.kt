/*
 * An empty TypeToken subclass that captures Any as its type argument for the JSON library's typed
 * parsing.
 */
package uni.app

import io.dcloud.uts.gson.reflect.TypeToken

class TryTencentIpLocationTypeToken : TypeToken<Any>() {}
