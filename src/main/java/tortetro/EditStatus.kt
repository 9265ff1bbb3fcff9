/*
 * Two states, with ordinal 0 SUBMITTING and 1 DOWNLOADING.
 */
package tortetro

/** Where a prompt edit is: the photo is being sent, or the edited one fetched. */
enum class EditStatus {
    SUBMITTING,
    DOWNLOADING,
}
