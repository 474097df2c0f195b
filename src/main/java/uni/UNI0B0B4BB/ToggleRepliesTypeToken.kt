/*
 * TypeToken subclass capturing Any as its generic type, with no members.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.gson.reflect.TypeToken

class ToggleRepliesTypeToken : TypeToken<Any>() {
}
