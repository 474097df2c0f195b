/*
 * Pairs a nullable JSON object with the time it was wrapped, in milliseconds.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class CityCache (
    data: UTSJSONObject?,
) : UTSJSONObject() 
{
    var timestamp: Number = Date.now()
	
	var data: UTSJSONObject?
	
	init {
		this.data = data
	}
}
