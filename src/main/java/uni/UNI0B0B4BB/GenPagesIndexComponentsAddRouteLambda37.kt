/*
 * Holds the level-picker and right-boat page references, plus a show callback, in a no-argument
 * Function0. Calling it forwards them, in constructor order, to
 * GenPagesIndexComponentsAddRoute.lambda37. It keeps no state of its own beyond these references.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPagesIndexComponentsAddRouteLambda37(private val `$levelPickerShow`: () -> Unit, private val `$levelPickerVisible`: Ref<Boolean>, private val `$levelPickerValue`: Ref<UTSArray<Number>>, private val `$levelOptions`: Ref<UTSArray<LevelItem>>, private val `$selectedLevelIndex`: Ref<Number>, private val `$levelText`: Ref<String>, private val `$selectedLevelValue`: Ref<Number>, private val `$echoColor`: Ref<String>, private val `$rightBoatIndex`: Ref<Number>, private val `$rightBoatOptions`: Ref<UTSArray<ListItem>>, private val `$rightBoatPickerVisible`: Ref<Boolean>, private val `$rightBoatPickerValue`: Ref<UTSArray<Number>>, private val `$rightBoatText`: Ref<String>, private val `$rightBoatValue`: Ref<Number>) : Function0<Unit> {
    override operator fun invoke() {
        // $levelPickerShow goes first, followed by the level refs and then the right-boat refs. A
        // change to lambda37's parameter order must be matched here, or same-typed refs would be
        // silently swapped.
        return GenPagesIndexComponentsAddRoute.lambda37(`$levelPickerShow`, `$levelPickerVisible`, `$levelPickerValue`, `$levelOptions`, `$selectedLevelIndex`, `$levelText`, `$selectedLevelValue`, `$echoColor`, `$rightBoatIndex`, `$rightBoatOptions`, `$rightBoatPickerVisible`, `$rightBoatPickerValue`, `$rightBoatText`, `$rightBoatValue`);
    }
}
