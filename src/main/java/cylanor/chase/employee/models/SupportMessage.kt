package cylanor.chase.employee.models

/** A support-chat message in the thread of the writer's [email]; from_support is "1" for support's replies. */
data class SupportMessage(val id: String?, val email: String?, val name: String?, val message: String?,
                          val from_support: String?, val created: String?)
