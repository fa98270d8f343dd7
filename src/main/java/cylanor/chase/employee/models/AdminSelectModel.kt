/*
 * Holds one admin choice: an id, a drawable resource and a title.
 */
package cylanor.chase.employee.models

import androidx.annotation.DrawableRes

data class AdminSelectModel(val id: Long, @DrawableRes val drawable: Int, val title: String)
