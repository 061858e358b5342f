/*
 * Reads one setting for the current app id on whichever thread runs the task and hands the value
 * back through a shared AtomicReference. The constructor's int picks the setting: 0 reads the
 * string flag, 1 reads the long flag and any other value reads the int flag. Each branch stores
 * its result and calls notify while holding the reference's monitor, so a thread waiting on that
 * same reference wakes once the value is in place.
 */
package analytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceCallTask implements Runnable {
    public final int initialValue;
    public final MeasurementComponent component;
    /**
     * Serves as both the result holder and the wait/notify monitor, so the waiting side must
     * synchronize on this same object.
     */
    public final AtomicReference result;

    @Override
    public final void run() {
        switch (this.initialValue) {
            case 0:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementApp measurementApp = (MeasurementApp) this.component.app;
                        atomicReference.set(measurementApp.settings.getStringValue(measurementApp.getIdentity().getAppId(), GlobalState.stringFlag));
                    } finally {
                        // notify sits in finally, so a waiter is woken even when reading the
                        // setting throws; the reference then keeps its earlier value.
                        this.result.notify();
                    }
                }
                return;
            case 1:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference2 = this.result;
                        MeasurementApp measurementApp2 = (MeasurementApp) this.component.app;
                        atomicReference2.set(measurementApp2.settings.getLongValue(measurementApp2.getIdentity().getAppId(), GlobalState.longFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference3 = this.result;
                        MeasurementApp measurementApp3 = (MeasurementApp) this.component.app;
                        atomicReference3.set(measurementApp3.settings.getIntValue(measurementApp3.getIdentity().getAppId(), GlobalState.intFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }

    public ServiceCallTask(MeasurementComponent component, AtomicReference atomicReference, int i) {
        this.initialValue = i;
        this.component = component;
        this.result = atomicReference;
    }
}
