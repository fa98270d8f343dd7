package cylanor.chase.employee.models

/**
 * An answer that carries a list of records under "data".
 */
class ListResponse<T>(val data: List<T>?) : BaseResponse()
