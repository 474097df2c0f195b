/*
 * Holds a city type defaulting to 10 and an optional search condition left null.
 */
package uni.UNI0B0B4BB

open class GetCityListParams {
    open var cityType: Number = 10

    open var searchCondition: String? = null
}
