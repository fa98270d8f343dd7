package cylanor.chase.employee.utils

class DeviceInfoHelper private constructor() {
    fun upload() {
    }

    companion object {
        private val helper = DeviceInfoHelper()
        fun getInstance() = helper
    }
}
