/*
 * Gson TypeToken subclass that captures the Any type for JSON parsing.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.gson.reflect.TypeToken

class ReverseGeocodeResponseType1: TypeToken<Any>()
