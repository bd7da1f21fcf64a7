/*
 * Holds unit screen state for observers. The latest countdown event, elapsed value and loading
 * flag each live in a BehaviorSubject, so a new subscriber gets the most recent value at once. It
 * also keeps the current unit and a pending unit id, where -1 means none is pending.
 */
package com.ixnolor.android.ui.unit;

import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class UnitStore extends BaseViewModel {

    private final BehaviorSubject<CountdownTimerBase> unitEvents =
            BehaviorSubject.create();

    private final BehaviorSubject<Long> elapsedSubject =
            BehaviorSubject.create();

    private final BehaviorSubject<Boolean> loadingSubject =
            BehaviorSubject.create();

    private UnitItem currentUnit;
    /**
     * -1 means no unit is pending. setCurrentUnit restores this value.
     */
    private Long pendingUnitId = -1L;

    public Observable<CountdownTimerBase> observeEvents() {
        return unitEvents.asObservable();
    }

    public void emitEvent(CountdownTimerBase event) {
        unitEvents.onNext(event);
    }

    public Observable<Long> observeElapsed() {
        return elapsedSubject.asObservable();
    }

    /**
     * True only after an event has been emitted and not since cleared.
     */
    public boolean hasEvent() {
        return unitEvents.getValue() != null;
    }

    public void clearEvent() {
        // Pushes null as the latest value, so hasEvent turns false. Subscribers also receive this
        // null.
        unitEvents.onNext((CountdownTimerBase) null);
    }

    public void setCurrentUnit(UnitItem unit) {
        // Setting a current unit clears any pending id.
        pendingUnitId = -1L;
        this.currentUnit = unit;
    }

    /**
     * False while no unit is set, whatever id is passed.
     */
    public boolean isCurrentUnit(int id) {
        return currentUnit != null && currentUnit.getId() == id;
    }

    public void showLoading() {
        loadingSubject.onNext(true);
    }

    public void hideLoading() {
        loadingSubject.onNext(false);
    }

    public void emitElapsed(long elapsed) {
        elapsedSubject.onNext(elapsed);
    }

    public Long getPendingUnitId() {
        return pendingUnitId;
    }

    public void setPendingUnitId(Long pendingUnitId) {
        this.pendingUnitId = pendingUnitId;
    }

    public rx.Observable<Boolean> observeLoading() {
        return loadingSubject.asObservable();
    }
}
