/*
 * Name and phone pair collected by a form; implementers must supply both.
 */
package uni.UNI0B0B4BB

interface AddFormDataValue {
	var name: String
	var phone: String
}
