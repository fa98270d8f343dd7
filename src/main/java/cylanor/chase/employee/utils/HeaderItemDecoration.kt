package cylanor.chase.employee.utils

import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(private val parent: RecyclerView, private val isHeader: (itemPosition: Int) -> Boolean) : RecyclerView.ItemDecoration()
