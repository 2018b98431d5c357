/*
 * Holds a name, version and md5 string, any of which may be null, and compares and hashes entries
 * by those three values together.
 */
package com.dortefen.bangjob.dexsoloader.loader.entity

class DexEntry(var name: String?, var version: String?, var md5: String?) {

    override fun toString(): String {
        return "DexEntry(name=$name, version=$version, md5=$md5)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DexEntry

        if (name != other.name) return false
        if (version != other.version) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so all-null fields give 0, and an entry with only a name gives
        // name.hashCode() times 961.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }
}
