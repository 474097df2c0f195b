/*
 * Casts the untyped params and awaits createGuiderOrder; a mismatched params type throws.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.await

internal suspend fun createGuiderOrderWrapper(params: Any?): Any {
    var guiderParams = params as CreateGuiderOrderParams
    return await(createGuiderOrder(guiderParams)) as Any
}
