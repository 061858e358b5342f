package repository

import forms.FormLink

/**
 * Interface for fetching a list of items.
 */
interface ItemListSource {
    /**
     * Fetches all items from the data source.
     *
     * @return A list of all items.
     * @see [FormLink]
     */
    suspend fun fetchAll(): List<FormLink>
}
