package presentation.timetable

import kotlin.coroutines.Continuation
import mi.i_2

class TriggerRemapFunction2(obj: Any?) :
    i_2(1, obj, DueDatesScheduleListViewModel::class.java, "triggerRemap", "triggerRemap(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function1<Continuation<in Unit>, Any?> {

    override fun invoke(continuation: Continuation<in Unit>): Any? {
        (t as DueDatesScheduleListViewModel).remapTrigger.value = System.currentTimeMillis()
        return Unit
    }
}
