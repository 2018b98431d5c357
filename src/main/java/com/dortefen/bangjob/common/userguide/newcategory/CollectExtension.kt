/*
 * Collection helpers: indexed iteration capped at a limit, index lookups that return null instead
 * of throwing, and a putAll that ignores a null map.
 */
package com.dortefen.bangjob.common.userguide.newcategory

/**
 * 遍历数组限定下标
 * @param limitSize Int
 * @param action Function2<Int, [@kotlin.ParameterName] T, Unit>
 */
fun <T> Iterable<T>.forEachToLimitSize(limitSize: Int, action: (Int, T) -> Unit) {
    var index = 0
    for (it in this) {
        // With limitSize 2 over [a, b, c], action gets (0, a) and (1, b); c is still visited but
        // skipped, and a limitSize of 0 or less means no calls.
        if (iterator().hasNext() && index >= 0 && index < limitSize) {
            action.invoke(index, it)
            index++
        }
    }
}

fun <T> Array<T>.getSafely(position: Int): T? {
    return try {
        this[position]
    } catch (e: Exception) {
        null
    }
}

fun <T> List<T>.getSafely(position: Int): T? {
    return try {
        this[position]
    } catch (e: Exception) {
        null
    }
}

fun <K, V> MutableMap<in K, in V>.putAllSafely(map: Map<out K, V>?) {
    map?.let {
        putAll(it)
    }
}
