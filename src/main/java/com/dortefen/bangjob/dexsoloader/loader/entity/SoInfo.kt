/*
 * Maps the JSON keys armeabi-v7a and arm64-v8a onto one DexEntry each through Gson's
 * SerializedName; either field stays null when its key is absent, and equality and hashing combine
 * both entries.
 */
package com.dortefen.bangjob.dexsoloader.loader.entity

import com.google.gson.annotations.SerializedName

class SoInfo {
    @SerializedName("armeabi-v7a")
    var arm: DexEntry? = null

    @SerializedName("arm64-v8a")
    var arm64: DexEntry? = null

    override fun toString(): String {
        return "SoInfo(arm=$arm, arm64=$arm64)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SoInfo

        if (arm != other.arm) return false
        if (arm64 != other.arm64) return false

        return true
    }

    override fun hashCode(): Int {
        // A null entry hashes as 0, the same rule DexEntry uses for its fields.
        var result = arm?.hashCode() ?: 0
        result = 31 * result + (arm64?.hashCode() ?: 0)
        return result
    }
}
