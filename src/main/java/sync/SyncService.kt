package sync

// The service a MeasurementManager holds once it is connected (its only use is the field's type).
class SyncService
