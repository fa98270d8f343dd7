/*
 * Lists products by id, name and price, and lets the user edit or delete each one through a popup
 * dialog. CoreAdapter supplies the arrayList and layoutInflater used here. Binding only writes
 * text, while the edit and delete handlers are attached once per holder. This adapter does not
 * change arrayList itself: it passes the product id, and any values the user entered, to the two
 * callbacks given at construction. The owner clears a CompositeDisposable by calling onDestroy.
 */
package cylanor.chase.employee.adpaters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import io.reactivex.disposables.CompositeDisposable

import cylanor.chase.employee.R
import cylanor.chase.employee.models.ProductListResponse
import cylanor.chase.employee.utils.M

class ProductListAdapter(
    context: Context,
    internal val onEditClickListener: (productId: String, productName: String, productPrice: String) -> Unit,
    internal val onDeleteClickListener: (id: String) -> Unit
): CoreAdapter<ProductListResponse.ProductListModel, ProductListAdapter.ProductListViewHolder>(
    context
){

    /**
     * Emptied by onDestroy, which the owner calls when it no longer needs the adapter.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_product_list, parent, false)
        return ProductListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        val product = arrayList[position]
        // The views are looked up on every bind rather than stored in the holder.
        holder.itemView.findViewById<TextView>(R.id.productId).text = product.id
        holder.itemView.findViewById<TextView>(R.id.productName).text = product.name
        holder.itemView.findViewById<TextView>(R.id.productPrice).text = product.price
    }

    fun onDestroy() {
        disposable.clear()
    }

    inner class ProductListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once per holder. adapterPosition is read when the click happens, so after
            // recycling the handler acts on whichever product the holder shows at that moment.
            itemView.findViewById<ImageView>(R.id.edit).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_edit_product)
                    dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                    // The context given to the constructor must be an Activity, or this cast
                    // throws ClassCastException.
                    M.setPopupWidth(context as Activity, dialog)
                    // Back presses and outside touches do not close this popup; only close, cancel
                    // or save dismiss it.
                    dialog.setCancelable(false)
                    dialog.show()

                    val cancel = dialog.findViewById<Button>(R.id.negative)
                    val close = dialog.findViewById<ImageView>(R.id.close)
                    val save = dialog.findViewById<Button>(R.id.positive)
                    val productName = dialog.findViewById<EditText>(R.id.productName)
                    val price = dialog.findViewById<EditText>(R.id.price)

                    // Fills the fields with the product's current values so the user edits them
                    // rather than retyping.
                    productName.setText(arrayList[adapterPosition].name)
                    price.setText(arrayList[adapterPosition].price)

                    close.setOnClickListener { dialog.dismiss() }
                    cancel.setOnClickListener { dialog.dismiss() }
                    save.setOnClickListener {
                        // Sends the id with the text exactly as typed, without trimming or
                        // validation, and the price stays a String. For example, for a row with id
                        // "7", typing "Pen" and "12" calls onEditClickListener("7", "Pen", "12").
                        onEditClickListener.invoke(
                            arrayList[adapterPosition].id,
                            productName.text.toString(),
                            price.text.toString()
                        )
                        dialog.dismiss()
                    }
                }
            })

            itemView.findViewById<ImageView>(R.id.delete).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // This dialog has no setCancelable(false), so unlike the edit popup, a back
                    // press closes it.
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                    val delete = dialog.findViewById<Button>(R.id.delete)
                    val cancel = dialog.findViewById<Button>(R.id.cancel)
                    val close = dialog.findViewById<ImageView>(R.id.close)

                    close.setOnClickListener {
                        dialog.dismiss()
                    }
                    cancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.dismiss()
                    delete.setOnClickListener {
                        // Only the id is passed out; this adapter does not remove the row from
                        // arrayList or notify a change itself.
                        onDeleteClickListener.invoke(arrayList[adapterPosition].id)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            })
        }
    }
}
