package di

// The dependency container: Koin's context (CrossProcessLock pairs it with a property map, as Koin's PropertyRegistry does).
typealias Container = org.koin.core.Koin
