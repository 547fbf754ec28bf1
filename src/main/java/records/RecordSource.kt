package records

// A source of records; CrossProcessLock pairs one with the key it is read under.
interface RecordSource
