/*
 * Hosts the navigation graph in R.id.hosting_mods11jusnc and sets up Paper storage in onCreate.
 * Two bottom-bar images move between the first and second fragments through nav actions and swap
 * their icons to mark the active tab. The companion holds state shared with other classes: the
 * detail-dialog flag that HomeAdapterMods11jusnc reads and sets, and scroll offsets. Back presses
 * go to an open detail dialog first, and leave the app from the top destinations.
 */
package geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.Navigation

import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc

import io.paperdb.Paper

class juvenile12fd : AppCompatActivity() {
    /**
     * Written by the bar listeners but never read in this class.
     */
    private var modsTabShown = true
    companion object {
        var detailShownMods11jusnc = false
        var modsScrollOffsetMods11jusnc: Int = 0
        var favoritesScrollOffsetMods11jusnc: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supermain_mods11jusnc)
        Paper.init(this)
        var navController = Navigation.findNavController(this,R.id.hosting_mods11jusnc)
        // A failure while wiring the bar is only logged, which leaves both images without click
        // listeners.
        try {
            setBottomNavigationMods11jusnc(this,navController)
        }catch (e:Exception){
            Log.d("Navigate Error", e.localizedMessage,e.cause)
        }
    }
    override fun onBackPressed() {
        var navController = Navigation.findNavController(this,R.id.hosting_mods11jusnc)
        DetailFragmentMods11jusnc.detailFragmentMods11jusnc?.backDialogPress()
        // A label equal to "Pervuj", or a different label equal to "Vtoroj", ends the whole task
        // with finishAffinity; any other destination just falls through.
        if(navController.currentDestination!!.label.toString()!="Pervuj"){
            if(navController.currentDestination!!.label.toString()=="Vtoroj"){
                this.finishAffinity()
            }
        }else{
            this.finishAffinity()
        }
        // The label is read before super pops the back stack, so this checks the destination being
        // left.
        if(navController.currentDestination!!.label.toString()=="DetailFragment"){
            modsScrollOffsetMods11jusnc = 0
        }
        super.onBackPressed()
    }

    /**
     * Marks favorites as selected and mods as unselected, the mirror of onModsClickedMods11jusnc.
     */
    fun onFavoritesClickedMods11jusnc() {
        val favoritesImage: AppCompatImageView = findViewById(R.id.dfeetxtFavorites_mods11jusnc)
        val modsImage: AppCompatImageView = findViewById(R.id.fdfetxtMods_mods11jusnc)
        favoritesImage.setImageDrawable(
            getDrawable(R.drawable.ic_lubof_selected_mods11jusnc)
        )
        modsImage.setImageDrawable(
            getDrawable(R.drawable.ic_mdk_mods11jusnc)
        )
    }
    fun onModsClickedMods11jusnc() {
        val favoritesImage: AppCompatImageView = findViewById(R.id.dfeetxtFavorites_mods11jusnc)
        val modsImage: AppCompatImageView = findViewById(R.id.fdfetxtMods_mods11jusnc)
        modsImage.setImageDrawable(
            getDrawable(R.drawable.ic_mdk_selected_mods11jusnc)
        )
        favoritesImage.setImageDrawable(
            getDrawable(R.drawable.ic_lubof_mods11jusnc)
        )
    }
    fun setBottomNavigationMods11jusnc(contextMods11jusnc: Context, navControllerMods11jusnc: NavController) {
        val favoritesImage: AppCompatImageView = findViewById(R.id.dfeetxtFavorites_mods11jusnc)
        val modsImage: AppCompatImageView = findViewById(R.id.fdfetxtMods_mods11jusnc)
        // navigate throws IllegalArgumentException when the current destination lacks the action,
        // for example on a repeat tap; that is logged, and the icons were already swapped before
        // the call.
        favoritesImage.setOnClickListener {
            modsTabShown = false
            try {
                this.onFavoritesClickedMods11jusnc()
                navControllerMods11jusnc.navigate(R.id.action_firstFragment_to_secondFragment)
            } catch (e:Exception){ Log.e("Top bar exception", e.toString())}
            try {
            this.onFavoritesClickedMods11jusnc()
            } catch (e:Exception){ Log.e("Top bar exception", e.toString())}
        }
        // Here the icon swap follows navigate, so a throwing navigate skips it; the second try
        // still updates the icons.
        modsImage.setOnClickListener {
            modsTabShown = true
            try {
                navControllerMods11jusnc.navigate(R.id.action_secondFragment_to_firstFragment)
                this.onModsClickedMods11jusnc()
            } catch (e: Exception){
            }
            try {
            this.onModsClickedMods11jusnc()
            } catch (e: Exception){
            }
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onResume() {
        super.onResume()
    }
}
