package uni.UNI0B0B4BB

// 路线类型：10 组团游，20 自由行
val LINE_TYPE_FREE: Number = 20

// 搜索类型：10 向导，20 用户，30 玩处，40 定制，50 动态
val SEARCH_TYPE_USER: Number = 20
val SEARCH_TYPE_CUSTOM: Number = 40
val SEARCH_TYPE_TREND: Number = 50
