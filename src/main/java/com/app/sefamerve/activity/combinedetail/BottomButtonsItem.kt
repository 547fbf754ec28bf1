package com.app.sefamerve.activity.combinedetail

// Marker item appended to the combines list after the combines
class BottomButtonsItem
