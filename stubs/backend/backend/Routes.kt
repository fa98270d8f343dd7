// Backend stand-in for this project: the app's real server can't be had, so these are the answers of the
// local stand-in server (StandInServer.kt) to the app's endpoints, computed from its in-memory store.
package backend

/**
 * A handler gets the request's params (first value of each name) and lists (every value of each name,
 * e.g. `attachment[]`; uploaded files arrive as their served URL) and answers an object that is sent as
 * JSON (nulls omitted). An endpoint is one entry of [table]; the helpers below make most of them one line.
 *
 * A `spec` names a param and the record field it goes to: `"name"` (the same name) or `"param:field"`.
 * A param ending in `[]` is stored as the list of its values.
 * - `list(table, vararg filters)`: records whose fields match every filter param that is sent non-empty
 *   (a date also matches a `yyyy-MM-dd HH:mm:ss` field); answers `{"success":"1","data":[...]}`, or
 *   `"success":"0","message":"No record found"` with an empty list. `key =` names another list key.
 * - `add(table, vararg specs)`: new record from the params (all params when no spec), plus id and created;
 *   answers `{"success":"1","message":"Added successfully","id":...}`.
 * - `update(table, vararg specs, idParam = "id")`: sets the sent fields of the record with that id.
 * - `upsert(table, idParam, vararg specs)`: update when idParam is sent non-empty, else add.
 * - `delete(table, idParam = "id")`, `setField(table, field, param = "status", idParam = "id")`,
 *   `count(table, vararg filters)` (answers `"count"`).
 * Example: `"getNotices" to list("notices", "admin_id", "date:created"),`
 *          `"addNotice" to add("notices", "admin_id", "title", "description", "attachments[]"),`
 * Tables so far: users (role admin / sub_admin / employee), shifts, subscriptions, products, geofences,
 * assigned_locations, attendance, services, distributors, outlets, allowances, attachments, messages, support_messages,
 * daily_status, liaisons, medical_sales, appointments, quotations, clients, customers;
 * the dashboard also counts leaves, route_plans, targets, quotations, daily_status, clients, tasks,
 * appointments.
 */
typealias Handler = (params: Map<String, String>, lists: Map<String, List<String>>) -> Any?

class Routes(private val db: Store) {
    /** Last login per role: getInbox is sent an empty sender_id by sub-admins and employees. */
    private val sessions = HashMap<String, String>()
    private val tableAliases = mapOf("target_products" to "products")
    private val roleOfType = mapOf("employee" to "admin", "sub_employees" to "sub_admin", "sub_empoyees" to "sub_admin", "user" to "employee")

