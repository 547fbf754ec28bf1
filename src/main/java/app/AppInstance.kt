package app

// The app instance a session belongs to (SessionHelper checks it is present; its only use is the type).
class AppInstance
