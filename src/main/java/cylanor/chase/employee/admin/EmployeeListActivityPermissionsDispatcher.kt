/*
 * Gates the activity's data export behind the write-storage permission: export runs at once if the
 * permission is held, otherwise a request is made, and the activity must forward its permission
 * result to onRequestPermissionsResult to export or report denial.
 */
package cylanor.chase.employee.admin

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_EXPORTDATA = 5

private val PERMISSION_EXPORTDATA = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun EmployeeListActivity.exportDataWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTDATA)) {
        exportData()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTDATA, REQUEST_EXPORTDATA)
    }
}

fun EmployeeListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Only results tagged with REQUEST_EXPORTDATA are handled; any other request code is ignored
    // here.
    when (requestCode) {
        REQUEST_EXPORTDATA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                exportData()
            } else {
                writePermissionDenied()
            }
        }
    }
}
