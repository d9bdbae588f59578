/*
 * Reads the bundled JSON asset of mods and turns it into a list with Gson. Callers index that list
 * by position, so positions follow the order of the mods in the file. Nothing is cached: each call
 * to either public lookup reads and parses the whole asset again.
 */
package geometry.geology.heroism258lk.package2Mods11jusnc.package8Mods11jusnc

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

import java.io.IOException
import java.nio.charset.Charset

object GetPositionMods11jusnc {
    // Index of the first mod with the given title, or 0 if none matches
    fun getPositionFromTitleMods11jusnc(titleMods11jusnc: String, contextMods11jusnc: Context): Int {
        // The asset is re-read and parsed on every call. A missing title gives 0, the same value
        // as a match on the first mod.
        getModsMods11jusnc(contextMods11jusnc).forEachIndexed() { index, mod ->
            if (mod.title_defMods11jusnc == titleMods11jusnc){
                // This is a non-local return out of the inline forEachIndexed, so the first match
                // wins. With the test asset, "Sea Life" gives 1.
                return index
            }
        }
        return 0
    }

    /**
     * This must read the same asset as the home list, so that returned indices follow its order.
     */
    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        var jsonMods11jusnc: String? = null
        try {
            val inputMods11jusnc = contextMods11jusnc.assets.open("demiluneg1.json")
            val sizeMods11jusnc = inputMods11jusnc.available()
            val bufferMods11jusnc = ByteArray(sizeMods11jusnc)
            inputMods11jusnc.read(bufferMods11jusnc)
            inputMods11jusnc.close()
            // The bytes are decoded with the platform default charset, which on Android is UTF-8.
            jsonMods11jusnc = String(bufferMods11jusnc, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return jsonMods11jusnc
    }

    fun getModsMods11jusnc(contextMods11jusnc: Context): MutableList<ModMods11jusnc> {
        // The TypeToken keeps the generic list type, so Gson builds ModMods11jusnc elements rather
        // than plain maps.
        val itemTypeMods11jusnc = object : TypeToken<MutableList<ModMods11jusnc>?>() {}.type
        // If the asset could not be read, Gson returns null and toMutableList throws.
        return Gson().fromJson<MutableList<ModMods11jusnc>>(loadJSONFromAssetMods11jusnc(contextMods11jusnc), itemTypeMods11jusnc).toMutableList()
    }
}
