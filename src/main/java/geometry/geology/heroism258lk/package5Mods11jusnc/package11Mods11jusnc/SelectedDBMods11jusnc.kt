/*
 * Keeps the favourites list in Paper storage under the key "mod11". Each add or remove reads the
 * whole list, changes it, and writes the whole list back. Membership and removal use data class
 * equality, and adding an equal item twice stores two copies.
 */
package geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc

import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

import io.paperdb.Paper

class SelectedDBMods11jusnc {
    companion object {
        fun addItemMods11jusnc(modMods11jusnc: ModMods11jusnc) {
            val modsMods11jusnc = getModsMods11jusnc()
            modsMods11jusnc.add(modMods11jusnc)
            saveModsMods11jusnc(modsMods11jusnc)
        }

        fun removeItemMods11jusnc(modMods11jusnc: ModMods11jusnc) {
            val modsMods11jusnc = getModsMods11jusnc()
            // remove drops only the first entry equal to the argument; if nothing matches, the
            // list is saved unchanged.
            modsMods11jusnc.remove(modMods11jusnc)
            saveModsMods11jusnc(modsMods11jusnc)
        }

        fun saveModsMods11jusnc(modMods11jusncs: MutableList<ModMods11jusnc>) {
            Paper.book().write("mod11", modMods11jusncs)
        }

        fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
            // Passes an empty list as the default, so a missing key returns that empty list.
            return Paper.book().read("mod11", mutableListOf<ModMods11jusnc>())!!
        }

        fun checkModMods11jusnc(modMods11jusnc: ModMods11jusnc):Boolean {
            return getModsMods11jusnc().contains(modMods11jusnc)
        }
    }
}
