/*
 * A backend answer carrying a conversation as a list of Inbox_list records.
 */
package cylanor.chase.employee.models

class GetConversation(val conversation_list: List<Inbox_list>?) : BaseResponse()
