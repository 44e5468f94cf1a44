/*
 * Implements the health storage contract on top of a count-event repository and a ComponentStore.
 * Subclasses register counters in registerEvents, and query routes each request by its requested
 * type to one of the two stores. release closes the shared count database.
 */
package com.quanorix.commoncore.core.apphealth.library;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.apphealth.library.countevent.AppHealthCountEventRepository;

import unnamed.AppHealthQuery;
import unnamed.AppHealthStorageApi;
import unnamed.BaseContainer;
import unnamed.ComponentStore;
import unnamed.CountEventHandler;
import unnamed.NamedItem2;
import unnamed.PeriodicEventCounter;

public abstract class BaseAppHealthStorage implements AppHealthStorageApi {

    public AppHealthCountEventRepository countEventRepository;

    public ComponentStore stateStore;

    public abstract void registerEvents();

    public BaseAppHealthStorage(Context context) {
        // Both stores must exist before registerEvents runs, because subclasses add events through
        // addCountEvent into countEventRepository.
        countEventRepository = new AppHealthCountEventRepository(context);
        stateStore = new ComponentStore();
        registerEvents();
    }

    @Override
    public void resetAll() {
        countEventRepository.resetAll();
    }

    @Nullable
    @Override
    public <T extends NamedItem2> T query(AppHealthQuery<T> appHealthQuery) {
        // The checks run in order, so a type assignable to more than one of these classes is
        // served by the first match; any other type returns null.
        if (CountEventHandler.class.isAssignableFrom(appHealthQuery.getType())) {
            // We have count event
            return countEventRepository.getEvent(appHealthQuery);
        } else if (PeriodicEventCounter.class.isAssignableFrom(appHealthQuery.getType())) {
            // We have count event
            return countEventRepository.getEvent(appHealthQuery);
        } else if (BaseContainer.class.isAssignableFrom(appHealthQuery.getType())) {
            // We have other state
            return stateStore.get(appHealthQuery);
        } else {
            return null;
        }
    }

    /** Closes the count-records database; Room opens it again on the next query. */
    @Override
    public void release() {
        // database is static, so this closes whatever instance the latest repository constructor
        // stored, for every repository that shares it.
        AppHealthCountEventRepository.database.close();
    }

    public void addCountEvent(PeriodicEventCounter event) {
        countEventRepository.addEvent(event);
    }
}
