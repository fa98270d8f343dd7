/*
 * Models a branch with its employees and supplies a DiffUtil callback that matches branches by id,
 * then compares whole values.
 */
package cylanor.chase.employee.models

import androidx.recyclerview.widget.DiffUtil
import cylanor.chase.employee.models.admin.EmployeeModel

data class Branch constructor(

val id : String,
val admin_id : String,
val branch : String,
val user_ids : String,
val created : String,
val employees: ArrayList<EmployeeModel>,
val count : String,
){
/**
 * Text rendering shows only the branch name.
 */
override fun toString(): String {
        return branch
}

companion object {

var DIFF_CALLBACK: DiffUtil.ItemCallback<Branch> = object :
DiffUtil.ItemCallback<Branch>() {
override fun areItemsTheSame(oldItem: Branch, newItem: Branch): Boolean {
return oldItem.id == newItem.id
}

override fun areContentsTheSame(
oldItem: Branch,
newItem: Branch
): Boolean {
// Data-class equality covers every field, the employees list included.
return oldItem == newItem
}

}
}


}
