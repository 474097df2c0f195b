/*
 * Creates one object per initial-letter group when the top-level values are first initialised.
 * StaticCityN is paired with the alias AllCityGroupsN for the same group class. The numbers 1 to
 * 21 follow the letters in order, but E, I, O, U and V have no group.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// 静态城市数据（按拼音首字母分组，A..Z 共 21 组）：城市选择页的离线数据与城市选择器的分组
val StaticCity1: UTSJSONObject = CityGroupA()
typealias AllCityGroups1 = CityGroupA
val StaticCity2: UTSJSONObject = CityGroupB()
typealias AllCityGroups2 = CityGroupB
val StaticCity3: UTSJSONObject = CityGroupC()
typealias AllCityGroups3 = CityGroupC
val StaticCity4: UTSJSONObject = CityGroupD()
typealias AllCityGroups4 = CityGroupD
/**
 * Number 5 is F, not E, so from here on the number no longer matches a letter's position counted
 * from A.
 */
val StaticCity5: UTSJSONObject = CityGroupF()
typealias AllCityGroups5 = CityGroupF
val StaticCity6: UTSJSONObject = CityGroupG()
typealias AllCityGroups6 = CityGroupG
val StaticCity7: UTSJSONObject = CityGroupH()
typealias AllCityGroups7 = CityGroupH
val StaticCity8: UTSJSONObject = CityGroupJ()
typealias AllCityGroups8 = CityGroupJ
val StaticCity9: UTSJSONObject = CityGroupK()
typealias AllCityGroups9 = CityGroupK
val StaticCity10: UTSJSONObject = CityGroupL()
typealias AllCityGroups10 = CityGroupL
val StaticCity11: UTSJSONObject = CityGroupM()
typealias AllCityGroups11 = CityGroupM
val StaticCity12: UTSJSONObject = CityGroupN()
typealias AllCityGroups12 = CityGroupN
val StaticCity13: UTSJSONObject = CityGroupP()
typealias AllCityGroups13 = CityGroupP
val StaticCity14: UTSJSONObject = CityGroupQ()
typealias AllCityGroups14 = CityGroupQ
val StaticCity15: UTSJSONObject = CityGroupR()
typealias AllCityGroups15 = CityGroupR
val StaticCity16: UTSJSONObject = CityGroupS()
typealias AllCityGroups16 = CityGroupS
val StaticCity17: UTSJSONObject = CityGroupT()
typealias AllCityGroups17 = CityGroupT
/**
 * After T (17) come W (18), X, Y and Z, since U and V have no group.
 */
val StaticCity18: UTSJSONObject = CityGroupW()
typealias AllCityGroups18 = CityGroupW
val StaticCity19: UTSJSONObject = CityGroupX()
typealias AllCityGroups19 = CityGroupX
val StaticCity20: UTSJSONObject = CityGroupY()
typealias AllCityGroups20 = CityGroupY
val StaticCity21: UTSJSONObject = CityGroupZ()
typealias AllCityGroups21 = CityGroupZ
