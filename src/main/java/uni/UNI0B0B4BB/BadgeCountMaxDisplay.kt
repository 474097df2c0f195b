package uni.UNI0B0B4BB

// 角标最多显示的数字，超过时显示为 "99+"
val BADGE_COUNT_MAX_DISPLAY: Number = 99
