/*
 * Validates the edit and closes the popup without a request if nothing changed. Otherwise it
 * awaits submitUpdate.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun confirmEdit(validateInput: () -> Boolean, editValue: Ref<String>, originalValue: Ref<String>, showEditPopup: Ref<Boolean>, submitUpdate: () -> UTSPromise<Unit>): Unit {
    if (!validateInput()) {
        return;
    }
    // An unchanged value skips the network call entirely.
    if (editValue.value == originalValue.value) {
        showEditPopup.value = false;
        return;
    }
    await(submitUpdate());
}
