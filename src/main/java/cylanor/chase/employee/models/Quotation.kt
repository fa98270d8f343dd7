/*
 * One quotation: company, concerned person, amount, status and creation time.
 */
package cylanor.chase.employee.models

data class Quotation(val id: String?, val company_name: String?, val concerned_person: String?, val amount: String?, val status: String?, val created: String?)
