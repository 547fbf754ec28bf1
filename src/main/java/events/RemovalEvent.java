package events;

/** Tells a RemovalCallback that its registration ends. */
public class RemovalEvent {
}
