/*
 * Defines the selection API for a RecyclerView (single keys, ranges, provisional selection, saved
 * state, observers) and a Builder that wires input handling to a SelectionModel. The Builder
 * checks its arguments and fills defaults in its constructor. build then binds the model to the
 * adapter, adds a touch interceptor to the RecyclerView and routes each configured trigger value
 * to gesture, band and mouse handlers. Optional callbacks still null at build time become no-op
 * listeners that return false.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.Set;

public abstract class SelectionTracker<K> {

    /**
     * Every hook has an empty body, so a subclass overrides only the ones it needs.
     */
    public static abstract class SelectionObserver<K> {
        public void onSelectionChanged() {
        }

        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionRestored() {
        }

        public void onSelectionRefresh() {
        }
    }

    /**
     * canSelectMultiple decides in build whether a long press can start drag selection and whether
     * SelectionTracker2 is created.
     */
    public static abstract class SelectionPredicate<K> {
        public abstract boolean canSelectMultiple();

        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);
    }

    public abstract boolean clearSelection();

    public static final class Builder<K> {
        public final Context context;
        public ReferenceCounter selectionHelper;
        public final RecyclerView recyclerView;
        public final SelectionStorage<K> selectionStorage;
        public final String selectionId;
        public final RecyclerView.Adapter<?> adapter;
        public ItemKeyProvider<K> keyProvider;
        public SelectionPredicate<K> selectionPredicate;
        public GestureFilter rangeHelper;
        public TouchRegionResolver<K> itemDetailsLookup;
        public MotionEventFilter gestureCallback;
        public OnItemTouchListener<K> mouseInputCallback;

        /**
         * The adapter is read from recyclerView here, so the adapter must be set before the
         * Builder is constructed or the adapter check fails. The null check on selectionId runs
         * before trim, so a null id fails the check instead of throwing from trim; a blank id is
         * refused as well.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView, @NonNull ItemKeyProvider<K> keyProvider, @NonNull TouchRegionResolver<K> itemDetailsLookup, @NonNull SelectionStorage<K> selectionStorage) {
            this.selectionPredicate = SelectionPredicates.createDefault();
            this.selectionHelper = new ReferenceCounter();
            this.itemKeyStorage = ItemKeyStorage.create();
            // A drawable resource id, passed to SelectionTracker2.create in build.
            this.selectionMode = R.drawable.selection_band_overlay;
            this.primaryTriggers = new int[]{1, 0};
            this.pressTriggers = new int[]{3};
            Preconditions2.checkArgument(selectionId != null);
            Preconditions2.checkArgument(!selectionId.trim().isEmpty());
            Preconditions2.checkArgument(recyclerView != null);
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.context = recyclerView.getContext();
            this.adapter = recyclerView.getAdapter();
            Preconditions2.checkArgument(this.adapter != null);
            Preconditions2.checkArgument(keyProvider != null);
            Preconditions2.checkArgument(itemDetailsLookup != null);
            Preconditions2.checkArgument(selectionStorage != null);
            this.itemDetailsLookup = itemDetailsLookup;
            this.keyProvider = keyProvider;
            this.selectionStorage = selectionStorage;
            // Built from the constructor's recyclerView and lookup; assigning itemDetailsLookup
            // later does not rebuild it.
            this.rangeHelper = new GestureFilter.RecyclerViewGestureHandler(recyclerView, itemDetailsLookup);
        }

        /**
         * Replaces the default from SelectionPredicates.createDefault(); build reads the
         * predicate, so call this before build.
         */
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            Preconditions2.checkArgument(predicate != null);
            this.selectionPredicate = predicate;
            return this;
        }

        public int selectionMode;
        /**
         * For each primaryTriggers value, build routes the gesture detector to the selection
         * gesture listener and the interceptor to the band selector. For each pressTriggers value,
         * it routes the detector to the mouse handler and the interceptor to the touch wrapper.
         */
        public int[] primaryTriggers;
        public int[] pressTriggers;

        public ItemKeyStorage<K> itemKeyStorage;

        /**
         * Each call creates a new model and adds another interceptor to the RecyclerView, so
         * calling it twice leaves two interceptors registered.
         */
        public SelectionTracker<K> build() {
            SelectionModel<K> selection = new SelectionModel<>(this.selectionId, this.keyProvider, this.selectionPredicate, this.selectionStorage);
            SelectionRelays.bind(this.adapter, selection, this.keyProvider);
            RecyclerViewHelper layoutHelper = new RecyclerViewHelper(RecyclerViewHelper.getLayoutHelper(this.recyclerView));
            MultiGestureListener<MotionSelectionHandler<K>> gestureDetector = new MultiGestureListener<>();
            GestureDetector gDetector = new GestureDetector(this.context, gestureDetector);
            GestureTouchInterceptor touchEventsInterceptor = new GestureTouchInterceptor(gDetector);
            BandSelector bandSelector = BandSelector.create(selection, this.itemDetailsLookup, this.recyclerView, layoutHelper, this.selectionHelper);
            this.recyclerView.addOnItemTouchListener(touchEventsInterceptor);
            // These defaults are stored on the Builder itself, so a later build reuses them.
            if (this.gestureCallback == null) {
                this.gestureCallback = new MotionEventFilter() {
                    @Override
                    public boolean accept(@NonNull MotionEvent e) {
                        return false;
                    }
                };
            }

            if (this.mouseInputCallback == null) {
                this.mouseInputCallback = new OnItemTouchListener<K>() {
                    @Override
                    public boolean onItemTouch(@NonNull TouchRegionResolver.Item<K> item, @NonNull MotionEvent event) {
                        return false;
                    }
                };
            }

            if (this.contextClickCallback == null) {
                this.contextClickCallback = new ContextClickListener() {
                    @Override
                    public boolean onContextClick(@NonNull MotionEvent event) {
                        return false;
                    }
                };
            }

            // The first Runnable starts a drag selection only when multiple selection is allowed. The second
            // plays haptic feedback on the view.
            SelectionGestureListener<K> selectionGestureListener = new SelectionGestureListener<>(selection, this.keyProvider, this.itemDetailsLookup, this.selectionPredicate, new Runnable() {
                @Override
                public void run() {
                    if (Builder.this.selectionPredicate.canSelectMultiple()) {
                        bandSelector.startDragSelection();
                    }

                }
            }, this.gestureCallback, this.mouseInputCallback, this.itemKeyStorage, new Runnable() {
                @Override
                public void run() {
                    Builder.this.recyclerView.performHapticFeedback(0);
                }
            });
            // Fields can be replaced before build, so the configured arrays are read here and not
            // fixed in the constructor.
            int[] triggers = this.primaryTriggers;
            int count = triggers.length;
            int i = 0;

            int j;
            int triggerType;
            for(j = i; j < count; ++j) {
                triggerType = triggers[j];
                gestureDetector.addListener(triggerType, selectionGestureListener);
                touchEventsInterceptor.setListenerAt(triggerType, bandSelector);
            }

            MouseInputHandler<K> mouseInputHandler = new MouseInputHandler<>(selection, this.keyProvider, this.itemDetailsLookup, this.contextClickCallback, this.mouseInputCallback, this.itemKeyStorage);
            triggers = this.pressTriggers;
            count = triggers.length;

            // The press triggers use the same gesture detector as the primary triggers,
            // dispatching to the mouse handler.
            for(j = i; j < count; ++j) {
                triggerType = triggers[j];
                gestureDetector.addListener(triggerType, mouseInputHandler);
            }

            // The tracker is built only when keyProvider has mapped access and multiple selection
            // is allowed. Otherwise the wrapper receives null.
            SelectionTracker2 pointerTracker = (this.keyProvider.hasAccess(ItemKeyProvider.SCOPE_MAPPED) && this.selectionPredicate.canSelectMultiple() ? SelectionTracker2.create(this.recyclerView, layoutHelper, this.selectionMode, this.keyProvider, selection, this.selectionPredicate, this.rangeHelper, this.itemKeyStorage, this.selectionHelper) : null);
            TouchListenerWrapper touchEventListenerWrapper = new TouchListenerWrapper(this.itemDetailsLookup, this.gestureCallback, pointerTracker);
            int[] dragTriggers = this.pressTriggers;
            count = dragTriggers.length;

            // The press triggers also map to the wrapper in the interceptor; the wrapper receives
            // a null tracker when the condition above fails.
            for(i = 0; i < count; ++i) {
                triggerType = dragTriggers[i];
                touchEventsInterceptor.setListenerAt(triggerType, touchEventListenerWrapper);
            }

            // The returned tracker is the same SelectionModel the adapter was bound to.
            return selection;
        }

        public ContextClickListener contextClickCallback;
    }

    public abstract boolean select(@NonNull K key);

    public abstract boolean deselect(@NonNull K key);

    public abstract void anchorRange(int position);

    public abstract void extendProvisionalRange(int position);

    public abstract boolean isSelected(@Nullable K key);

    public abstract void onRestoreInstanceState(@Nullable Bundle state);

    public abstract void onSaveInstanceState(@NonNull Bundle state);

    public abstract Selection<K> getSelection();

    public abstract boolean hasSelection();

    public abstract void clearProvisionalSelection();

    public abstract void setProvisionalSelection(@NonNull Set<K> keys);

    public abstract void mergeProvisionalSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean isRangeSelectionActive();

    public abstract void startRangeSelection(int position);

    public abstract void extendRangeSelection(int position);

    public abstract RecyclerView.AdapterDataObserver getAdapterDataObserver();
}
