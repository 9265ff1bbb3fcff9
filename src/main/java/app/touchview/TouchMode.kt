package app.touchview

/** What a touch on TouchImageView is doing. */
enum class TouchMode { NONE, DRAG, FLING, ZOOM }