    val table: Map<String, Handler> = mapOf(
        "loginApi" to login("employee"),
        "loginEmployee" to login("admin"),
        "loginSubAdmin" to login("sub_admin"),
        "updateGPSStatus" to setField("users", "gps_status", idParam = "user_id"),
        "getGeofencing" to list("geofences", "user_id"),
        "getUserDetail" to { p, _ -> db.byId("users", p["id"])?.let { ok("data" to it - "password") } ?: fail("No record found") },
        "getEmployeeeAssignedLocation" to { p, _ -> assignedLocation(p) },
        "completeDashboardCount" to { p, _ -> dashboard(p["user_id"]) },
        "getPaymentAdmin" to { p, _ -> payment(p["user_id"]) },
        "getProducts" to list("products", "admin_id"),
        "addProduct" to upsert("products", "id", "admin_id", "name", "price"),
        "delete" to { p, _ -> remove(p["table"].orEmpty().let { tableAliases[it] ?: it }, p["id"]) },
        "getServiceList" to { p, _ -> serviceList(p) },
        "getEmployeeServiceList" to list("services", "user_id"),
        "addDistributor" to upsert("distributors", "distributor_id", "user_id", "name", "person", "mobile", "location", "lat", "lon"),
        "addOutlet" to upsert("outlets", "outlet_id", "user_id", "outlet_name", "person", "mobile", "location", "lat", "lon", "user_type", "distributor_id"),
        "updateAllowanceStatus" to { p, l -> update("allowances", "status", "reason")(p.filterValues { it.isNotEmpty() }, l) },
        "deleteAttachment" to delete("attachments"),
        "sendMessage" to { p, l -> sendMessage(p, l) },
        "sendMediaMessage" to { p, l -> sendMessage(p, l) },
        "getConversation" to { p, _ -> conversation(p) },
        "getInbox" to { p, _ -> inbox(p) },
        // --- Employee dashboard, attendance and location ---
        "checkIn" to { p, l ->
            val id = (add("attendance", "user_id", "admin_id", "date", "time:check_in", "lat", "lon")(p, l) as Map<*, *>)["id"]
            ok("message" to "Checked in", "data" to db.byId("attendance", id?.toString()))
        },
        "checkOut" to { p, l -> (update("attendance", "time:check_out", "lat:out_lat", "lon:out_lon")(p, l) as Map<*, *>).let { if (it["success"] == "1") ok("message" to "Checked out") else it } },
        "getAttendance" to list("attendance", "user_id", "date"),
        "addLocationHistory" to add("location_history"),
        "getCurrentLocation" to { p, _ -> rows(db.find("location_history") { it.s("user_id") == p["user_id"] }.takeLast(1)) },
        "updateMobileStatus" to setField("users", "mobile_status", "mobile_status", "user_id"),
        "updateGeofenceStatus" to update("users", "geofence_status", "lat:geofence_lat", "lon:geofence_lon", idParam = "user_id"),
        "updateDeviceInfo" to update("users", "device_model", "os_version", "network_operator", idParam = "user_id"),
        "getOfflineEmployees" to { p, _ -> rows(users("employee") { it.s("admin_id") == p["admin_id"] && it.s("mobile_status") == "0" }) },
        "getPayroll" to list("payroll", "user_id"),
        "addAdvancePayment" to add("advance_payments"),
        "addHelpRequest" to add("help_requests"),
        // --- Daily status, visits, sales, services and history ---
        "getDailyStatus" to { p, _ -> visits(p) },
        "addDailyStatus" to add("daily_status"),
        "getHistory" to { p, _ -> history(p) },
        "getLiaisonList" to list("liaisons", "user_id", "date:created"),
        "updateLiaisonStatus" to setField("liaisons", "status"),
        "getMedicalSales" to list("medical_sales", "user_id", "date:created"),
        "getAppointments" to list("appointments", "user_id", "date:next_date"),
        "getQuotations" to list("quotations", "user_id"),
        "getClients" to list("clients", "user_id"),
        "getCustomers" to list("customers", "admin_id"),
        "addCustomer" to add("customers"),
        "addService" to { p, l -> add("services")(mapOf("complaint_status" to "Complaint Open", "service_pending_approved" to "0") + p, l) },
        // --- Allowances, leaves, tasks, route plans, notices and resignation ---
        "getAllowances" to { p, _ -> rows(db.find("allowances", where(p, arrayOf("user_id"))).map { a ->
            LinkedHashMap(a).apply { put("attachments", db.find("attachments") { it.s("allowance_id") == a.s("id") }) } }) },
        "addAllowance" to { p, l -> addAllowance(p, l) },
        "deleteAllowance" to delete("allowances"),
        "getLeaves" to list("leaves", "user_id"),
        "applyLeave" to pending(add("leaves", "user_id", "date_from", "date_to", "reason", "status")),
        "updateLeaveStatus" to setField("leaves", "status"),
        "getTasks" to list("tasks", "user_id"),
        "getRoutePlans" to list("route_plans", "user_id"),
        "getNotices" to list("notices", "admin_id"),
        "addNotice" to add("notices", "admin_id", "title", "description"),
        "addResignation" to add("resignations", "user_id", "admin_id", "name", "last_date", "reason"),
        "getResignations" to list("resignations", "admin_id"),
        // --- Chat ---
        "getContacts" to { p, _ -> contacts(p["user_id"]) },
        "getSupportChatUsers" to { _, _ -> rows(db.table("support_messages").groupBy { it.s("email") }.map { it.value.last() }) },
        "getSupportChat" to { p, _ -> rows(db.find("support_messages") { it.s("email") == supportWriter(p)?.s("email") }) },
        "sendSupportMessage" to { p, _ -> sendSupportMessage(p) },
        // --- Admin and sub-admin ---
        "getBranches" to { p, _ -> rows(db.find("branches", where(p, arrayOf("admin_id"))).map { b ->
            LinkedHashMap(b).apply { put("count", users("employee") { it.s("admin_id") == b.s("admin_id") && it.s("branch") == b.s("branch") }.size.toString()) }
        }) },
        "addBranch" to add("branches", "admin_id", "branch"),
        "getEmployees" to { p, _ -> rows(users("employee") { it.s("admin_id") == p["admin_id"] && (p["sub_admin_id"].isNullOrEmpty() || p["sub_admin_id"] in split(it.s("sub_admin_id"))) }) },
        "addEmployee" to addUser("employee"),
        "getSubAdmins" to { p, _ -> rows(users("sub_admin") { it.s("admin_id") == p["admin_id"] }) },
        "addSubAdmin" to addUser("sub_admin"),
        "getLocations" to list("locations", "admin_id"),
        "addLocation" to upsert("locations", "id", "admin_id", "locationName", "location", "lat", "lon", "isRadius", "radius", "auto_mark_attendance"),
        "getShifts" to list("shifts", "admin_id"),
        "addShift" to add("shifts", "admin_id", "name", "start_time", "end_time"),
        "getReport" to { p, _ -> report(p) },
    )

