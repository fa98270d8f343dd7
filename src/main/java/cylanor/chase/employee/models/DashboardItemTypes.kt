/*
 * The kinds of item the admin dashboard list can hold.
 */
package cylanor.chase.employee.models

enum class DashboardItemTypes {
    TYPE_EMPTY_HEADER, TYPE_PIE_CHART, TYPE_SLIDER, TYPE_STICKY_HEADER, TYPE_CARD, TYPE_SUBSCRIPTION
}
