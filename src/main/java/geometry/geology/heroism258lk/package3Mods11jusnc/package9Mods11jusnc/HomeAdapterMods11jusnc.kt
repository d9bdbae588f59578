/*
 * Shows a list of mods as rows, each with a title, a description, an image read from the app's
 * assets and an add button that toggles the mod in SelectedDBMods11jusnc. Tapping a row opens
 * DetailFragmentMods11jusnc as a dialog through the given FragmentManager. The shared flag
 * juvenile12fd.detailShownMods11jusnc gates that dialog. The companion keeps the adapter that last
 * inflated a row, so other code can reach it and call updateItem.
 */
package geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

import java.io.IOException

class HomeAdapterMods11jusnc(
    var contextMods11jusnc : Context,
    modsListMods11jusnc: List<ModMods11jusnc>,
    navControllerMods11jusnc: NavController,
    val fmMods11jusnc: FragmentManager,
    ) : RecyclerView.Adapter<HomeAdapterMods11jusnc.HomeEnViewHolderMods11jusnc>() {
    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, so callers replace the
     * whole list rather than edit it in place.
     */
    var modsListMods11jusnc : List<ModMods11jusnc> = modsListMods11jusnc
        set(value) {
            field = value
            notifyDataSetChanged()

        }
    val navController = navControllerMods11jusnc
    companion object{
        /**
         * Stays null until the first row is inflated, then points at whichever adapter inflated a
         * row most recently.
         */
        var homeAdapterMods11jusnc: HomeAdapterMods11jusnc? = null
    }

    class HomeEnViewHolderMods11jusnc(itemViewMods11jusnc: View) : RecyclerView.ViewHolder(itemViewMods11jusnc){
        var imgModMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.igdd_mods11jusnc)
        var txtTitleMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tTitle_mods11jusnc)
        var txtDescMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tDesc_mods11jusnc)
        var btnAddMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.imgasdAdd_mods11jusnc)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeEnViewHolderMods11jusnc {
        homeAdapterMods11jusnc = this
        val viewMods11jusnc = LayoutInflater.from(contextMods11jusnc).inflate(R.layout.mod_cellphone_mods11jusnc,parent,false)
        return HomeEnViewHolderMods11jusnc(viewMods11jusnc)
    }

    override fun onBindViewHolder(holderMods11jusnc: HomeEnViewHolderMods11jusnc, position: Int) {
        // Each holder is kept out of the recycling pool, so a bound row is not handed back for
        // another position.
        holderMods11jusnc.setIsRecyclable(false)
        val currentMod = modsListMods11jusnc[position]
        holderMods11jusnc.txtTitleMods11jusnc.text = modsListMods11jusnc[position].title_defMods11jusnc
        holderMods11jusnc.txtDescMods11jusnc.text = modsListMods11jusnc[position].desc_defMods11jusnc
        // Only the selected icon is set here; an unselected mod keeps the icon the layout
        // declares.
        if (SelectedDBMods11jusnc.checkModMods11jusnc(currentMod)){holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)}
        try {
            // The mod's image name is appended to a fixed asset folder, and use closes the stream
            // after decoding; on an IOException the row keeps the layout's image.
            val drawable = contextMods11jusnc.assets.open("equability1d/" + modsListMods11jusnc[position].imagesMods11jusnc)
                .use { inputStream -> Drawable.createFromStream(inputStream,null) }
            holderMods11jusnc.imgModMods11jusnc.setImageDrawable(drawable)
        } catch (ex: IOException) {
        }


        // The dialog opens only while the shared flag is false, and the flag is set right after
        // showing it, so a second tap cannot stack another dialog; this adapter never sets the
        // flag back to false.
        holderMods11jusnc.itemView.setOnClickListener{
            if (!juvenile12fd.detailShownMods11jusnc){
                DetailFragmentMods11jusnc(position = position,fromHomeListMods11jusnc=true,modPosMods11jusnc=position).show(fmMods11jusnc,"name")
            juvenile12fd.detailShownMods11jusnc = true}
        }

            // Uses the mod captured when the row was bound, checks whether it is in the store,
            // then removes or adds it and swaps the icon to match.
            holderMods11jusnc.btnAddMods11jusnc.setOnClickListener {
                if (SelectedDBMods11jusnc.checkModMods11jusnc(currentMod)){
                SelectedDBMods11jusnc.removeItemMods11jusnc(currentMod)
                    holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_mods11jusnc)
                }
                else{
                SelectedDBMods11jusnc.addItemMods11jusnc(currentMod)
                    holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
                }
            }
        }
    /**
     * Redraws the single row at position, which must lie within the current list.
     */
    fun updateItem(position: Int){
        notifyItemChanged(position)
    }
    override fun getItemCount(): Int {
        return modsListMods11jusnc.size
    }

}
