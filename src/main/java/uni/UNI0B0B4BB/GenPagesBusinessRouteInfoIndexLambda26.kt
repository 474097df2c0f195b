/*
 * Builds a no-argument closure that captures the page's refs, callbacks and state object, and
 * forwards all thirteen to GenPagesBusinessRouteInfoIndex.runLambda26 on each call, returning its
 * result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

fun GenPagesBusinessRouteInfoIndexLambda26(ref_kid: Ref<String>, ref_isFavorited: Ref<Boolean>, checkFavoriteStatus: Ref<*>, ref_isCheckingFavorite: Ref<Boolean>, handleFavoriteToggle: Ref<*>, getImageUrls: Ref<*>, switchImage: Ref<*>, resetFavoriteState: UTSJSONObject, ref_id: () -> Any?, onLoginSuccess: Ref<*>, ref_errorMessage: Ref<String>, ref_retryCount: Ref<UTSArray<Number>>, ref_showLoginDialog: Ref<Boolean>): () -> Any?  {
    // The Ref objects themselves are captured, so runLambda26 sees the values they hold when it is
    // called, not when it was created.
    return fun(): Any? {
        return (GenPagesBusinessRouteInfoIndex.runLambda26(ref_kid, ref_isFavorited, checkFavoriteStatus, ref_isCheckingFavorite, handleFavoriteToggle, getImageUrls, switchImage, resetFavoriteState, ref_id, onLoginSuccess, ref_errorMessage, ref_retryCount, ref_showLoginDialog));
    }
}
