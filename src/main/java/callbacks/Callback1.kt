package callbacks

// A one-argument callback whose result callers may ignore (ModuleHelpers.buildNavOptions runs it on a NavOptionsBuilder).
typealias Callback1 = (Any?) -> Any?
