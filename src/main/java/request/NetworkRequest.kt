package request

// A network request as ModuleHelpers.closeResponseBody sees it: in response mode 4 the caller keeps the response body open.
open class NetworkRequest(@JvmField val responseMode: Int)
