package collection

// The small-footprint map of androidx.collection.
typealias SmallMap<K, V> = androidx.collection.ArrayMap<K, V>
