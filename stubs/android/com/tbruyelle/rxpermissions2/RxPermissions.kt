// Small stand-in for the RxPermissions library, written for this project.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.AsyncSubject

/** Asks for runtime permissions through a headless fragment and reports whether all were granted. */
class RxPermissions(private val activity: FragmentActivity) {

    /** On subscription: true at once if all are granted, else the system is asked; emits one value, then completes. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            Observable.just(true)
        } else {
            val fm = activity.supportFragmentManager
            val f = fm.findFragmentByTag(TAG) as? PermissionsFragment
                ?: PermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
            f.ask(arrayOf(*permissions))
        }
    }

    /** Asks one set at a time, since an activity cancels a request made while another is showing. */
    class PermissionsFragment : Fragment() {
        private val queue = ArrayDeque<Pair<Array<String>, AsyncSubject<Boolean>>>()

        fun ask(permissions: Array<String>): Observable<Boolean> {
            val result = AsyncSubject.create<Boolean>()
            queue.addLast(permissions to result)
            if (queue.size == 1) requestPermissions(permissions, 1)
            return result
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val result = queue.removeFirstOrNull()?.second ?: return
            queue.firstOrNull()?.let { requestPermissions(it.first, 1) }
            result.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            result.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
