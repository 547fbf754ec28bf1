/*
 * Holds registered listeners in a copy-on-write set, so there are no duplicates and iteration
 * tolerates changes made during it.
 */
package registry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import events.Listener;

/** The listeners currently registered. */
public class ListenerRegistry {
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
}
