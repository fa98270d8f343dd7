// Small stand-in for the AppIntro library's SliderPage, written for this project.
package com.github.paolorotolo.appintro.model

/** The content of one intro slide. */
class SliderPage {
    var bgColor: Int = 0
    var title: CharSequence? = null
    var description: CharSequence? = null
    internal var image: Int = 0

    fun setImageDrawable(drawable: Int) {
        image = drawable
    }
}
