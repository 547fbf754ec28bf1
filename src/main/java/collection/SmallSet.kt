package collection

// The small-footprint set of androidx.collection; the constructor argument is the initial capacity.
typealias SmallSet<E> = androidx.collection.ArraySet<E>
