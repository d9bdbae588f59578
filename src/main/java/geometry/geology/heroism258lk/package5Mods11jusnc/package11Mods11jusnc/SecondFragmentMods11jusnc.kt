/*
 * Shows the stored favourites in a vertical RecyclerView and keeps the scroll position between
 * visits. onViewCreated reads the list from SelectedDBMods11jusnc and installs the adapter. It
 * then scrolls by the pixel offset held in juvenile12fd, and onPause and onStop write the current
 * offset back. recyclerViewMods11jusnc is lateinit and is assigned only in onViewCreated, so both
 * lifecycle saves depend on the view having been created first.
 */
package geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc.FavoritesAdapterMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

import java.util.LinkedList

class SecondFragmentMods11jusnc : Fragment() {
    /**
     * A placeholder until onViewCreated replaces it with the stored list.
     */
    var modsListMods11jusnc: MutableList<ModMods11jusnc> = LinkedList()
    lateinit var recyclerViewMods11jusnc: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vibor_mods11jusnc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read fresh from storage each time the view is created, so favourites added or removed
        // elsewhere appear here.
        modsListMods11jusnc = SelectedDBMods11jusnc.getModsMods11jusnc()
        recyclerViewMods11jusnc = requireView().findViewById(R.id.rrrView_mods11jusnc)
        setAdapterEnMods11jusnc(modsListMods11jusnc)
        // Runs after setAdapterEnMods11jusnc has reset the list to its top, so the offset counts
        // from the first item. Example: a stored value of 300 scrolls the list 300 pixels down.
        recyclerViewMods11jusnc.smoothScrollBy(0, juvenile12fd.favoritesScrollOffsetMods11jusnc)
        super.onViewCreated(view, savedInstanceState)
    }

    fun setAdapterEnMods11jusnc(modsListMods11jusnc: MutableList<ModMods11jusnc>) {
        val contextMods11jusnc: Context = requireContext()
        val modsAdapterMods11jusnc = FavoritesAdapterMods11jusnc(
            contextMods11jusnc,
            modsListMods11jusnc,
            findNavController(),
            requireActivity().supportFragmentManager
        )
        // PREVENT_WHEN_EMPTY holds back restoring the layout manager's saved state until the
        // adapter has at least one item.
        modsAdapterMods11jusnc.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val linearManagerModMods11jusnc =
            LinearLayoutManager(contextMods11jusnc, LinearLayoutManager.VERTICAL, false)
        recyclerViewMods11jusnc.adapter = modsAdapterMods11jusnc
        recyclerViewMods11jusnc.layoutManager = linearManagerModMods11jusnc
        // The list starts at its first item; the stored pixel offset is scrolled in onViewCreated.
        recyclerViewMods11jusnc.scrollToPosition(0)
    }

    override fun onPause() {
        // computeVerticalScrollOffset gives the pixels scrolled from the top, as the layout
        // manager computes it.
        juvenile12fd.favoritesScrollOffsetMods11jusnc = recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onPause()
    }

    override fun onStop() {
        // Stores the offset again at onStop, so the value kept is the one from the later of the
        // two callbacks.
        juvenile12fd.favoritesScrollOffsetMods11jusnc = recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onStop()
    }
}
