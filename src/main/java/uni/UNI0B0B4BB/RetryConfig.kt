/*
 * Retry settings that default to 3 retries, a base delay of 1000, a maximum delay of 10000 and a
 * backoff factor of 2.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class RetryConfig {
    open var maxRetries: Number = 3
    open var baseDelay: Number = 1000
    open var maxDelay: Number = 10000
    open var backoffFactor: Number = 2
}
