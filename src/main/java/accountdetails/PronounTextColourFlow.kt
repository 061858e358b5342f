/*
 * Maps a flow of nullable pronoun labels to a flow of colour ints. Collecting this flow collects
 * the source and passes each label through an inner collector, which emits one of the two colours
 * for each label.
 */
package accountdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PronounTextColourFlow(
    private val source: Flow<String?>,
    private val trueColour: Int,
    private val falseColour: Int
) : Flow<Int> {

    /**
     * Each collection collects the source again, so one colour is emitted for each label, in the
     * order the source emits them.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        this.source.collect(PronounTextColourCollector(collector, this.trueColour, this.falseColour))
    }

    // Emits trueColour when a pronoun label is set, falseColour otherwise.
    private class PronounTextColourCollector(private val collector: FlowCollector<Int>, private val trueColour: Int, private val falseColour: Int) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            return this.collector.emit(if (value != null) this.trueColour else this.falseColour)
        }
    }
}
