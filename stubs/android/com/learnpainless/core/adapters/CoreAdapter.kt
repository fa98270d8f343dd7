// Small stand-in for the com.learnpainless.core library's CoreAdapter, written for this project.
package com.learnpainless.core.adapters

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over arrayList; subclasses create and bind the rows. */
abstract class CoreAdapter<T, VH : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<VH>() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val arrayList = ArrayList<T>()

    /** Replaces all items with those of list and redraws. */
    fun updateList(list: List<T>) {
        val items = ArrayList(list)
        arrayList.clear()
        arrayList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = arrayList.size
}
