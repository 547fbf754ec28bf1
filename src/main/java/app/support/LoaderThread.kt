/*
 * A daemon thread that blocks in wait() on its own monitor until it is interrupted.
 */
package app.support

// The "GmsDynamite" thread that ModuleHelpers.findOrCreateLoaderThread starts once and finds again
// by name: it only carries a context class loader, so it stays alive waiting and never does work.
class LoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {

    init {
        // Being a daemon, this idle thread never keeps the process from exiting.
        isDaemon = true
    }

    override fun run() {
        val lock = this as Object
        synchronized(lock) {
            while (true) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    // Interruption is the only exit from the loop. A spurious wake-up simply waits
                    // again.
                    return
                }
            }
        }
    }
}
