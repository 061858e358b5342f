package image

/** The image sizes content offers (a smart card's image set keys them); the news feed loads LARGE on hdpi and above. */
enum class ImageVariant {
    SMALL,
    MEDIUM,
    LARGE,
}
