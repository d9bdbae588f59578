/*
 * Shows a list of ModMods11jusnc entries in a RecyclerView, one inflated cell per entry with a
 * title, a description, an image from the app assets and a toggle button. Tapping a cell opens a
 * DetailFragmentMods11jusnc bottom sheet through the supplied FragmentManager. The sheet is built
 * from the index that GetPositionMods11jusnc returns for the entry's title. The toggle consults
 * SelectedDBMods11jusnc: when checkModMods11jusnc is true it removes the entry there and drops it
 * from this adapter's list, otherwise it adds the entry there and switches to the selected icon.
 * The companion field is set on each onCreateViewHolder call, so it holds an instance only after a
 * view holder has been created.
 */
package geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc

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
import geometry.geology.heroism258lk.package2Mods11jusnc.package8Mods11jusnc.GetPositionMods11jusnc
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

import java.io.IOException

class FavoritesAdapterMods11jusnc(var contextMods11jusnc: Context, var modsListMods11jusnc: MutableList<ModMods11jusnc>, navControllerMods11jusnc: NavController, val fmMods11jusnc: FragmentManager) :
    RecyclerView.Adapter<FavoritesAdapterMods11jusnc.FavoritesEnViewHolderMods11jusnc>() {

    companion object{
        // Last adapter instance that created a view holder
        var favoritesAdapterMods11jusnc : FavoritesAdapterMods11jusnc? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesEnViewHolderMods11jusnc {
        favoritesAdapterMods11jusnc = this
        val inflate = LayoutInflater.from(contextMods11jusnc).inflate(R.layout.mod_cellphone_mods11jusnc, parent, false)
        return FavoritesEnViewHolderMods11jusnc(inflate)
    }

    override fun getItemCount(): Int {
        return modsListMods11jusnc.size
    }

    override fun onBindViewHolder(holderMods11jusnc: FavoritesEnViewHolderMods11jusnc, position: Int) {

        // Holders are kept out of the recycled pool, so each bound row keeps the icon and
        // listeners set here instead of being reused for another position.
        holderMods11jusnc.setIsRecyclable(false)
        val modsModel = modsListMods11jusnc[position]

        holderMods11jusnc.txtTitleMods11jusnc.text = modsListMods11jusnc[position].title_defMods11jusnc
        holderMods11jusnc.txtDescMods11jusnc.text = modsListMods11jusnc[position].desc_defMods11jusnc

        // The icon changes only for entries that checkModMods11jusnc reports; otherwise the button
        // keeps the icon from the layout.
        if (SelectedDBMods11jusnc.checkModMods11jusnc(modsModel)) {
            holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
        }

        try {
            // The image is read from the equability1d asset folder by the entry's
            // imagesMods11jusnc name, and use closes the stream. On IOException the image view
            // keeps whatever the layout set.
            val drawable = contextMods11jusnc.assets.open("equability1d/${modsListMods11jusnc[position].imagesMods11jusnc}")
                .use { inputStream -> Drawable.createFromStream(inputStream, null) }
            holderMods11jusnc.imgModMods11jusnc.setImageDrawable(drawable)
        } catch (ex: IOException) {}

        // Both listeners capture the position passed to this bind call.
        holderMods11jusnc.itemView.setOnClickListener{
            val positionFromTitleMods11jusnc =
                GetPositionMods11jusnc.getPositionFromTitleMods11jusnc(modsListMods11jusnc[position].title_defMods11jusnc,contextMods11jusnc)
            val modalBottomSheet =
                DetailFragmentMods11jusnc(positionFromTitleMods11jusnc,false,position)
            modalBottomSheet.show(fmMods11jusnc, "name")
        }

        holderMods11jusnc.btnAddMods11jusnc.setOnClickListener{
            if (SelectedDBMods11jusnc.checkModMods11jusnc(modsListMods11jusnc[position])) {
                SelectedDBMods11jusnc.removeItemMods11jusnc(modsListMods11jusnc[position])
                holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_mods11jusnc)

                // Besides unselecting the entry in SelectedDBMods11jusnc, this removes it from the
                // adapter's own list, so the row disappears from this list.
                removeItemMods11jusnc(position)
            } else {
                SelectedDBMods11jusnc.addItemMods11jusnc(modsListMods11jusnc[position])
                holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
            }
        }
    }

    fun removeItemMods11jusnc(positionMods11jusnc: Int) {
        // Removes by value at the given index, so if the list holds two equal entries, the first
        // equal one goes. An index outside 0 until size throws IndexOutOfBoundsException, and
        // notifyDataSetChanged rebinds every row.
        modsListMods11jusnc.remove(modsListMods11jusnc[positionMods11jusnc])
        notifyDataSetChanged()
    }

    /**
     * Caches the cell's four child views, looked up by id in the inflated layout, so binding does
     * not search the view tree again.
     */
    class FavoritesEnViewHolderMods11jusnc(itemViewMods11jusnc: View) : RecyclerView.ViewHolder(itemViewMods11jusnc) {
        var imgModMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.igdd_mods11jusnc)
        var txtTitleMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tTitle_mods11jusnc)
        var txtDescMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tDesc_mods11jusnc)
        var btnAddMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.imgasdAdd_mods11jusnc)
    }
}
