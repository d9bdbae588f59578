/*
 * Shows one mod's title, description and picture in a bottom sheet and lets the user add it to or
 * remove it from the stored favourites. The constructor values are put into the arguments by init
 * and read back in onCreate, so the rest of the class works from the arguments, both for a sheet
 * built by a list and for one the system recreates. Each press of the add button changes
 * SelectedDBMods11jusnc first and then refreshes the row of the list that opened the sheet,
 * through that adapter's static instance. onCreateView sets the companion reference and onDismiss
 * clears it, along with the activity flag that blocks a second sheet.
 */
package geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package2Mods11jusnc.package8Mods11jusnc.GetPositionMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.HomeAdapterMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ImageFragmentMods11jusnc
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

/**
 * The detail sheet of one mod. position is its index in the asset list, modPosMods11jusnc its row
 * in the list that opened it: the home list when fromHomeListMods11jusnc is true, else the
 * favourites list. All three are kept in the arguments, so a sheet that the system recreates
 * gets them back.
 */
class DetailFragmentMods11jusnc(
    var position: Int = 0,
    var fromHomeListMods11jusnc: Boolean = false,
    var modPosMods11jusnc: Int = 0
) : BottomSheetDialogFragment() {
    companion object {
        // The sheet that is open, if any
        var detailFragmentMods11jusnc: DetailFragmentMods11jusnc? = null
    }

    /**
     * This runs for every construction. A recreated sheet is built with the default values, so
     * this bundle holds zeros at first, and only the arguments the sheet ends up with are read in
     * onCreate.
     */
    init {
        arguments = Bundle().apply {
            putInt("position", position)
            putBoolean("fromHomeList", fromHomeListMods11jusnc)
            putInt("modPos", modPosMods11jusnc)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = requireArguments().getInt("position")
        fromHomeListMods11jusnc = requireArguments().getBoolean("fromHomeList")
        modPosMods11jusnc = requireArguments().getInt("modPos")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        detailFragmentMods11jusnc = this
        return inflater.inflate(R.layout.fragment_detail_mods11jusnc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The asset is read and parsed again here. position indexes that list, so a value outside
        // it makes get throw.
        val modMods11jusnc = GetPositionMods11jusnc.getModsMods11jusnc(requireContext())[position]
        view.findViewById<TextView>(R.id.detailTitle_mods11jusnc).text = modMods11jusnc.title_defMods11jusnc
        view.findViewById<TextView>(R.id.detailDesc_mods11jusnc).text = modMods11jusnc.desc_defMods11jusnc
        val btnAddMods11jusnc: ImageView = view.findViewById(R.id.detailAdd_mods11jusnc)
        // Only the favoured case changes the icon; otherwise the layout's own image stays.
        if (SelectedDBMods11jusnc.checkModMods11jusnc(modMods11jusnc)) {
            btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
        }
        btnAddMods11jusnc.setOnClickListener {
            // The store is asked again at each press rather than a flag kept since the view was
            // made, so every press flips whatever is stored now.
            if (SelectedDBMods11jusnc.checkModMods11jusnc(modMods11jusnc)) {
                SelectedDBMods11jusnc.removeItemMods11jusnc(modMods11jusnc)
                btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_mods11jusnc)
            } else {
                SelectedDBMods11jusnc.addItemMods11jusnc(modMods11jusnc)
                btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
            }
            // This runs after the store change, so the check in updateRowMods11jusnc sees the new
            // state.
            updateRowMods11jusnc(modMods11jusnc)
        }
        // replace drops any fragment already in the container, such as one restored with a
        // recreated sheet, so the picture is shown once.
        childFragmentManager.beginTransaction()
            .replace(R.id.imageContainer_mods11jusnc, ImageFragmentMods11jusnc(position, modPosMods11jusnc))
            .commit()
        super.onViewCreated(view, savedInstanceState)
    }

    // Refreshes the row that opened the sheet; in the favourites list an un-favoured mod's row goes.
    private fun updateRowMods11jusnc(modMods11jusnc: ModMods11jusnc) {
        if (fromHomeListMods11jusnc) {
            // The home row at modPosMods11jusnc is redrawn in place. When no home adapter exists,
            // nothing happens.
            HomeAdapterMods11jusnc.homeAdapterMods11jusnc?.updateItem(modPosMods11jusnc)
        } else FavoritesAdapterMods11jusnc.favoritesAdapterMods11jusnc?.let {
            // The row is found by equality with the mod read from the asset. A mod not in the list
            // gives -1 and nothing is removed, and a mod that is still stored keeps its row.
            val rowMods11jusnc = it.modsListMods11jusnc.indexOf(modMods11jusnc)
            if (rowMods11jusnc >= 0 && !SelectedDBMods11jusnc.checkModMods11jusnc(modMods11jusnc)) {
                it.removeItemMods11jusnc(rowMods11jusnc)
            }
        }
    }

    /**
     * dismiss leads to onDismiss, so the flag and the companion reference are reset on this path
     * too.
     */
    fun backDialogPress() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The home list opens no other sheet until this is false again
        juvenile12fd.detailShownMods11jusnc = false
        detailFragmentMods11jusnc = null
        super.onDismiss(dialog)
    }
}
