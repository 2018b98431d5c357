/*
 * Describes one plugin: a url with its md5, a class name, a dex entry and per-ABI native library
 * entries held in SoInfo. The no-argument constructor leaves every field null so the object can be
 * filled afterwards, while the secondary constructor sets all five at once. Equality and hashing
 * reach into DexEntry and SoInfo.
 */
package com.dortefen.bangjob.dexsoloader.loader.entity

/**
 * DexInfo
 * 插件配置结构
 */
class DexInfo() {
    var url: String? = null
    var md5: String? = null
    var className: String? = null
    var dex: DexEntry? = null
    var so: SoInfo? = null

    constructor(url: String?, md5: String?, className: String?,
                dex: DexEntry?, so: SoInfo?) : this() {
        this.url = url
        this.md5 = md5
        this.className = className
        this.dex = dex
        this.so = so
    }

    override fun toString(): String {
        return "DexInfo(url=$url, md5=$md5, className=$className, dex=$dex, so=$so)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DexInfo

        if (url != other.url) return false
        if (md5 != other.md5) return false
        if (className != other.className) return false
        // Uses DexEntry.equals, so a separately built entry with the same name, version and md5
        // counts as equal here.
        if (dex != other.dex) return false
        if (so != other.so) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (className?.hashCode() ?: 0)
        result = 31 * result + (dex?.hashCode() ?: 0)
        result = 31 * result + (so?.hashCode() ?: 0)
        return result
    }
}
