package cylanor.chase.employee.models

/**
 * An answer that carries one record under "data".
 */
class DataResponse<T>(val data: T?) : BaseResponse()
