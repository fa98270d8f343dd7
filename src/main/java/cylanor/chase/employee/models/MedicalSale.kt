/*
 * One sale: customer, product, quantity, amount and when it was created.
 */
package cylanor.chase.employee.models

data class MedicalSale(val id: String?, val customer_name: String?, val product: String?, val quantity: String?, val amount: String?, val created: String?)