    // ---- helpers ----

    fun list(table: String, vararg filters: String, key: String = "data"): Handler = { p, _ -> rows(db.find(table, where(p, filters)), key) }
    fun add(table: String, vararg specs: String): Handler = { p, l -> ok("message" to "Added successfully", "id" to db.insert(table, pick(p, l, specs))) }
    fun update(table: String, vararg specs: String, idParam: String = "id"): Handler = { p, l ->
        db.byId(table, p[idParam])?.let { it.putAll(pick(p, l, specs)); it["updated"] = Store.now(); ok("message" to "Updated successfully") }
            ?: fail("No record found")
    }
    fun upsert(table: String, idParam: String, vararg specs: String): Handler = { p, l ->
        if (p[idParam].isNullOrEmpty()) add(table, *specs)(p, l) else update(table, *specs, idParam = idParam)(p, l)
    }
    fun delete(table: String, idParam: String = "id"): Handler = { p, _ -> remove(table, p[idParam]) }
    fun setField(table: String, field: String, param: String = "status", idParam: String = "id") = update(table, "$param:$field", idParam = idParam)
    fun count(table: String, vararg filters: String): Handler = { p, _ -> ok("count" to db.find(table, where(p, filters)).size.toString()) }

    fun ok(vararg kv: Pair<String, Any?>): Map<String, Any?> = linkedMapOf<String, Any?>("success" to "1", "message" to "Success", *kv)
    fun fail(message: String): Map<String, Any?> = mapOf("success" to "0", "message" to message)
    fun rows(found: List<Map<String, Any?>>, key: String = "data"): Map<String, Any?> {
        val data = found.map { it - "password" }
        return if (data.isEmpty()) fail("No record found") + (key to data) else ok("message" to "${data.size} record(s) found", key to data)
    }
    fun remove(table: String, id: String?): Map<String, Any?> =
        if (db.table(table).removeIf { it["id"] == id }) ok("message" to "Deleted successfully") else fail("No record found")

    private fun Map<String, Any?>.s(k: String) = this[k]?.toString() ?: ""
    private fun matches(v: String, q: String?) = q.isNullOrEmpty() || v == q || v.startsWith("$q ")
    private fun split(s: String?) = s.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    private fun spec(s: String) = s.substringBefore(':') to s.substringAfter(':')
    private fun where(p: Map<String, String>, filters: Array<out String>): (Record) -> Boolean = { r ->
        filters.all { f -> spec(f).let { (param, field) -> matches(r.s(field), p[param]) } }
    }
    private fun pick(p: Map<String, String>, l: Map<String, List<String>>, specs: Array<out String>): Record {
        val rec = LinkedHashMap<String, Any?>()
        (if (specs.isEmpty()) p.keys.toTypedArray() else specs).forEach { s ->
            val (param, field) = spec(s)
            (if (param.endsWith("[]")) l[param] else p[param])?.let { rec[field.removeSuffix("[]")] = it }
        }
        return rec
    }
    private fun users(role: String, where: (Record) -> Boolean) = db.find("users") { it["role"] == role && where(it) }

    // ---- endpoints with their own logic ----

    private fun addUser(role: String): Handler = { p, l ->
        if (db.table("users").any { it.s("username") == p["username"] }) fail("Username already exists")
        else add("users", "admin_id", "name", "phone", "designation", "branch", "username", "password", "role")(p + ("role" to role), l)
    }

