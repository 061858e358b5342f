/*
 * Generic response wrapper that pairs a result value with an error string.
 */
package app.event

data class FSBaseApiResponse<T>(val result: T, val error: String)
