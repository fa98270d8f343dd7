/*
 * Inflates the daily report layout through data binding, sets the DailyRportVM as its handler
 * variable, and sends the form through vm.submit when submit is tapped. Product choices come from
 * ProductSpinnerViewModel as a PagedList, which ProductAdapter shows in the spinner; a failed
 * network state shows a snackbar. The check-in hint is shown while the stored
 * tapTargetDaailyStatusSet flag is not true.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import cylanor.chase.employee.R
import cylanor.chase.employee.admin.TapTargetStatusListener
import cylanor.chase.employee.databinding.ActivityDailyReportBinding
import cylanor.chase.employee.models.ProductListResponse.ProductListModel
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import cylanor.chase.employee.viewmodels.ProductSpinnerViewModel
import cylanor.chase.employee.vmClasses.DailyRportVM

/**
 * The daily report form, bound to a [DailyRportVM]. Its product spinner pages the admin's products;
 * the first visit points once at the meeting check-in.
 */
class DailyReportActivity : BaseActivity() {
    private lateinit var binding: ActivityDailyReportBinding
    private lateinit var vm: DailyRportVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mapper accepts this layout only when the root's tag is
        // "layout/activity_daily_report_0", and throws otherwise.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_report)
        vm = DailyRportVM(this)
        // handler is the variable that BR.handler names; the layout's bound expressions call into
        // the view model through it.
        binding.handler = vm
        title = "Daily Report"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.submitAppointment.setOnClickListener {
            // With nothing selected the product is null and product_id is sent as an empty string.
            val product = binding.customSpn.selectedItem as ProductListModel?
            val status = findViewById<RadioButton?>(binding.radioGroupDailyReport.checkedRadioButtonId)?.text
            // Quantity is sent as typed, without trimming.
            vm.submit(mapOf("product_id" to product?.id.orEmpty(), "quantity" to binding.quantity.text.toString(), "status" to status?.toString().orEmpty()))
        }
        // The provider is scoped to this activity, so the same product view model survives a
        // configuration change.
        val products = ViewModelProvider(this).get(ProductSpinnerViewModel::class.java)
        products.getProductList("")
        // Each new PagedList gets a new adapter, which replaces the spinner's previous one.
        products.productList.observe(this) { binding.customSpn.adapter = ProductAdapter(it) }
        // networkState may be null, and then no failure is reported.
        products.networkState?.observe(this) {
            if (it.status == NetworkState.Status.FAILED) SnackBarUtils.show(binding.root, it.msg)
        }
        // Comparing with true makes an unset flag count as not yet shown.
        if (PreferenceUtils.getInstance().tapTargetDaailyStatusSet != true) {
            TapTargetView.showFor(this, TapTarget.forView(binding.btnMeetingI, "Meeting check-in", "Tap here when the meeting starts"),
                TapTargetStatusListener())
        }
    }

    override fun onDestroy() {
        // Clears the view model's subscriptions before the activity goes away.
        vm.disposable.clear()
        super.onDestroy()
    }

    /** Shows the loaded products and asks for the next page as the list reaches its end. */
    private class ProductAdapter(private val list: PagedList<ProductListModel>) : BaseAdapter() {
        /**
         * Each change, whatever its range, redraws the whole spinner.
         */
        private val callback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) = notifyDataSetChanged()
            override fun onInserted(position: Int, count: Int) = notifyDataSetChanged()
            override fun onRemoved(position: Int, count: Int) = notifyDataSetChanged()
        }

        init {
            // The list holds this callback only weakly; the adapter's field keeps it alive as long
            // as the adapter.
            list.addWeakCallback(null, callback)
        }

        /**
         * Size can include items not yet loaded, which are null until their page arrives; getView
         * then shows no name.
         */
        override fun getCount() = list.size
        override fun getItem(position: Int) = list[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Asking for the area around the shown position is what makes the list load further
            // pages as the dropdown is scrolled.
            list.loadAround(position)
            // A recycled row is reused when the spinner offers one.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            (view as TextView).text = list[position]?.name
            return view
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DailyReportActivity::class.java))
        }
    }
}