    /** A report's rows: a table's records of the admin's team, or attendance (present/absent: on one date). */
    private fun report(p: Map<String, String>): Map<String, Any?> {
        val team = db.find("users") { it.s("admin_id") == p["admin_id"] }
        val ids = team.map { it.s("id") }
        val date = p["date"]?.ifEmpty { null }
        fun named(r: Record): Record = LinkedHashMap(r).apply { put(if ("name" in r) "employee" else "name", db.byId("users", r.s("user_id"))?.get("name")) }
        val attendance = db.find("attendance") { it.s("user_id") in ids && matches(it.s("date"), date) }.map(::named)
        return rows(when (val r = p["report"].orEmpty()) {
            "present", "attendance" -> attendance
            "absent" -> team.filter { e -> e["role"] == "employee" && attendance.none { it.s("user_id") == e.s("id") } }
                .map { linkedMapOf<String, Any?>("name" to it["name"], "designation" to it["designation"], "date" to (date ?: Store.today())) }
            "attendance_branch" -> attendance.onEach { it["branch"] = db.byId("users", it.s("user_id"))?.get("branch") }.sortedBy { it.s("branch") }
            "attendance_location" -> attendance.onEach { a -> a["location"] = db.find("assigned_locations") { it.s("user_id") == a.s("user_id") }.lastOrNull()?.get("location") }.sortedBy { it.s("location") }
            else -> db.find(r) { it.s("user_id") in ids || it.s("admin_id") == p["admin_id"] }.map(::named)
        })
    }

    private fun login(role: String): Handler = { p, _ ->
        val u = users(role) { it.s("username") == p["username"] && it.s("password") == p["password"] }.firstOrNull()
        if (u == null || p["password"].isNullOrEmpty()) fail("Invalid username or password") else {
            listOf("reg_id", "device_type", "sim", "imei").forEach { k -> p[k]?.let { u[k] = it } }
            sessions[role] = u.s("id")
            ok("message" to "Login successfully", "details" to details(u), "version" to mapOf("isVersionMatch" to true))
        }
    }

    private fun details(u: Record): Map<String, Any?> {
        val d = LinkedHashMap(u - "password")
        val id = u.s("id")
        d["accuracyDistance"] = u.s("accuracyDistance").toDoubleOrNull()?.toInt() ?: 0
        d["subAdmins"] = emptyList<Any>()
        when (u["role"]) {
            "admin" -> {
                d["employees_count"] = users("employee") { it.s("admin_id") == id }.size.toString()
                d["sub_admin_count"] = users("sub_admin") { it.s("admin_id") == id }.size.toString()
            }
            "sub_admin" -> d["employeeCount"] = users("employee") { id in split(it.s("sub_admin_id")) }.size.toString()
            else -> {
                d["admin_info"] = mapOf("is_gps_required" to (db.byId("users", u.s("admin_id"))?.s("is_gps_required") ?: "0"))
                d["shiftDetails"] = db.byId("shifts", u.s("shiftId"))?.let { s -> listOf("id", "name", "start_time", "end_time").associateWith { s[it] } }
                d["subAdmins"] = users("sub_admin") { it.s("admin_id") == u.s("admin_id") && it.s("id") in split(u.s("sub_admin_id")) }
                    .map { s -> listOf("id", "name", "designation", "phone").associateWith { s[it] } }
            }
        }
        d["isPrime_2"] = false // always: the app's subscription check stays in force; nothing in the store changes this
        return d
    }

    private fun assignedLocation(p: Map<String, String>): Map<String, Any?> {
        val date = p["date"].orEmpty().ifEmpty { Store.today() }
        val checkedIn = db.table("attendance").any {
            it.s("user_id") == p["user_id"] && it.s("date") == date && it.s("check_in").isNotBlank() && it.s("check_out").isBlank()
        }
        return rows(db.find("assigned_locations", where(p, arrayOf("user_id", "admin_id")))) +
            ("zero" to mapOf("check_in" to if (checkedIn) "1" else "0"))
    }

