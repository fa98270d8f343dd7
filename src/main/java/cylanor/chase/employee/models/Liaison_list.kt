/*
 * One liaison record: company, concerned person, address, status and creation time.
 */
package cylanor.chase.employee.models

data class Liaison_list(
    val id: String?,
    val created: String?,
    val company_name: String?,
    val concerned_person: String?,
    val company_address: String?,
    val status: String?
)
