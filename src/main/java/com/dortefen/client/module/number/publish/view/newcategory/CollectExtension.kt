/*
 * Small null-tolerant collection helpers: bounded iteration, index reads that return null instead
 * of throwing, and a putAll that ignores a null map.
 */
package com.dortefen.client.module.number.publish.view.newcategory

/**
 * 集合循环某个数值，并将元素带出，对范围进行了边界检查，超出范围的元素不再回调
 * @param limitSize 要循环的次数
 * */
inline fun <T> Iterable<T>.forEachToLimitSize(limitSize: Int, action: (index: Int, T) -> Unit) {
    // Counts only the elements passed to action; past limitSize the loop keeps going but skips
    // them, so a limit of 2 over [a, b, c] calls action(0, a) and action(1, b).
    var safeNullIndex = 0
    for (element in this) {
        if (iterator().hasNext() && safeNullIndex >= 0 && safeNullIndex < limitSize) {
            action(safeNullIndex, element)
            safeNullIndex++
        }
    }
}

/**
 * 数组的get方法扩展,会判断异常情况，如果出现异常则返回null
 * */
fun <T> Array<T>.getSafely(position: Int): T? {
    return try {
        this[position]
    } catch (e: Exception) {
        null
    }
}

/**
 * 列表的get方法扩展,会判断异常情况，如果出现异常则返回null
 * */
fun <T> List<T>.getSafely(position: Int): T? {
    return try {
        this[position]
    } catch (e: Exception) {
        null
    }
}

/**
 * map添加内容时的安全扩展，参数是可Null类型，不用手动做判空处理
 * */
fun <K, V> MutableMap<in K, in V>.putAllSafely(map: Map<out K, V>?) {
    if (map != null) {
        putAll(map)
    }
}
