package measurement

// The per-manager measurement state that MeasurementManager creates with it (nothing reads it).
class MeasurementState
