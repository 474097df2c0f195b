// Stand-in for the uni-app x runtime's WebSocket module: a real java.net.http WebSocket whose events are posted to the app thread.
package uts.sdk.modules.DCloudUniWebsocket

import io.dcloud.uniapp.extapi.settle
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSRuntime
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import java.net.URI
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage

open class GeneralCallbackResult(var errMsg: String)
open class ConnectSocketOptions(var url: String = "", var header: UTSJSONObject? = null, var protocols: UTSArray<String>? = null,
	var success: ((GeneralCallbackResult) -> Unit)? = null, var fail: ((GeneralCallbackResult) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class SendSocketMessageOptions(var data: Any = "", var success: ((GeneralCallbackResult) -> Unit)? = null, var fail: ((GeneralCallbackResult) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class CloseSocketOptions(var code: Number? = null, var reason: String? = null,
	var success: ((GeneralCallbackResult) -> Unit)? = null, var fail: ((GeneralCallbackResult) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class OnSocketOpenCallbackResult(var header: Any? = null)
open class OnSocketMessageCallbackResult(var data: Any)
open class OnSocketCloseCallbackResult(var code: Number, var reason: String)

/** One socket: connects at once; its handlers run on the app thread. */
open class SocketTask(options: ConnectSocketOptions) {
	private var ws: WebSocket? = null
	private val queued = ArrayList<SendSocketMessageOptions>()
	private var openCb: ((OnSocketOpenCallbackResult) -> Unit)? = null
	private var msgCb: ((OnSocketMessageCallbackResult) -> Unit)? = null
	private var closeCb: ((Any) -> Unit)? = null
	private var errorCb: ((Any) -> Unit)? = null
	/** 0 connecting, 1 open, 2 closing, 3 closed */
	var readyState: Number = 0
	/** The open and each frame sent count as I/O in flight until a frame comes back (at most 3 s): the chat server answers each. */
	private val awaiting = java.util.concurrent.ConcurrentLinkedQueue<java.util.concurrent.atomic.AtomicBoolean>()
	private fun expectReply() { val t = java.util.concurrent.atomic.AtomicBoolean(); UTSRuntime.ioStarted(); awaiting.add(t); replyTimer.schedule({ release(t) }, 3, java.util.concurrent.TimeUnit.SECONDS) }
	private fun release(t: java.util.concurrent.atomic.AtomicBoolean?) { if (t != null && t.compareAndSet(false, true)) { awaiting.remove(t); UTSRuntime.ioFinished() } }
	private fun releaseAll() { while (true) release(awaiting.poll() ?: break) }
	companion object { private val replyTimer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } } }

	init {
		val b = NetworkManager.getInstance().client.newWebSocketBuilder()
		NetworkManager.plainMap(options.header).forEach { (k, v) -> try { b.header(k, v.toString()) } catch (e: Exception) {} }
		options.protocols?.let { if (it.isNotEmpty()) b.subprotocols(it[0], *it.drop(1).toTypedArray()) }
		UTSRuntime.ioStarted()
		var settled = false
		fun connected(ok: Boolean, msg: String) = UTSRuntime.post {
			if (!settled) { settled = true; val r = GeneralCallbackResult(msg); try { (if (ok) options.success else options.fail)?.invoke(r); options.complete?.invoke(r) } finally { UTSRuntime.ioFinished() } }
		}
		try {
			b.buildAsync(URI(options.url), object : WebSocket.Listener {
				val text = StringBuilder()
				override fun onOpen(w: WebSocket) {
					w.request(1)
					expectReply()
					connected(true, "connectSocket:ok")
					UTSRuntime.post { ws = w; readyState = 1; openCb?.invoke(OnSocketOpenCallbackResult()); queued.toList().also { queued.clear() }.forEach { send(it) } }
				}
				override fun onText(w: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
					text.append(data)
					if (last) { val s = text.toString(); text.setLength(0); val t = awaiting.poll(); UTSRuntime.post { try { msgCb?.invoke(OnSocketMessageCallbackResult(s)) } finally { release(t) } } }
					w.request(1); return null
				}
				override fun onClose(w: WebSocket, code: Int, reason: String): CompletionStage<*>? {
					releaseAll(); UTSRuntime.post { if (readyState != 3) { readyState = 3; closeCb?.invoke(OnSocketCloseCallbackResult(code, reason)) } }; return null
				}
				override fun onError(w: WebSocket, e: Throwable) {
					releaseAll(); UTSRuntime.post { readyState = 3; errorCb?.invoke(GeneralCallbackResult("socket error: " + (e.message ?: e.toString()))) }
				}
			}).whenComplete { _, e -> if (e != null) { connected(false, "connectSocket:fail " + (e.cause?.message ?: e.message)); UTSRuntime.post { readyState = 3; errorCb?.invoke(GeneralCallbackResult("connectSocket:fail " + (e.cause?.message ?: e.message))) } } }
		} catch (e: Exception) { connected(false, "connectSocket:fail " + e.message) }
	}

	/** Sends text (or JSON of other data); before the socket opens, messages wait for it. */
	fun send(options: SendSocketMessageOptions) {
		val w = ws
		if (w == null) { if (readyState == 0) queued.add(options) else settle(null, GeneralCallbackResult("sendSocketMessage:fail socket is not open"), options.success, options.fail, options.complete); return }
		val d = options.data
		expectReply()
		w.sendText(if (d is String) d else io.dcloud.uts.JSON.stringify(d), true).whenComplete { _, e ->
			if (e == null) settle(GeneralCallbackResult("sendSocketMessage:ok"), null, options.success, options.fail, options.complete)
			else settle(null, GeneralCallbackResult("sendSocketMessage:fail " + e.message), options.success, options.fail, options.complete)
		}
	}

	fun close(options: CloseSocketOptions) {
		val w = ws
		readyState = 2
		if (w == null) { readyState = 3; settle(GeneralCallbackResult("closeSocket:ok"), null, options.success, options.fail, options.complete); return }
		w.sendClose(options.code?.toInt() ?: 1000, options.reason ?: "").whenComplete { _, _ -> w.abort() }
		releaseAll()
		settle(GeneralCallbackResult("closeSocket:ok"), null, options.success, options.fail, options.complete)
		UTSRuntime.post { if (readyState != 3) { readyState = 3; closeCb?.invoke(OnSocketCloseCallbackResult(options.code ?: 1000, options.reason ?: "")) } }
	}

	fun onOpen(callback: (OnSocketOpenCallbackResult) -> Unit) { openCb = callback }
	fun onMessage(callback: (OnSocketMessageCallbackResult) -> Unit) { msgCb = callback }
	fun onClose(callback: (Any) -> Unit) { closeCb = callback }
	fun onError(callback: (Any) -> Unit) { errorCb = callback }
}
