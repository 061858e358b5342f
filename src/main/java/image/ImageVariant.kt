package image

/** The sizes a smart card's image set offers, each under its key in the set's map. */
enum class ImageVariant {
    SMALL,
    MEDIUM,
    LARGE,
}
