/*
 * Optional confirm and cancel flags from a modal dialog result.
 */
package uni.UNI0B0B4BB

interface ShowModalResult {
	var confirm: Boolean?
	var cancel: Boolean?
}