    private fun dashboard(adminId: String?): Map<String, Any?> {
        val t = Store.today()
        val employees = users("employee") { it.s("admin_id") == adminId }
        val team = db.find("users") { it.s("admin_id") == adminId || it.s("id") == adminId }.map { it.s("id") }.toSet()
        fun all(table: String) = db.find(table) { it.s("user_id") in team || it.s("admin_id") == adminId }
        fun today(table: String) = all(table).filter { it.s("date") == t || it.s("created").startsWith(t) }
        fun n(table: String) = today(table).size.toString()
        fun sum(rows: List<Record>, field: String) = rows.sumOf { it.s(field).toDoubleOrNull() ?: 0.0 }
        val present = employees.count { e -> db.table("attendance").any { it.s("user_id") == e.s("id") && it.s("date") == t } }
        val targets = today("targets")
        val targetSum = sum(targets, "target")
        return ok("count" to linkedMapOf(
            "employees_count" to employees.size.toString(),
            "sub_admin_count" to users("sub_admin") { it.s("admin_id") == adminId }.size.toString(),
            "today_total_allowance" to n("allowances"),
            "today_total_route_plans" to n("route_plans"),
            "today_total_leaves" to n("leaves"),
            "today_present_employees" to present.toString(),
            "today_absent_list" to (employees.size - present).toString(),
            "today_target_count" to targets.size.toString(),
            "today_quotation_count" to n("quotations"),
            "today_daily_status_count" to n("daily_status"),
            "today_client_count" to n("clients"),
            "today_task_count" to n("tasks"),
            "today_distributor_count" to n("distributors"),
            "today_outlet_count" to n("outlets"),
            "today_total_distributors_count" to all("distributors").size.toString(),
            "today_total_outlets_count" to all("outlets").size.toString(),
            "today_total_services_count" to n("services"),
            "today_appointment_count" to n("appointments"),
            "today_daily_status_quantity_count" to sum(today("daily_status"), "quantity").toLong().toString(),
            "today_overall_target_percentage" to (if (targetSum > 0) (sum(targets, "achieved") * 100 / targetSum).toInt() else 0).toString(),
            "today_on_leave" to all("leaves").count { it.s("status") == "1" && it.s("date_from") <= t && t <= it.s("date_to") }.toString(),
        ))
    }

    private fun payment(userId: String?): Map<String, Any?> {
        val s = db.table("subscriptions").lastOrNull { it.s("user_id") == userId } ?: return fail("No subscription found")
        return ok("subscription_details" to LinkedHashMap(s).apply { put("isPrime", "0") }) // never paid
    }

    private fun serviceList(p: Map<String, String>): Map<String, Any?> {
        val u = p["user_id"]
        return rows(db.find("services") { s ->
            val owner = db.byId("users", s.s("user_id"))
            val mine = when (p["role"]) {
                "admin" -> s.s("admin_id") == u || owner?.s("admin_id") == u
                "sub_admin" -> (s.s("admin_id") == u || owner?.s("admin_id") == u) && p["permission"] in split(owner?.s("sub_admin_id"))
                else -> s.s("user_id") == u
            }
            mine && matches(s.s("created"), p["created"])
        })
    }

    /** A visit is checked in when it has a meeting check-in time; the others are not visited. */
    private fun visits(p: Map<String, String>) = rows(db.find("daily_status", where(p, arrayOf("user_id", "date:created"))).filter {
        when (p["type"]) { "checkIn" -> it.s("checkin_time").isNotEmpty(); "notVisited" -> it.s("checkin_time").isEmpty(); else -> true }
    }, "checkin_list")

    /** One row a day on which the user reported a visit or marked attendance, newest first, 10 a page. */
    private fun history(p: Map<String, String>): Map<String, Any?> {
        val mine = { r: Record -> r.s("user_id") == p["user_id"] }
        val visits = db.find("daily_status", mine)
        val days = (visits + db.find("attendance", mine)).map { it.s("created").take(10) }.distinct().sortedDescending()
        val page = p["page"]?.toIntOrNull() ?: 1
        return rows(days.drop((page - 1) * 10).take(10).map { d ->
            val day = visits.filter { it.s("created").startsWith(d) }
            val checkedIn = day.count { it.s("checkin_time").isNotEmpty() }
            mapOf("created" to d, "formattedDate" to java.time.LocalDate.parse(d).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")),
                "count" to day.size.toString(), "checkinCount" to checkedIn.toString(), "not_visit_count" to (day.size - checkedIn).toString())
        })
    }

