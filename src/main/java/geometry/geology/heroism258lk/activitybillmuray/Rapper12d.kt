package geometry.geology.heroism258lk.activitybillmuray

import android.net.Uri
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import geometry.geology.heroism258lk.R

fun VideoView.setVideoFromRaw(activity: AppCompatActivity) {
    val uri = Uri.parse(
        "android.resource://" +
                activity.applicationContext.packageName +
                "/raw/${R.raw.equiangular1f}"
    )
    setVideoURI(uri)
    setOnPreparedListener { player ->
        player.isLooping = true
        player.start()
    }
}
