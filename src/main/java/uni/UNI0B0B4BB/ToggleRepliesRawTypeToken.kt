/*
 * TypeToken subclass over Any that adds no members of its own.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.gson.reflect.TypeToken

class ToggleRepliesRawTypeToken : TypeToken<Any>() {
}
