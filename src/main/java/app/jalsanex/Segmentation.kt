package app.jalsanex

/** What a segmentation marks: the clothes, the subject in front, or everything behind it. */
enum class SegmentCategory { CLOTH, FOREGROUND, BACKGROUND }

/** The segment button shown as chosen. */
enum class SegmentSelection { CLOTH, FOREGROUND, BACKGROUND }

/** One segmentation: the category to mark. */
class SegmentationRequest(val category: SegmentCategory)
