// Stand-in for the uni-app x runtime's UTS event loop: the one app thread, timers and the console.
package io.dcloud.uts

import kotlinx.coroutines.CoroutineDispatcher
import java.util.PriorityQueue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext

object UTSRuntime {
	private class Task(val at: Long, val seq: Long, val id: Int, val repeat: Boolean, val block: () -> Unit)
	private val lock = Object()
	private val queue = PriorityQueue<Task>(compareBy<Task>({ it.at }, { it.seq }))
	private var seq = 0L
	private var nextId = 1
	private var running = false
	private var io = 0
	/** Where uncaught errors of app tasks go (default: stderr). */
	@Volatile var onError: (Throwable) -> Unit = { System.err.println("[error] uncaught: " + it); it.printStackTrace() }
	init { System.setProperty("kotlinx.coroutines.stacktrace.recovery", "false") }
	val thread: Thread = Thread(::loop, "app").apply { isDaemon = true; start() }
	val isAppThread: Boolean get() = Thread.currentThread() === thread

	val dispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
		override fun dispatch(context: CoroutineContext, block: Runnable) { post { block.run() } }
	}

	private fun loop() {
		while (true) {
			val t: Task
			synchronized(lock) {
				while (true) {
					val h = queue.peek()
					val now = System.currentTimeMillis()
					if (h != null && h.at <= now) { queue.poll(); t = h; running = true; break }
					lock.notifyAll()
					if (h == null) lock.wait() else lock.wait(h.at - now)
				}
			}
			try { t.block() } catch (e: Throwable) { try { onError(e) } catch (_: Throwable) {} }
			synchronized(lock) { running = false; lock.notifyAll() }
		}
	}

	private fun add(delay: Long, id: Int, block: () -> Unit, repeat: Boolean = false) = synchronized(lock) {
		queue.add(Task(System.currentTimeMillis() + maxOf(0L, delay), seq++, id, repeat, block)); lock.notifyAll()
	}

	fun post(block: () -> Unit) { add(0, 0, block) }

	fun postDelayed(ms: Long, block: () -> Unit): Int {
		val id = synchronized(lock) { nextId++ }
		add(ms, id, block); return id
	}

	/** Timer whose id stays the same for every repetition (setInterval). */
	fun postRepeating(ms: Long, block: () -> Unit): Int {
		val id = synchronized(lock) { nextId++ }
		fun tick() { add(ms, id, { tick(); block() }, true) }
		tick(); return id
	}

	fun cancel(id: Int) { if (id > 0) synchronized(lock) { queue.removeIf { it.id == id }; lock.notifyAll() } }

	fun ioStarted() = synchronized(lock) { io++ }
	fun ioFinished() = synchronized(lock) { io--; lock.notifyAll() }

	/** Runs [block] on the app thread and waits for its result (used by the host and tests). */
	fun <T> runBlockingOnApp(block: () -> T): T {
		if (isAppThread) return block()
		val f = CompletableFuture<T>()
		post { try { f.complete(block()) } catch (e: Throwable) { f.completeExceptionally(e) } }
		try { return f.get() } catch (e: ExecutionException) { throw e.cause ?: e }
	}

	/** Waits until no task is running or queued (one-shot timers due within [timeoutMs] included, intervals not)
	 *  and no I/O is in flight. Returns false if that did not happen within [timeoutMs]. */
	fun idle(timeoutMs: Long = 5000): Boolean {
		val end = System.currentTimeMillis() + timeoutMs
		synchronized(lock) {
			while (true) {
				val now = System.currentTimeMillis()
				if (!running && io == 0 && queue.none { it.at <= now || !it.repeat && it.at <= end }) return true
				if (now >= end) return false
				lock.wait(minOf(end - now, 20L).coerceAtLeast(1))
			}
		}
	}
}

private fun timerMs(ms: Number?): Long = ms?.toDouble()?.let { if (it.isNaN()) 0L else it.toLong() } ?: 0L
fun setTimeout(handler: () -> Unit, timeout: Number? = 0): Number = UTSRuntime.postDelayed(timerMs(timeout), handler)
fun setInterval(handler: () -> Unit, timeout: Number? = 0): Number = UTSRuntime.postRepeating(maxOf(1L, timerMs(timeout)), handler)
fun clearTimeout(id: Any?) { if (id is Number) UTSRuntime.cancel(id.toInt()) }
fun clearInterval(id: Any?) = clearTimeout(id)

object console {
	/** Where console lines go; the host may redirect it. */
	@Volatile var out: (String) -> Unit = { println(it) }
	private fun emit(level: String, args: Array<out Any?>) = out("[$level] " + args.joinToString(" ") { consoleText(it) }.replace("\n", "\\n", false))
	fun log(vararg args: Any?) = emit("log", args)
	fun info(vararg args: Any?) = emit("info", args)
	fun warn(vararg args: Any?) = emit("warn", args)
	fun error(vararg args: Any?) = emit("error", args)
	fun debug(vararg args: Any?) = emit("debug", args)
}

internal fun consoleText(v: Any?): String = when (v) {
	is String -> v
	is Throwable -> v.toString()
	is UTSJSONObject, is List<*>, is kotlin.collections.Map<*, *> -> try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }
	else -> jsString(v)
}
