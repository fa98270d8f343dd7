/*
 * Holds one grid entry: icon and background Ints, with title, description and hint text.
 */
package cylanor.chase.employee.models

data class GridItems(
    var icon: Int,
    var title: String,
    var desc: String,
    var bg: Int,
    var hint:String
)
