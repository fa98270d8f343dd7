/*
 * Shows liaison appointments in a RecyclerView, one row per Liaison_list entry, with its date,
 * company, contact person and address. onCreateViewHolder inflates each row, and SalesHolder
 * attaches its click handlers once, when the holder is created. onBindViewHolder only writes text
 * for the current position. The adapter keeps the list it is given, and setData swaps in a new
 * list and redraws. Whether the update control appears depends on PreferenceUtils' isEmployee flag
 * and on actionFromHistory, both read when a holder is built.
 */
package cylanor.chase.employee.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.chase.employee.R
import cylanor.chase.employee.activities.LiaisonListActivity
import cylanor.chase.employee.models.Liaison_list
import cylanor.chase.employee.utils.PreferenceUtils

class LiaisonAdapter(liaisonList: ArrayList<Liaison_list>, internal val context: Context,internal var actionFromHistory:String?) : RecyclerView.Adapter<LiaisonAdapter.SalesHolder>() {

    /**
     * This is the caller's list itself, not a copy, so changes the caller makes to it appear only
     * after a notify call such as the one in setData.
     */
    internal var liaison_listsArrayList: ArrayList<Liaison_list>

    init {
        this.liaison_listsArrayList = liaisonList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_liasion_appt, parent, false)
        return SalesHolder(view)
    }

    override fun onBindViewHolder(holder: SalesHolder, position: Int) {
        holder.date.text=liaison_listsArrayList[position].created
        holder.companyName.text=liaison_listsArrayList[position].company_name
        holder.concernedPerson.text=liaison_listsArrayList[position].concerned_person
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows "-"
        // instead of a blank field.
        if (TextUtils.isEmpty(liaison_listsArrayList[position].company_address))
            holder.address.text="-"
        else
        holder.address.text=liaison_listsArrayList[position].company_address
    }

    override fun getItemCount(): Int {
        return liaison_listsArrayList.size
    }

    fun setData(liaisonList: List<Liaison_list>) {
        // The cast needs an ArrayList at runtime; any other List implementation throws
        // ClassCastException. notifyDataSetChanged then rebinds every visible row.
        liaison_listsArrayList = liaisonList as ArrayList<Liaison_list>
        notifyDataSetChanged()
    }

    inner class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var date: TextView
        var companyName: TextView
        var concernedPerson: TextView
        var address: TextView
        var checkinTime: TextView
        var locOfCheckIn: TextView
        var status: TextView
        var checkInBtn: TextView
        var updateAppt: TextView
        var conPersonDesignation: TextView? = null
        init {
            date = itemView.findViewById<TextView>(R.id.appointmentDate)
            companyName = itemView.findViewById<TextView>(R.id.companyName)
            concernedPerson = itemView.findViewById<TextView>(R.id.concernedPerson)
            address = itemView.findViewById<TextView>(R.id.address)
            checkinTime = itemView.findViewById<TextView>(R.id.checkInTime)
            locOfCheckIn = itemView.findViewById<TextView>(R.id.locationOfCheckIn)
            status = itemView.findViewById<TextView>(R.id.statusofAppt)
            checkInBtn = itemView.findViewById<TextView>(R.id.checkIn)
            updateAppt = itemView.findViewById<TextView>(R.id.updateStatus)
            // This runs once per holder, and holders are recycled, so a later change to the
            // preference or to actionFromHistory does not affect holders that already exist.
            if (PreferenceUtils.getInstance().isEmployee) {
                // Appointments opened from history cannot be updated
                if (LiaisonListActivity.ACTION_FROM_HISTORY.equals(actionFromHistory,true)){
                    updateAppt.visibility=View.GONE
                }else{
                updateAppt.setOnClickListener(UpdateApptClickListener(this))}
            } else {
                updateAppt.visibility = View.GONE
            }
            // The whole row gets its own listener, built from this holder, separate from the
            // update control's listener.
            itemView.setOnClickListener(ItemClickListener(this))
        }


    }
}
