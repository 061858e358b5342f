package content

/** A source of the user's relevant content (app.data.repository.UserRelevantContentRepository). */
interface ContentDatasetSource
