/*
 * Loads the stored admin's branches from the employee API and shows each with its employee count.
 * The add button opens a one-field dialog, and a non-empty name is posted to the API. A successful
 * add reloads the list, and the subscription is held in the base class's `disposable`.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Branch
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The admin's branches with their employee counts; the add button asks for a new branch's name. */
class BranchListActivity : RecordListActivity<Branch>() {

    override val screenTitle = "Branches"
    override val emptyText = "No branches yet"
    override val canAdd = true

    override fun load() = APIService.getEmployeeApi().getBranches(PreferenceUtils.getInstance().adminId)

    /**
     * The first line is whatever the Branch's own string form gives; the second is its count, e.g.
     * "12 employee(s)".
     */
    override fun row(item: Branch) = "$item\n${item.count} employee(s)"

    override fun onAdd() {
        val name = EditText(this)
        name.hint = "Branch name"
        // The name is trimmed when Add is pressed, so a name of spaces only becomes empty.
        AlertDialog.Builder(this).setTitle("Add branch").setView(name).setNegativeButton("Cancel", null)
            .setPositiveButton("Add") { _, _ -> addBranch(name.text.toString().trim()) }.show()
    }

    private fun addBranch(branch: String) {
        val root = findViewById<View>(R.id.root)
        // An empty name shows a hint and sends no request; `return` with the call keeps the
        // one-line guard.
        if (branch.isEmpty()) return SnackBarUtils.show(root, "Enter branch name")
        // The subscription goes into `disposable`, shared with the base class, rather than being
        // dropped.
        disposable.add(APIService.getEmployeeApi().addBranch(PreferenceUtils.getInstance().adminId, branch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                // The server's message is shown either way; only "1" reloads the list to show the
                // new branch.
                if ("1" == it.success) reload()
            }, { SnackBarUtils.show(root, R.string.no_internet) }))
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BranchListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
