// Stand-in for the uni-app x runtime's network APIs: uploadFile, downloadFile, WebSocket and network status.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadTask
import uts.sdk.modules.DCloudUniNetwork.OnNetworkStatusChangeCallbackResult
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadTask
import uts.sdk.modules.DCloudUniNetwork.downloadFileImpl
import uts.sdk.modules.DCloudUniNetwork.uploadFileImpl
import uts.sdk.modules.DCloudUniWebsocket.CloseSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.GeneralCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

fun uploadFile(options: UploadFileOptions): UploadTask = uploadFileImpl(options)
fun downloadFile(options: DownloadFileOptions): DownloadTask = downloadFileImpl(options)

/** The socket of the last connectSocket, which sendSocketMessage and closeSocket use. */
@Volatile private var lastSocket: SocketTask? = null
fun connectSocket(options: ConnectSocketOptions): SocketTask = SocketTask(options).also { lastSocket = it }
fun sendSocketMessage(options: SendSocketMessageOptions) {
	lastSocket?.send(options) ?: settle(null, GeneralCallbackResult("sendSocketMessage:fail WebSocket is not connected"), options.success, options.fail, options.complete)
}
fun closeSocket(options: CloseSocketOptions) {
	lastSocket?.close(options) ?: settle(null, GeneralCallbackResult("closeSocket:fail WebSocket is not connected"), options.success, options.fail, options.complete)
}

/** The console phone stays online, so the callback is kept but never called. */
private val networkListeners = ArrayList<(OnNetworkStatusChangeCallbackResult) -> Unit>()
fun onNetworkStatusChange(callback: (OnNetworkStatusChangeCallbackResult) -> Unit) { networkListeners.add(callback) }
