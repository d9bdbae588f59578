/*
 * Shows one picture from the app's assets. The fragment reads the asset file "demiluneg1.json",
 * and Gson turns it into a list of ModMods11jusnc. The fragment takes the entry at positionList
 * and loads its image from the "mdk" asset folder into an ImageView through Glide. The init block
 * writes both numbers into the arguments bundle, and onCreate reads them back, so onViewCreated
 * only sees valid values because it runs after onCreate.
 */
package geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import geometry.geology.heroism258lk.R

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

/**
 * positionList selects which entry of the asset list is shown; position is not read in this class.
 * Both are kept in the arguments, so a fragment that the system recreates gets them back.
 */
class ImageFragmentMods11jusnc(
    var positionList: Int = 0,
    var position: Int = 0
) : Fragment() {
    init {
        // Runs during construction, before the fragment is attached, so the values passed to the
        // constructor are stored in the arguments bundle.
        arguments = Bundle().apply { putInt("positionList", positionList); putInt("position", position) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the stored values back into the fields; getInt gives 0 for any key that is missing
        // from the bundle.
        positionList = requireArguments().getInt("positionList")
        position = requireArguments().getInt("position")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kartinko_mods11jusnc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The whole asset list is parsed again each time the view is created. positionList must
        // lie between 0 and the list size minus one, or the index on the next lines throws
        // IndexOutOfBoundsException.
        val modsMods11jusnc = getModsMods11jusnc()

        val imgModMods11jusnc: ImageView =
            view.findViewById(R.id.imgModFragmenting_mods11jusnc)
        val pathMods11jusnc = "file:///android_asset/mdk/${modsMods11jusnc[positionList].imagesMods11jusnc}"
        val uriMods11jusnc = Uri.parse(pathMods11jusnc)
        Glide.with(requireContext())
            .load(uriMods11jusnc)
            .into(imgModMods11jusnc)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sizes the buffer from available(), fills it with one read, and decodes it with the platform
     * default charset. On IOException it prints the trace and returns null.
     */
    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        var jsonMods11jusnc: String? = null
        try {
            val inputMods11jusnc: InputStream =
                contextMods11jusnc.assets.open("demiluneg1.json")
            val sizeMods11jusnc: Int = inputMods11jusnc.available()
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
        val contextMods11jusnc: Context = requireContext()
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ModMods11jusnc objects rather than plain maps.
        val itemTypeMods11jusnc = object : TypeToken<List<ModMods11jusnc>>() {}.type
        return Gson().fromJson<List<ModMods11jusnc>>(
            loadJSONFromAssetMods11jusnc(contextMods11jusnc), itemTypeMods11jusnc
        ).toMutableList()
    }
}
