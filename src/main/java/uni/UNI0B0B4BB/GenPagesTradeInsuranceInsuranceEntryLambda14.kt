/*
 * Packs a set of refs, callbacks and a translation function into a no-argument function object.
 * Its invoke passes all of them, in declared order, to
 * GenPagesTradeInsuranceInsuranceEntry.computeEntryState and returns whatever that returns.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

open class GenPagesTradeInsuranceInsuranceEntryLambda14(val `$le`: Ref<Number>, val `$state`: Ref<String>, val `$onThumbUrlsSelected`: () -> Any?, val `$onImageChange`: () -> Any?, val `$onRemoveInvite`: () -> Any?, val `$usageValidationError`: Ref<String>, val `$maxPlateNo`: Ref<String>, val `$maxVinNo`: Ref<String>, val `$maxEngineNo`: Ref<String>, val `$minEngineNo`: Ref<String>, val `$minVinNo`: Ref<String>, val `$minPlateMsg`: Ref<String>, val `$vehicleAuthImages`: Ref<Any?>, val `$validateVehicleAuthImages`: () -> Any?, val `$t`: (key: String, params: UTSJSONObject?) -> String, val `$getRegistrationMessage`: (fieldDef: Any?, curStateVal: String?) -> String?): () -> Any? {
    override fun invoke(): Any? {
        // The Ref objects themselves are forwarded rather than their current values, so
        // computeEntryState gets the containers and not snapshots.
        return GenPagesTradeInsuranceInsuranceEntry.computeEntryState(`$le`, `$state`, `$onThumbUrlsSelected`, `$onImageChange`, `$onRemoveInvite`, `$usageValidationError`, `$maxPlateNo`, `$maxVinNo`, `$maxEngineNo`, `$minEngineNo`, `$minVinNo`, `$minPlateMsg`, `$vehicleAuthImages`, `$validateVehicleAuthImages`, `$t`, `$getRegistrationMessage`);
    }
}
