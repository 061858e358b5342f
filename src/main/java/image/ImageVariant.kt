package image

/** The size of the images the news feed loads: LARGE on screens of hdpi density and above. */
enum class ImageVariant {
    MEDIUM,
    LARGE,
}
