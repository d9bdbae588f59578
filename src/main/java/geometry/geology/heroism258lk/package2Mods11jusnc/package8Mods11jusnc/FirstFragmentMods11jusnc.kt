/*
 * Parses the demiluneg1.json asset into a list of ModMods11jusnc with Gson and shows it in a
 * vertical RecyclerView through HomeAdapterMods11jusnc. onCreateView builds the view in a fixed
 * order: load the list, find the RecyclerView, create the adapter, attach it with a layout
 * manager, then scroll by the offset stored in juvenile12fd. onStop writes the current offset back
 * to that shared field, so the scroll position carries over when the view is recreated.
 */
package geometry.geology.heroism258lk.package2Mods11jusnc.package8Mods11jusnc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.HomeAdapterMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

import java.io.IOException
import java.nio.charset.Charset

class FirstFragmentMods11jusnc : Fragment() {

    var checkMods11jusnc = false

    var adapterMods11jusnc : HomeAdapterMods11jusnc? = null
    lateinit var recyclerViewMods11jusnc : RecyclerView

    override fun onStop() {
        // Remember the scroll offset so it can be restored when the view is recreated
        juvenile12fd.modsScrollOffsetMods11jusnc = recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, containerMods11jusnc: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMods11jusnc = inflater.inflate(R.layout.fragment_mdk_mods11jusnc, containerMods11jusnc, false)
        val modsListMods11jusnc = getModsMods11jusnc()
        checkMods11jusnc = true
        // recyclerViewMods11jusnc is lateinit and assigned here, so onStop must not run before
        // onCreateView or the read throws UninitializedPropertyAccessException.
        recyclerViewMods11jusnc = viewMods11jusnc.findViewById(R.id.rrrView_mods11jusnc)
        adapterMods11jusnc = HomeAdapterMods11jusnc(requireContext(),modsListMods11jusnc,findNavController(),requireActivity().supportFragmentManager)
        setAdapterEnMods11jusnc(modsListMods11jusnc)
        // Runs after the adapter and layout manager are attached, scrolling by the pixel offset
        // that computeVerticalScrollOffset reported in an earlier onStop.
        recyclerViewMods11jusnc.smoothScrollBy(0, juvenile12fd.modsScrollOffsetMods11jusnc)
        return viewMods11jusnc
    }

    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        var jsonMods11jusnc: String? = null
        try {
            val inputMods11jusnc = contextMods11jusnc.assets.open("demiluneg1.json")
            // available() gives the byte count readable without blocking and is taken as the file
            // size. The single read fills that buffer, and the bytes are decoded with the platform
            // default charset.
            val sizeMods11jusnc = inputMods11jusnc.available()
            val bufferMods11jusnc = ByteArray(sizeMods11jusnc)
            inputMods11jusnc.read(bufferMods11jusnc)
            inputMods11jusnc.close()
            jsonMods11jusnc = String(bufferMods11jusnc, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return jsonMods11jusnc
    }

    fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
        // The TypeToken keeps the generic list type at runtime, so Gson builds ModMods11jusnc
        // elements rather than plain maps.
        val itemTypeMods11jusnc = object : TypeToken<MutableList<ModMods11jusnc>?>() {}.type
        // If the asset could not be read, Gson returns null and toMutableList throws. toMutableList
        // always hands back a new list.
        return Gson().fromJson<MutableList<ModMods11jusnc>>(loadJSONFromAssetMods11jusnc(requireContext()), itemTypeMods11jusnc).toMutableList()
    }

    fun setAdapterEnMods11jusnc(modsListMods11jusnc: MutableList<ModMods11jusnc>) {
        val contextMods11jusnc = requireContext()
        // PREVENT_WHEN_EMPTY makes the RecyclerView wait to restore its saved layout state until
        // the adapter has items.
        adapterMods11jusnc?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val layoutManagerMods11jusnc = LinearLayoutManager(contextMods11jusnc,RecyclerView.VERTICAL, false)
        recyclerViewMods11jusnc.adapter = adapterMods11jusnc
        recyclerViewMods11jusnc.layoutManager = layoutManagerMods11jusnc
    }
}
