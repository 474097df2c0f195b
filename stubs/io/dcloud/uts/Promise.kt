// Stand-in for the uni-app x runtime's UTS promises: UTSPromise, await and wrapUTSPromise on the app thread.
package io.dcloud.uts

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Carries a rejection reason that is not a Throwable. */
class UTSPromiseRejection(val reason: Any?) : RuntimeException(jsString(reason))

internal fun reasonOf(e: Throwable): Any? = if (e is UTSPromiseRejection) e.reason else e
internal fun errorOf(reason: Any?): Throwable = reason as? Throwable ?: UTSPromiseRejection(reason)

open class UTSPromise<T>() {
	val deferred = UTSRuntime.let { CompletableDeferred<T>() }

	constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) : this() {
		try { executor({ resolveWith(it) }, { deferred.completeExceptionally(errorOf(it)) }) }
		catch (e: Throwable) { deferred.completeExceptionally(e) }
	}

	@Suppress("UNCHECKED_CAST")
	internal fun resolveWith(v: Any?) {
		if (v is UTSPromise<*>) v.settled { r, e -> if (e != null) deferred.completeExceptionally(e) else resolveWith(r) }
		else deferred.complete(v as T)
	}

	/** Calls [cb] on the app thread once settled. */
	@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
	internal fun settled(cb: (Any?, Throwable?) -> Unit) {
		deferred.invokeOnCompletion { UTSRuntime.post { val e = deferred.getCompletionExceptionOrNull(); cb(if (e == null) deferred.getCompleted() else null, e) } }
	}

	private fun <R> chain(onOk: ((T) -> Any?)?, onErr: ((Any?) -> Any?)?): UTSPromise<R> {
		val p = UTSPromise<R>()
		@Suppress("UNCHECKED_CAST")
		settled { v, e ->
			try {
				if (e == null) p.resolveWith(if (onOk != null) onOk(v as T) else v)
				else if (onErr != null) p.resolveWith(onErr(reasonOf(e)))
				else p.deferred.completeExceptionally(e)
			} catch (x: Throwable) { p.deferred.completeExceptionally(x) }
		}
		return p
	}

	fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain(onFulfilled, null)
	/** then with a callback that ignores the value (`.then(fun() {...})`). */
	fun <R> then(onFulfilled: () -> R): UTSPromise<R> = chain({ onFulfilled() }, null)
	fun <R> then(onFulfilled: (T) -> R, onRejected: ((Any?) -> R)?): UTSPromise<R> = chain(onFulfilled, onRejected)
	fun <R> catch(onRejected: (Any?) -> R): UTSPromise<T> = chain(null, onRejected)
	fun <R> catch__3(onRejected: (Any?) -> R): UTSPromise<T> = chain(null, onRejected)
	fun finally(onFinally: () -> Unit): UTSPromise<T> {
		val p = UTSPromise<T>()
		settled { v, e -> try { onFinally(); if (e != null) p.deferred.completeExceptionally(e) else p.resolveWith(v) } catch (x: Throwable) { p.deferred.completeExceptionally(x) } }
		return p
	}

	suspend fun await(): T = deferred.await()

	companion object {
		fun <T> resolve(value: T): UTSPromise<T> = UTSPromise<T>().also { it.resolveWith(value) }
		fun resolve(): UTSPromise<Unit> = resolve(Unit)
		fun <T> reject(reason: Any? = null): UTSPromise<T> = UTSPromise<T>().also { it.deferred.completeExceptionally(errorOf(reason)) }
		// Awaits the promises one after another, so a rejection reaches the result only after
		// every earlier promise has settled, while JavaScript's Promise.all rejects as soon as any
		// input rejects.
		fun <T> all(list: List<UTSPromise<T>>): UTSPromise<UTSArray<T>> = wrapUTSPromise<UTSArray<T>> { UTSArray<T>().also { a -> list.forEach { a.add(it.await()) } } }
		fun <T> allSettled(list: List<UTSPromise<T>>): UTSPromise<UTSArray<UTSJSONObject>> = wrapUTSPromise<UTSArray<UTSJSONObject>> {
			UTSArray<UTSJSONObject>().also { a -> list.forEach { p -> a.add(try { _uO("status" to "fulfilled", "value" to p.await()) } catch (e: Throwable) { _uO("status" to "rejected", "reason" to reasonOf(e)) }) } }
		}
		fun <T> race(list: List<UTSPromise<T>>): UTSPromise<T> = UTSPromise<T>().also { p -> list.forEach { it.settled { v, e -> if (e != null) p.deferred.completeExceptionally(e) else p.resolveWith(v) } } }
	}
}

suspend fun <T> await(p: UTSPromise<T>): T = p.await()
/** await of a value that is not a promise gives the value. */
@JvmName("awaitValue") suspend fun <T> await(v: T): T = v

/** Runs [block] as a coroutine on the app thread (synchronously up to its first suspension when called there). */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> {
	val p = UTSPromise<T>()
	GlobalScope.launch(UTSRuntime.dispatcher, if (UTSRuntime.isAppThread) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT) {
		try { p.resolveWith(block()) } catch (e: Throwable) { p.deferred.completeExceptionally(e) }
	}
	return p
}
