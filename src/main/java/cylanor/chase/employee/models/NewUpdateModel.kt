package cylanor.chase.employee.models

/**
 * isVersionMatch is false when the server knows a newer app version.
 */
data class NewUpdateModel(val isVersionMatch: Boolean)
