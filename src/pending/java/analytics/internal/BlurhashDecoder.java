package analytics.internal;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import measurement.AppServices;

// The library members R8 merged into BlurhashDecoder (RxJava's CreateEmitter.onNext, a measurement flag supplier),
// set aside from src/main/java/analytics/internal/BlurhashDecoder.java, which keeps the app's own.
public final class BlurhashDecoder implements AvatarView {

    // Emits the value unless the emitter is disposed; a null value is reported as an error instead.
    public static final void safeOnNext(io.reactivex.rxjava3.core.j_2 emitter, Object value) {
        io.reactivex.rxjava3.internal.operators.observable.c_2.a_2 createEmitter = (io.reactivex.rxjava3.internal.operators.observable.c_2.a_2) emitter;
        if (!createEmitter.a()) {
            if (value == null) {
                NullPointerException error = ExceptionHelper.createNullPointerException("onNext called with a null value.");
                if (!createEmitter.b(error)) {
                    RxJavaPlugins.onError(error);
                }
            } else if (!createEmitter.a()) {
                createEmitter.s.onNext(value);
            }
        }
    }

    @Override
    public Object get() {
        Logger logger = GlobalState.logger;

        return AppServices.INSTANCE.get().getValue();
    }
}
