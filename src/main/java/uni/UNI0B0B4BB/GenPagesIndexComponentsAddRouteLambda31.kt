/*
 * Packs eleven page references and one callback into an object that takes no arguments. Calling it
 * runs GenPagesIndexComponentsAddRoute.lambda31 with all of them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPagesIndexComponentsAddRouteLambda31(private val `$swiperCurrent`: Ref<Number>, private val `$ticketCountDetail`: () -> Any?, private val `$ticketType`: Ref<String>, private val `$ticketTypeList`: Ref<UTSArray<String>>, private val `$formPerDayPrice`: Ref<String>, private val `$scoreTiersDetail`: Ref<() -> Unit>, private val `$youthEnabled`: Ref<Boolean>, private val `$youthValue`: Ref<String>, private val `$selectedYouthIndex`: Ref<Number>, private val `$youthOptions`: Ref<UTSArray<String>>, private val `$youthPickerVisible`: Ref<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        // The same Ref objects are passed on every call, so lambda31 works with their values at
        // call time, not with the values present when this object was built.
        return GenPagesIndexComponentsAddRoute.lambda31(`$swiperCurrent`, `$ticketCountDetail`, `$ticketType`, `$ticketTypeList`, `$formPerDayPrice`, `$scoreTiersDetail`, `$youthEnabled`, `$youthValue`, `$selectedYouthIndex`, `$youthOptions`, `$youthPickerVisible`);
    }
}
