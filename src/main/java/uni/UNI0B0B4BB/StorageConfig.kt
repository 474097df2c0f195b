/*
 * Reads the value of four top-level holders once when constructed, so the object does not follow
 * later changes to them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class StorageConfig() : UTSJSONObject() {
	var clientId: String = clientIdRef__1.value
	var pushEnabled: Boolean = pushEnabledRef.value
	var chatPushEnabled: Boolean = chatPushEnabledRef.value
	var lastSyncTime: Number = lastSyncTimeRef.value
}
