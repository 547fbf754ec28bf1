package topics

// The listener that logs the outcome of a topic subscription: RegionSubscriber under the name
// ChangeLanguageSettingsHandler uses.
typealias TopicSubscriptionListener = com.app.sefamerve.utils.RegionSubscriber
