/*
 * Uses the shared record-list layout and passes its FAB, RecyclerView and root to
 * AllowancesMainVM, along with the "model" employee, the "id" extra and the intent action. One
 * render lambda, bound to both fabVisible and progressVisible, sets the FAB, the refresh spinner
 * and the empty text. Data reloads through vm.OnResume on each resume and on each pull to refresh.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cylanor.chase.employee.R
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.bind
import cylanor.chase.employee.vmClasses.AllowancesMainVM

/** The allowance claims of the employee given (or of the push's "id"), through AllowancesMainVM. */
class AllowanceMainActivity : AppCompatActivity() {
    private lateinit var vm: AllowancesMainVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        title = "Allowances"
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val refresh = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val empty = findViewById<TextView>(R.id.empty)
        empty.text = "No allowances found"
        recyclerView.layoutManager = LinearLayoutManager(this)
        vm = AllowancesMainVM(this, findViewById(R.id.root), fab, recyclerView, intent.getParcelableExtra("model"),
            intent.getStringExtra("id"), intent.action)
        // The empty text shows only when no refresh is running and the adapter reports zero items;
        // with no adapter, itemCount is null and the text stays hidden.
        val render = {
            fab.visibility = if (vm.fabVisible.get() == true) View.VISIBLE else View.GONE
            refresh.isRefreshing = vm.progressVisible.get() == true
            empty.visibility = if (!refresh.isRefreshing && recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
        }
        vm.fabVisible.bind(render)
        vm.progressVisible.bind(render)
        fab.setOnClickListener { vm.onFabClick() }
        refresh.setOnRefreshListener { vm.OnResume() }
    }

    override fun onResume() {
        super.onResume()
        vm.OnResume()
    }

    override fun onDestroy() {
        // The view model is torn down before super.onDestroy.
        vm.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AllowanceMainActivity::class.java)
            // Only "model" is put here, so a screen started this way has no "id" extra and no
            // action.
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
