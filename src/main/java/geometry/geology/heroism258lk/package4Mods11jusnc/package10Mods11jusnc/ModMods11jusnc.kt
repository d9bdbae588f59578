/*
 * Holds one list entry: an image asset name, a file, a title and a description, each read from the
 * JSON key named in its annotation. Because this is a data class, equality compares all four
 * fields, and the favourites store relies on that.
 */
package geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc

import com.google.gson.annotations.SerializedName

data class ModMods11jusnc(
    @SerializedName("13ksh8f2")
    var imagesMods11jusnc: String,
    @SerializedName("13ksh8t3")
    var fileMods11jusnc: String,
    @SerializedName("13ksh8d4")
    var title_defMods11jusnc: String,
    @SerializedName("13ksh8i1")
    var desc_defMods11jusnc: String
)
