package cylanor.chase.employee.models

/**
 * One item of the admin dashboard's list. count holds what the item shows: a flag for the static
 * items, the dashboard counts once they are loaded.
 */
data class DynacmicDataModel(val type: DashboardItemTypes, var count: Any?, val id: Int)
