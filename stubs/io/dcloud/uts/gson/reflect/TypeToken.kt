// Stand-in for the uni-app x runtime's UTS TypeToken: the Gson TypeToken the runtime re-exports.
package io.dcloud.uts.gson.reflect

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
