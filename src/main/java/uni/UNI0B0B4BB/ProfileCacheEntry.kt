/*
 * Describes one cached JSON object along with its expiry, first-cache and last-access times and a
 * hit count.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

interface ProfileCacheEntry {
    var data: UTSJSONObject
    var expiredAt: Number // 过期时间戳
    var cachedAt: Number // 首次缓存时间戳
    var lastAccessedAt: Number // 最后访问时间戳
    var hits: Number // 命中次数
}
