package work.tracker;

import android.content.Context;

import androidx.work.Logger;

import executors.TaskExecutor;
import listeners.StateListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one current state of type T and pushes changes to listeners. Subclasses start and stop
 * monitoring in onFirstListenerAdded and onLastListenerRemoved.
 */
public abstract class ConstraintTracker<T> {

    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    private final Set<StateListener<T>> listeners = new LinkedHashSet<StateListener<T>>();
    T currentState;

    protected final Context appContext;
    protected final TaskExecutor taskExecutor;
    private final Object lock = new Object();

    /**
     * Creates the tracker.
     *
     * @param context The application {@link Context}
     * @param taskExecutor The {@link TaskExecutor} to carry out listener
     *                     notification tasks.
     */
    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Keeps only the application context, never the context passed in.
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /**
     * Adds/registers {@code listener} to listen to {@link work.tracker.ConstraintTracker} changes.
     * If it hasn't already been added, the listener is also immediately given the current state.
     *
     * @param listener {@link StateListener} to register
     */
    public void addListener(StateListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                // The initial state is read only when the set goes from empty to one listener.
                // Later listeners get the cached currentState.
                if (listeners.size() == 1) {
                    currentState = readInitialState();
                    Logger.get().a(TAG, String.format("%s: initial state = %s", getClass().getSimpleName(), currentState));
                    onFirstListenerAdded();
                }
                // The first notification happens on the calling thread while holding the lock. A
                // listener added twice gets no second call.
                listener.onStateChanged(currentState);
            }
        }
    }


    /**
     * Retrieves the initial state of the tracked resource.
     *
     * @return The initial state of the tracked resource
     */
    public abstract T readInitialState();

    /**
     * Removes a listener from the list of listeners that listen to {@link work.tracker.ConstraintTracker} changes.
     *
     * @param listener {@link StateListener} to remove
     */
    public void removeListener(StateListener<T> listener) {
        synchronized (lock) {
            // The hook fires only when this removal empties the set. Removing an unknown listener
            // does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onLastListenerRemoved();
            }
        }
    }

    /**
     * Sets the current state of the tracked resource and notifies listeners.
     *
     * @param newState The new state
     */
    public void setState(final T newState) {
        synchronized (lock) {
            // Checking the reference first covers a null new state matching a null current state.
            // Equal states send no notification.
            if (currentState != newState
                    && (currentState == null || !currentState.equals(newState))) {
                currentState = newState;

                // The snapshot fixes who is notified, so listeners added or removed after this
                // call do not affect this round.
                final List<StateListener<T>> listenersCopy =
                        new ArrayList<StateListener<T>>(listeners);

                taskExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (StateListener<T> listener : listenersCopy) {
                            // Reads currentState when the task runs, not newState. A later
                            // setState that lands first means both rounds deliver the later value.
                            listener.onStateChanged(currentState);
                        }
                    }
                });
            }
        }
    }

    /**
     * Invoked when the first listeners is added.
     */
    public abstract void onFirstListenerAdded();

    /**
     * Invoked when the last listeners is removed.
     */
    public abstract void onLastListenerRemoved();

}
