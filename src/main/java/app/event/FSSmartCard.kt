package app.event

import app.notice.SmartNotice
import edu.fendatix.monashmobile.domain.common.model.Link
import logging.AppLogger
import java.io.IOException
import java.net.URI
import app.event.FSSmartCardImageSet as SmartCardImageSet
import app.event.FSDisplayPeriod as DisplayPeriod

/**
 * Parsed card, with createdAt and updatedAt held in milliseconds; the id is also passed up to
 * BaseDto.
 */
data class FSSmartCard(
  val id: String,
  val title: String,
  val description: String,
  val icon: SmartCardThemedImages? = null,
  val action: ActionData? = null,
  val displayPeriod: DisplayPeriod,
  val dismissible: Boolean,
  val createdAt: Long,
  val updatedAt: Long,
) : BaseDto<SmartNotice>(id) {

  companion object {

    // Returns null when the payload is malformed.
    fun from(map: Map<String, Any>): FSSmartCard? {
      return try {
        // All reads and casts run inside PayloadReader's constructor, so a missing key surfaces
        // here as the NoSuchElementException thrown by map delegation.
        PayloadReader(map).output
      } catch (e: Exception) {
        // Only the three listed exception types become a logged null. Any other exception is
        // rethrown to the caller.
        when (e) {
          is IOException,
          is NoSuchElementException,
          is TypeCastException
            -> {
            AppLogger.instance.d(e)
            null
          }
          else -> throw e
        }
      }
    }

    // Returns an empty list when the payload is malformed.
    fun listFrom(map: Map<String, Any>): List<FSSmartCard> {
      return try {
        val output = mutableListOf<FSSmartCard>()
        // A card that from rejects is skipped, so its siblings are kept. Only a caught failure at
        // the list level returns an empty list.
        for (value in map["smartCards"] as ArrayList<Any>) {
          from(value as HashMap<String, Any>)?.also { output.add(it) }
        }
        output
      } catch (e: Exception) {
        when (e) {
          is IOException,
          is NoSuchElementException,
          is TypeCastException
            -> {
            AppLogger.instance.d(e)
            emptyList()
          }
          else -> throw e
        }
      }
    }

    /**
     * The safe cast turns an absent or non-map action into a null argument for ActionData.from.
     */
    private fun buildActionData(payload: Any?): ActionData? {
      return ActionData.from(payload as? HashMap<String, Any>)
    }

    /**
     * The display period is required. A null result is turned into NoSuchElementException, which
     * from catches, so the whole card is dropped.
     */
    private fun buildDisplayPeriod(payload: Any?): DisplayPeriod {
      return DisplayPeriod.from(payload as HashMap<String, Any>)
        ?: throw NoSuchElementException("DisplayPeriod is expected in SmartCard fetch payload!")
    }

    /**
     * Like the action, an absent or non-map icon reaches SmartCardThemedImages.from as null.
     */
    private fun buildImageData(payload: Any?): SmartCardThemedImages? {
      return SmartCardThemedImages.from(payload as? HashMap<String, Any>)
    }

    /**
     * Delegated properties look up the map by property name, so keys must match exactly, such as
     * "createdAt". icon and action use indexing instead, so missing keys give null rather than
     * throwing.
     */
    private class PayloadReader(payload: Map<String, Any?>) {

      val id by payload
      val title by payload
      val description by payload
      val icon = payload["icon"]
      val action = payload["action"]
      val displayPeriod by payload
      val dismissible by payload
      // Timestamps arrive as seconds since epoch and are converted to milliseconds.
      val createdAt by payload
      val updatedAt by payload

      /**
       * Must stay below the other properties, because initializers run top to bottom. For example,
       * createdAt 1600000000 (seconds) becomes 1600000000000 ms, and a Double such as 1.5
       * truncates to 1 and then becomes 1000.
       */
      val output: FSSmartCard = FSSmartCard(
        id as String,
        title as String,
        description as String,
        buildImageData(icon),
        buildActionData(action),
        buildDisplayPeriod(displayPeriod),
        dismissible as Boolean,
        (createdAt as Number).toLong() * 1000L,
        (updatedAt as Number).toLong() * 1000L)

    }

    /**
     * lazy fixes the times at first access: shown from then for two hours, created two hours
     * earlier, updated one hour earlier. oneHour is 3,600,000 ms. Its action has a link and no
     * detail.
     */
    val devTestSmartCard01: FSSmartCard by lazy {
      val oneHour: Long = 1000 * 60 * 60
      val displayPeriod = DisplayPeriod(System.currentTimeMillis(), System.currentTimeMillis() + oneHour * 2)
      val createdAt = System.currentTimeMillis() - oneHour * 2
      val updatedAt = System.currentTimeMillis() - oneHour
      val icon = SmartCardThemedImages(
        "This is some serious alt text right here.",
        SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250"),
        SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250"),
      )
      val action = ActionData(LinkData("A placeholder link to a random domain.", "external", "https://www.placeholder.com"), null)
      FSSmartCard("DevTestSmartCard01", "Dev Test Smart Card 01", "kjhfsd pokadfhsdsflk lkhj  lafd skjh<br />kjhsdffjkh! lkjhasdk", icon, action, displayPeriod, true, createdAt, updatedAt)
    }

    val devTestSmartCard02: FSSmartCard by lazy {
      val oneHour: Long = 1000 * 60 * 60
      val displayPeriod = DisplayPeriod(System.currentTimeMillis(), System.currentTimeMillis() + oneHour * 3)
      val createdAt = System.currentTimeMillis() - oneHour * 2
      val updatedAt = System.currentTimeMillis() - oneHour
      val icon = SmartCardThemedImages(
        "Some more alt text that isn't a great example of alt text.",
        SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250"),
        SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250"),
      )
      val detailData = DetailData(
        SmartCardThemedImages(
          "A bit of alt text.",
          SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250"),
          SmartCardImageSet("blah", "https://via.placeholder.com/150", "https://via.placeholder.com/450", "https://via.placeholder.com/1250")
        ),
        "This is a detail body",
        LinkData("Primary Action", "internal", "https://www.university.example"),
        LinkData("Secondary Action", "external", "https://www.yahoo.com")
      )
      val action = ActionData(null, detailData)
      FSSmartCard("DevTestSmartCard02", "Dev Test Smart Card 02", "kjhfsd pokadfhsdsflk lkhj  lafd skjh<br />kjhsdffjkh! lkjhasdk", icon, action, displayPeriod, true, createdAt, updatedAt)
    }

  }

  /**
   * An unrecognised link type string, or a URI that URI.create rejects, throws
   * IllegalArgumentException out of this method. Nothing here catches it, so the whole conversion
   * fails.
   */
  override fun toDomain(): SmartNotice {
    // Each theme and size slot is looked up by a key such as "dark_large". A null icon or detail
    // image leaves all six slots null.
    val iconImages = icon?.toDomain()
    val detailImages = action?.detailData?.image?.toDomain()
    // Arguments are positional, so the order must match the SmartNotice constructor. The has-icon
    // flag is icon != null. Each link type maps "internal", "inApp" and "external" the same way,
    // and the main link's URI string is passed both parsed and raw.
    @Suppress("DEPRECATION")
    return SmartNotice(
      id,
      title,
      description,
      displayPeriod.start,
      displayPeriod.end,
      dismissible,
      createdAt,
      updatedAt,
      icon?.altText,
      icon != null,
      iconImages?.get("light_small"),
      iconImages?.get("light_medium"),
      iconImages?.get("light_large"),
      iconImages?.get("dark_small"),
      iconImages?.get("dark_medium"),
      iconImages?.get("dark_large"),
      action?.linkData?.let { linkData ->
        Link(
          URI.create(linkData.uri),
          when (linkData.type) {
            "internal" -> Link.LinkType.INTERNAL
            "inApp" -> Link.LinkType.IN_APP
            "external" -> Link.LinkType.EXTERNAL
            else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
          },
          null,
          linkData.uri
        )
      },
      action?.detailData?.image?.altText,
      detailImages?.get("light_small"),
      detailImages?.get("light_medium"),
      detailImages?.get("light_large"),
      detailImages?.get("dark_small"),
      detailImages?.get("dark_medium"),
      detailImages?.get("dark_large"),
      action?.detailData?.body,
      action?.detailData?.primaryActionLink?.label,
      action?.detailData?.primaryActionLink?.type?.let { apiType ->
        when (apiType) {
          "internal" -> Link.LinkType.INTERNAL
          "inApp" -> Link.LinkType.IN_APP
          "external" -> Link.LinkType.EXTERNAL
          else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
        }
      },
      action?.detailData?.primaryActionLink?.uri,
      action?.detailData?.secondaryActionLink?.label,
      action?.detailData?.secondaryActionLink?.type?.let { apiType ->
        when (apiType) {
          "internal" -> Link.LinkType.INTERNAL
          "inApp" -> Link.LinkType.IN_APP
          "external" -> Link.LinkType.EXTERNAL
          else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
        }
      },
      action?.detailData?.secondaryActionLink?.uri
    )
  }

}
