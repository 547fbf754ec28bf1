package sync

import app.AppInstance

// What a session task is built from: the source it serves and the app instance it belongs to.
class SyncContext(@JvmField val source: Any?, @JvmField val app: AppInstance?)
