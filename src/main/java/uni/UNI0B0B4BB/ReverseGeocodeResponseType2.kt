/*
 * A second Gson TypeToken subclass, likewise capturing Any for JSON parsing.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.gson.reflect.TypeToken

class ReverseGeocodeResponseType2: TypeToken<Any>()
