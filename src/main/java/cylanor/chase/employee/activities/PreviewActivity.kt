/*
 * Shows an attachment by downloading the image from its URL path on an IO thread, with the file
 * name as a caption. Deletion is handed to PreviewActivityVm together with the attachment's id.
 * start launches it for a result, sending the path, id and list position. The position is what the
 * view model receives when delete is tapped, and the download subscription is cleared on destroy.
 */
package cylanor.chase.employee.activities

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.models.appointmentdetail.Attachment
import cylanor.chase.employee.vmClasses.PreviewActivityVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

/** Shows an allowance attachment; deleting it returns its "position" to the screen that started it. */
class PreviewActivity : AppCompatActivity() {
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val path = intent.getStringExtra("attachment")
        val vm = PreviewActivityVm(this, findViewById(R.id.root), path, intent.getStringExtra("id"))
        // The caption is the text after the last slash, e.g. a path ending in "/bill.jpg" shows
        // bill.jpg; a null path leaves it empty.
        findViewById<TextView>(R.id.text).text = path?.substringAfterLast('/')
        // The position is -1 when none was sent.
        findViewById<TextView>(R.id.delete).setOnClickListener { vm.deleteAttachment(intent.getIntExtra("position", -1)) }
        // A failed download or decode goes to the empty error handler and leaves the image blank.
        disposable.add(Observable.fromCallable { URL(path).openStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ findViewById<ImageView>(R.id.image).setImageBitmap(it) }, {}))
    }

    override fun onDestroy() {
        // Stops a pending download from setting the bitmap after the screen is gone.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity, attachment: Attachment, position: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PreviewActivity::class.java).putExtra("attachment", attachment.attachment)
                .putExtra("id", attachment.id).putExtra("position", position), requestCode)
        }
    }
}
