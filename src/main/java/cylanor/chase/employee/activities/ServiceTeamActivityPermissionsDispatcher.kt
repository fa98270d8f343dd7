/*
 * Gates ServiceTeamActivity's photo and document pickers behind the storage write permission. If
 * the permission is already held, the picker opens at once; otherwise the system dialog is
 * requested with a code for that picker. The activity must forward its permission result to the
 * onRequestPermissionsResult extension, which maps the code back to its picker and opens it only
 * when every requested permission was granted. A denial opens nothing.
 */
package cylanor.chase.employee.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The codes 24 and 23 must differ so the result handler knows which picker to reopen.
 */
private const val REQUEST_PHOTOPICKER = 24

private val PERMISSION_PHOTOPICKER = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ServiceTeamActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        // Show the photo picker
        photoPicker()
    } else {
        // Request storage permission.

        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)

    }
}

private const val REQUEST_DOCUMENTPICKER = 23

private val PERMISSION_DOCUMENTPICKER = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ServiceTeamActivity.documentPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOCUMENTPICKER)) {
        // Show the document picker
        documentPicker()
    } else {
        // Request storage permission.

        ActivityCompat.requestPermissions(this, PERMISSION_DOCUMENTPICKER, REQUEST_DOCUMENTPICKER)

    }
}

/**
 * Request codes other than the two picker codes are ignored.
 */
fun ServiceTeamActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER -> {
            // PERMISSION_GRANTED
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
        REQUEST_DOCUMENTPICKER -> {
            // PERMISSION_GRANTED
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                documentPicker()
            }
        }
    }
}
