package com.quanorix.guipages.viewmodels;

import androidx.annotation.Nullable;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.TaskQueue2;
import unnamed.ValueCallback;

/**
 * Reference implementation of ValueCallback which captures its LifecycleOwner
 * and emits data only if the owner is in RESUMED state.
 */
public class ResumedStateObserver<T> implements ValueCallback<T>
{
	/**
	 * Holds values until the owner is resumed. A pause stops delivery and the next resume lets
	 * queued values through in order.
	 */
	public TaskQueue2 resumeQueue = new TaskQueue2();

	public LifecycleObserver lifecycleObserver = new LifecycleObserver() {
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		public void onPause() {
			resumeQueue.setReady(false);
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		public void onResume() {
			resumeQueue.setReady(true);
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		public void onDestroy() {
			// Detaches itself so the owner's lifecycle stops calling into this observer after
			// destruction.
			owner.getLifecycle().removeObserver(lifecycleObserver);
		}
	};

	// Strong reference to the owner; the observer detaches itself when the owner is destroyed
	public LifecycleOwner owner;
	public ValueCallback<T> delegate;

	public ResumedStateObserver(LifecycleOwner owner, ValueCallback<T> delegate) {
		this.delegate = delegate;
		this.owner = owner;
		owner.getLifecycle().addObserver(lifecycleObserver);
	}

	private void deliverValue(Object newValue) {
		// Unchecked cast; the value came in as T through onResult.
		delegate.onResult((T)newValue);
	}

	@Override public void onResult(@Nullable T result) {
		// Delivered by the queue once the owner is resumed
		resumeQueue.enqueue(() -> deliverValue(result));
	}
}
