/*
 * Lets an admin list, add, edit and delete products through a remote API, shown in a
 * swipe-to-refresh list. Each action turns on the refresh spinner and sends a request through
 * APIService on an io thread. The reply is handled on the main thread, and every successful write
 * ends with getProducts, so the list is reloaded from the server. onResume also calls getProducts,
 * so the list is fetched each time the screen comes to the foreground. All requests share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_product_list.*

import cylanor.chase.employee.R
import cylanor.chase.employee.adpaters.ProductListAdapter
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.L
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

/**
 * Opened through the companion's start method. The action bar's up button acts as back.
 */
class ProductListActivity : AppCompatActivity() {

    /**
     * Holds every in-flight request so onDestroy can drop them all at once. Their callbacks touch
     * views, so they must not run after the activity is destroyed.
     */
    private val disposable = CompositeDisposable()
    /**
     * Nullable because it is only built in onCreate. Callers use ?., so any call made before that
     * does nothing.
     */
    private var adapter: ProductListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Add goes through isValid first, so a blank name is caught here before any request is
        // sent.
        btnAdd.setOnClickListener {

            if (isValid()) {

                addProduct()

            }

        }

        // Pull-to-refresh reloads the whole list. The same spinner also shows while a write
        // request runs.
        refreshLayout.setOnRefreshListener {

            getProducts()

        }

        // The first callback receives (productId, name, price) for an edit. The second receives the row's
        // id for a delete.
        adapter = ProductListAdapter(this@ProductListActivity, { productId, name, price ->

            editProduct(productId,name,price)

        }, {

            deleteProduct(it)

        })
        recyclerView.layoutManager = LinearLayoutManager(this@ProductListActivity)
        // Tells the RecyclerView that changes to its items don't change its own size, so it can
        // skip some relayouts.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

    }

    private fun isValid(): Boolean {

        // Only the name field is checked. A length of 0 moves focus to that field and shows a hint
        // instead of sending anything.
        if (productName.length() <= 0) {

            productName.requestFocus()
            SnackBarUtils.show(root, "Enter product name first")
            return false

        }

        return true
    }

    private fun clear() {

        // Called only after a successful add, so a failed request leaves the typed values in place
        // for another try.
        productName.setText(null)
        price.setText(null)
        productName.requestFocus()

    }

    /**
     * Editing reuses the addProduct call. Only the last argument differs: the row's productId is passed
     * here, while addProduct passes an empty string.
     */
    private fun editProduct(productId: String, name: String, price: String) {

        // Both the success and the error handler turn the spinner off, so it does not stay on
        // after a reply.
        refreshLayout.isRefreshing = true

        // subscribeOn acts on the source wherever it sits in the chain, so the request runs on the
        // io scheduler. The result is handled on the main thread, where views may be changed.
        disposable.add(

            APIService.getEmployeeApi()
                .addProduct(
                    PreferenceUtils.getInstance().realAdminId ?: "",
                    name, price, productId
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    // A null reply shows "Unexpected response.". Otherwise the server's message is
                    // shown whether the call succeeded or not.
                    if (it != null) {
                        // success is a string, and only "1" counts as success and triggers a list
                        // reload.
                        if (it.success == "1") {
                            getProducts()
                        }
                        SnackBarUtils.show(root, it.message)
                    } else {
                        SnackBarUtils.show(root, "Unexpected response.")
                    }
                }, { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "addProduct: ", throwable)
                    SnackBarUtils.show(root, throwable)
                })
        )

    }

    private fun deleteProduct(productId: String) {

        refreshLayout.isRefreshing = true

        // The second argument is a fixed string sent with every delete from this screen. On
        // success the list is reloaded, so the deleted row disappears.
        disposable.add(

            APIService.getEmployeeApi()
                .delete(productId, "target_products")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    if (it != null) {
                        if (it.success == "1") {
                            getProducts()
                        }

                        SnackBarUtils.show(root, it.message)
                    } else {
                        SnackBarUtils.show(root, "Unexpected response.")
                    }
                }, { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "addProduct: ", throwable)
                    SnackBarUtils.show(root, throwable)
                })
        )

    }

    private fun addProduct() {

        refreshLayout.isRefreshing = true

        disposable.add(

            APIService.getEmployeeApi().addProduct(
                PreferenceUtils.getInstance().realAdminId ?: "",
                productName.text.toString().trim(), price.text.toString().trim(), ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    if (it != null) {
                        if (it.success == "1") {
                            // Empties the form and puts focus back on the name field, ready for
                            // the next entry, before the list is reloaded.
                            clear()
                            getProducts()
                        }

                        SnackBarUtils.show(root, it.message)
                    } else {
                        SnackBarUtils.show(root, "Unexpected response.")
                    }
                }, { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "addProduct: ", throwable)
                    SnackBarUtils.show(root, throwable)
                })
        )

    }

    /**
     * Replaces the adapter's rows with the server's data. Every other outcome shows an empty list
     * and the empty view instead of keeping old rows: an error flag, null or empty data, a null
     * reply, or a thrown error.
     */
    private fun getProducts() {

        refreshLayout.isRefreshing = true

        disposable.add(

            APIService.getEmployeeApi()
                .getProducts(
                    PreferenceUtils.getInstance().realAdminId ?: ""
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    if (it != null) {
                        // For example, success "1" with an empty data list takes the else branch,
                        // so the empty view shows together with the server's message.
                        if (it.success == "1" && !it.data.isNullOrEmpty()) {
                            empty.visibility = View.GONE
                            adapter?.updateList(it.data)
                        } else {
                            adapter?.updateList(ArrayList())
                            empty.visibility = View.VISIBLE
                            SnackBarUtils.show(root, it.message)
                        }
                    } else {
                        adapter?.updateList(ArrayList())
                        empty.visibility = View.VISIBLE
                        SnackBarUtils.show(root, "Unexpected response.")
                    }
                }, { throwable ->
                    refreshLayout.isRefreshing = false
                    adapter?.updateList(ArrayList())
                    empty.visibility = View.VISIBLE
                    L.e(TAG, "addProduct: ", throwable)
                    SnackBarUtils.show(root, throwable)
                })
        )


    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first load happens here without a
        // separate call in onCreate.
        getProducts()
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear disposes every held subscription, so no reply reaches the destroyed views.
        disposable.clear()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {

            android.R.id.home -> {

                // The up arrow behaves like back and returns to the screen that opened this one.
                onBackPressed()

            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val TAG = "ProductListActivity"

        /**
         * Uses a plain intent with no extras. The screen reads the admin id from PreferenceUtils
         * instead.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ProductListActivity::class.java
                )
            )
        }

    }



}