    /** One message per receiver (receiver_id may be a comma list) and per attached file, kept under "image". */
    private fun sendMessage(p: Map<String, String>, l: Map<String, List<String>>): Map<String, Any?> {
        val files = l.filterKeys { it.startsWith("attachment") }.values.flatten()
        val receivers = split(p["receiver_id"])
        if (p["sender_id"].isNullOrEmpty() || receivers.isEmpty()) return fail("sender_id and receiver_id are required")
        if (files.isEmpty() && p["message"].isNullOrBlank()) return fail("Enter your message.")
        for (r in receivers) for (f in files.ifEmpty { listOf(null) }) {
            db.insert("messages", LinkedHashMap<String, Any?>(p.filterKeys { !it.startsWith("attachment") }).apply {
                put("receiver_id", r)
                put("type", if (f == null) "text" else "file")
                put("image", f)
            })
        }
        return ok("message" to "Message sent")
    }

    /** A new or changed claim waits for review again (status "0"); each uploaded file becomes an attachment. */
    private fun pending(h: Handler): Handler = { p, l -> h(p + ("status" to "0"), l) }

    private fun addAllowance(p: Map<String, String>, l: Map<String, List<String>>): Map<String, Any?> {
        val r = pending(upsert("allowances", "id", "user_id", "date_from", "date_to", "Mode_transportation", "killometers",
            "number_of_days", "food_type", "food_amount", "stay_amount", "reason", "status"))(p, l) as Map<String, Any?>
        val id = p["id"].orEmpty().ifEmpty { r["id"]?.toString().orEmpty() }
        if (r["success"] == "1") l["attachment[]"].orEmpty().forEach { db.insert("attachments", linkedMapOf("allowance_id" to id, "attachment" to it, "type" to "image")) }
        return r
    }

    private fun conversation(p: Map<String, String>): Map<String, Any?> {
        val me = p["sender_id"].orEmpty()
        val them = split(p["receiver_id"])
        val list = db.find("messages") {
            (it.s("sender_id") == me && it.s("receiver_id") in them) || (it.s("sender_id") in them && it.s("receiver_id") == me)
        }.sortedBy { it.s("id").toLongOrNull() }
        return ok("message" to "${list.size} message(s)", "conversation_list" to list)
    }

    private fun inbox(p: Map<String, String>): Map<String, Any?> {
        val me = p["sender_id"].orEmpty().ifEmpty { roleOfType[p["sender_type"].orEmpty()]?.let { sessions[it] }.orEmpty() }
        val last = LinkedHashMap<String, Record>()
        db.table("messages").sortedBy { it.s("id").toLongOrNull() }.forEach { m ->
            val other = when (me) { m.s("sender_id") -> m.s("receiver_id"); m.s("receiver_id") -> m.s("sender_id"); else -> null }
            if (other != null && me.isNotEmpty()) { last.remove(other); last[other] = m }
        }
        return rows(last.entries.reversed().map { (other, m) ->
            val u = db.byId("users", other)
            LinkedHashMap(m).apply { put("user_id", other); put("name", u?.get("name")); put("image", u?.get("image")) }
        }, "inbox_list")
    }

    /**
     * An admin writes to their sub-admins and to employees without one (as the chat tile allows), a sub-admin to
     * their employees, an employee to their sub-admins or else the admin.
     */
    private fun contacts(userId: String?): Map<String, Any?> {
        val me = db.byId("users", userId) ?: return fail("No record found")
        val id = me.s("id")
        return rows(when (me["role"]) {
            "admin" -> db.find("users") { it.s("admin_id") == id && (it["role"] == "sub_admin" || it["role"] == "employee" && it.s("sub_admin_id") in listOf("", "0")) }
            "sub_admin" -> users("employee") { id in split(it.s("sub_admin_id")) }
            else -> users("sub_admin") { it.s("id") in split(me.s("sub_admin_id")) }.ifEmpty { listOfNotNull(db.byId("users", me.s("admin_id"))) }
        })
    }

    /** A support thread is keyed by the writer's email; without one, the writer is the user user_id. */
    private fun supportWriter(p: Map<String, String>): Map<String, Any?>? =
        if (p["email"].isNullOrEmpty()) db.byId("users", p["user_id"]) else mapOf("email" to p["email"], "name" to p["name"])

    private fun sendSupportMessage(p: Map<String, String>): Map<String, Any?> {
        val w = supportWriter(p) ?: return fail("No record found")
        if (p["message"].isNullOrBlank()) return fail("Enter your message.")
        db.insert("support_messages", linkedMapOf("email" to w["email"], "name" to w["name"], "message" to p["message"], "from_support" to p["from_support"]))
        return ok("message" to "Message sent")
    }
}
