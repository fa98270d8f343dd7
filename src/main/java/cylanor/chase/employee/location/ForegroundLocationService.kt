/*
 * Runs as a started foreground service: onCreate creates a low-importance notification channel on
 * Android O and later, enters the foreground with an ongoing notification, and registers this
 * object as the listener for every enabled provider except the passive one. Each fix then goes
 * through onLocationChanged, which stores it with PreferenceUtils and hands it to the shared
 * upload helper. upload reads the battery level, formats the fix time and posts the record on the
 * RxJava io scheduler with the stored user id. onDestroy unregisters the listener, and
 * lastLocation is a separate helper that reads cached fixes without starting the service.
 */
package cylanor.chase.employee.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.FireStoreHistoryModel
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Live location: runs in the foreground, keeps each fix as the previous location and sends it to
 * the server as a location-history record.
 */
class ForegroundLocationService : Service(), LocationListener {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel id,
        // so the builder can pass CHANNEL_ID on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Live location", NotificationManager.IMPORTANCE_LOW))
        }
        // The service calls startForeground inside onCreate, so it is in the foreground before any
        // location request is made. Notification id 1 is reused for the whole life of the service.
        startForeground(1, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.new_green_livetrack)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Sharing your location")
            .setOngoing(true)
            .build())
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            (locationManager.getProviders(true) - LocationManager.PASSIVE_PROVIDER).forEach {
                locationManager.requestLocationUpdates(it, INTERVAL, 0f, this)
            }
        } catch (e: SecurityException) {
            // Without location permission the exception is only logged, so the service keeps its
            // notification but receives no fixes.
            Log.e(TAG, "requestLocationUpdates: ", e)
        }
    }

    override fun onLocationChanged(location: Location) {
        PreferenceUtils.getInstance().setPreviousLocation(location.latitude, location.longitude)
        // location.time is the provider's fix time in epoch milliseconds, not the moment of
        // upload.
        upload(this, location.latitude, location.longitude, location.speed.toString(), location.time)
    }

    override fun onDestroy() {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ForegroundLocation"
        private const val CHANNEL_ID = "live_location"
        private const val INTERVAL = 60_000L

        /** The newest fix that any provider has, or null without one or without the permission. */
        fun lastLocation(context: Context): Location? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                // This takes the cached fix with the largest timestamp: if gps last reported at
                // time 1000 and network at 5000, the network fix is returned. It returns null when
                // no provider holds a cached fix.
                locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
        }

        /** Sends a fix taken at [time] to the server as a [FireStoreHistoryModel] record. */
        fun upload(context: Context, lat: Double, lon: Double, speed: String, time: Long) {
            // Capacity is a whole percent, so a value of 57 is sent as "57%".
            val battery = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            // The time is formatted in the device's default time zone and locale.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
            val record = FireStoreHistoryModel(lat, lon, "$battery%", speed, date, "1")
            APIService.getEmployeeApi().addLocationHistory(PreferenceUtils.getInstance().userId, record.latitude, record.longitude,
                record.batteryStatus, record.speed, record.date, record.mobileStatus, record.timeStatus)
                .subscribeOn(Schedulers.io())
                .subscribe({ Log.i(TAG, "addLocationHistory: ${it.message}") }, { Log.e(TAG, "addLocationHistory: ", it) })
        }
    }
}
