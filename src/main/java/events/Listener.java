package events;

/** A listener held by a ListenerRegistry. */
public interface Listener {
}
