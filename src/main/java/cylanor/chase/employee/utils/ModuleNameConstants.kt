package cylanor.chase.employee.utils

/**
 * The modules an admin can hide. PreferenceUtils.hiddenModules holds the hidden ones as a comma
 * list of these names, in any case (e.g. "leave,chat").
 */
enum class ModuleNameConstants {
    LEAVE, DAILY_STATUS, ATTENDANCE, ROUTE_PLAN, ENQUIRY, ALLOWANCE, TARGET, NOTICE, RESIGNATION, CHAT, HISTORY, HELP;

    companion object {
        @JvmStatic
        fun getHiddenModules(): Collection<ModuleNameConstants> {
            val names = PreferenceUtils.getInstance().hiddenModules?.split(",")?.map { it.trim().uppercase() } ?: emptyList()
            return values().filter { it.name in names }
        }
    }
}
