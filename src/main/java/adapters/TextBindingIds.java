package adapters;

/** The view tag a two-way bound text keeps its watcher under (the data-binding library's id). */
public final class TextBindingIds {
    public static final int textWatcherTag = androidx.databinding.library.baseAdapters.R.id.textWatcher;

    private TextBindingIds() {
    }
}
