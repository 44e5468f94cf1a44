/*
 * Horizontal carousel that lays items along an arc drawn as a circle in its background, snaps the
 * nearest item to the centre and reports which position is centred. setupArc wires three parts
 * together: ArcBackgroundDrawable paints the circle and decides which touch-downs are accepted,
 * ArcLayoutManager keeps one scrollOffset in pixels and derives each child's x, lift, scale and
 * alpha from it, and ArcSnapHelper turns flings into whole-item jumps. The centred position is
 * scrollOffset divided by the item width, rounded. It is pushed to an OnPositionChangedListener
 * after layout, when scrolling goes idle, and on every adapter item change.
 */
package com.quanorix.ems.gui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.quanorix.ems.R;

/**
 * Description: Circle + RecyclerView = ArcRecyclerView
 *
 */
public class ArcRecyclerView extends RecyclerView {

	/**
	 * When false, dispatchTouchEvent swallows ACTION_MOVE events so drags cannot scroll, while
	 * down and up events still pass and children can still be tapped.
	 */
	public boolean touchScrollEnabled = true;

	public ArcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public ArcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * Filter touch event if scrolling is disabled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// Returning true consumes the move without passing it on, so neither the RecyclerView nor
		// its children see it.
		if (!touchScrollEnabled && e.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}

		return super.dispatchTouchEvent(e);
	}

	/**
	 *
	 * @return position of centered item
	 */
	public int getCurrentPosition() {
		ArcLayoutManager layoutManager = (ArcLayoutManager) getLayoutManager();
		if (layoutManager != null) {
			// The layout manager rounds scrollOffset / itemWidth; NO_POSITION is returned only
			// while no layout manager is set.
			return layoutManager.computeCurrentPosition();
		}

		return NO_POSITION;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent e) {
		final int x = (int) e.getX();
		final int y = (int) e.getY();

		// Only the initial ACTION_DOWN is tested against the circle, using the bounds computed in
		// the last draw; once a gesture starts inside, its later events are accepted even if they
		// leave the circle. A down outside returns false, so the RecyclerView does not take that
		// gesture.
		ArcBackgroundDrawable background = (ArcBackgroundDrawable) getBackground();
		boolean eventAllowed = e.getAction() != MotionEvent.ACTION_DOWN || background.isPointInside(x, y);

		return eventAllowed && super.onTouchEvent(e);
	}

	/***
	 * Install position changed listener.
	 *
	 * @param listener position callback.
	 */
	public void setPositionChangedListener(OnPositionChangedListener listener) {
		ArcLayoutManager layoutManager = (ArcLayoutManager) getLayoutManager();
		if (layoutManager != null) {
			layoutManager.setListener(listener);
		}
	}

	/**
	 *
	 * @param enabled enables touch scrolling.
	 */
	public void setTouchScrollEnabled(boolean enabled) {
		this.touchScrollEnabled = enabled;
	}

	public final void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		// Defaults are 100dp radius and 10dp inset, converted to pixels for the current display
		// density.
		int radiusDefault = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
		int insertDefault = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
		int colorDefault = Color.GRAY;

		int radius = radiusDefault;
		int insert = insertDefault;
		int color = colorDefault;

		if (attributeSet != null) {
			// Reads radius, inset and colour by styleable index, each falling back to the defaults
			// above; recycle releases the TypedArray.
			TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ArcRecyclerView, defStyleAttr, 0);
			radius = a.getDimensionPixelSize(2, radiusDefault);
			insert = a.getDimensionPixelSize(1, insertDefault);
			color = a.getColor(0, colorDefault);
			a.recycle();
		}

		setupArc(radius, insert, color);
	}

	public final void setupArc(int radius, int arcWidth, int color) {
		// Background, layout manager and snap helper share the same radius; arcWidth becomes the
		// layout manager's arcInset, so item lift and fading use radius minus that inset.
		setBackgroundDrawable(new ArcBackgroundDrawable(radius, color));
		setLayoutManager(new ArcLayoutManager(radius, arcWidth));
		// SnapHelper.attachToRecyclerView throws IllegalStateException when the view already has a
		// fling listener, so setupArc can run only once per view.
		new ArcSnapHelper().attachToRecyclerView(this);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * Arc background drawable. This drawable does fill arc shape
	 */
	public static class ArcBackgroundDrawable extends Drawable {

		public final Paint paint;
		/**
		 * Reused across draws and read by isPointInside, so hit testing reflects the size at the
		 * last draw; before any draw its centre is (0,0).
		 */
		public final RectF bounds;
		public final int radius;

		/**
		 * Creates new instance.
		 *
		 * @param radius arc radius
		 * @param color  arc color
		 */
		public ArcBackgroundDrawable(int radius, int color) {
			this.radius = radius;
			this.paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setColor(color);
			this.bounds = new RectF();
		}

		@Override
		public void draw(@NonNull Canvas canvas) {
			canvas.save();

			int w = getBounds().width();
			// The circle is centred horizontally at w/2 and vertically on the top edge (y = 0).
			// Example: width 600 and radius 200 give bounds 100,-200,500,200.
			bounds.set(w / 2.f - radius, -radius, w / 2.f + radius, radius);

			// useCenter true fills the region between the arc and the centre, so the 180-degree
			// sweep paints a solid half-disc.
			canvas.drawArc(bounds, 180, -180, true, paint);
			canvas.restore();
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(@Nullable ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// UNKNOWN tells the framework not to treat this drawable as opaque or as transparent.
			return PixelFormat.UNKNOWN;
		}

		public final boolean isPointInside(float x, float y) {
			// Euclidean distance from the circle centre; points exactly on the rim count as
			// inside. Example: with centre (300,0) and radius 200, a touch at (300,150) is
			// accepted and one at (300,250) is rejected.
			float distance = (float) Math.sqrt(
					Math.pow(x - bounds.centerX(), 2) +
							Math.pow(y - bounds.centerY(), 2)
			);

			return distance <= radius;
		}

	}

	/**
	 * Snap helper for horizontal layouts that aligns the centre of the nearest child with the
	 * parent's centre and converts fling velocity into a whole number of item jumps.
	 */
	public static class ArcSnapHelper extends SnapHelper {

		/**
		 * Cached helper; getHelper rebuilds it whenever a different layout manager is passed.
		 */
		@Nullable
		public OrientationHelper orientationHelper;

		public ArcSnapHelper() {
		}

		@Override
		public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
			OrientationHelper helper = getHelper(layoutManager);

			// Only x is non-zero; a positive value means the child lies right of centre and the
			// list scrolls forward by that many pixels.
			return new int[]{
					distanceToCenter(layoutManager, targetView, helper),
					0
			};
		}

		@Override
		public View findSnapView(RecyclerView.LayoutManager layoutManager) {
			return findCenterView(layoutManager, getHelper(layoutManager));
		}

		@Override
		public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
			if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
				return RecyclerView.NO_POSITION;
			}

			// Target search gives up with NO_POSITION on an empty adapter, no attached children,
			// an unpositioned centre child or a missing scroll vector.
			int itemCount = layoutManager.getItemCount();
			if (itemCount <= 0) {
				return RecyclerView.NO_POSITION;
			}

			View currentView = findSnapView(layoutManager);
			if (currentView == null) {
				return RecyclerView.NO_POSITION;
			}

			int currentPosition = layoutManager.getPosition(currentView);

			if (currentPosition == RecyclerView.NO_POSITION) {
				return RecyclerView.NO_POSITION;
			}

			RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
					(RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
			// deltaJumps sign comes from the velocity which may not match the order of children in
			// the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
			// get the direction.
			PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
			if (vectorForEnd == null) {
				// cannot get a vector for the given position.
				return RecyclerView.NO_POSITION;
			}

			OrientationHelper helper = getHelper(layoutManager);
			// Only velocityX is used; velocityY plays no part in the jump.
			int vDeltaJump = computeScrollDistance(layoutManager, helper, velocityX);
			// For ArcLayoutManager the vector for the last item is +1 or -1 on x, depending on
			// whether it lies before the first attached child; flipping keeps the jump in adapter
			// order.
			if (vectorForEnd.x < 0) {
				vDeltaJump = -vDeltaJump;
			}

			if (vDeltaJump == 0) {
				return RecyclerView.NO_POSITION;
			}

			// Example: centred position 4 with a jump of +3 targets 7; with 6 items the result is
			// clamped to 5, and a jump of -9 is clamped to 0.
			int vTargetPos = currentPosition + vDeltaJump;
			if (vTargetPos < 0) {
				vTargetPos = 0;
			}

			if (vTargetPos >= itemCount) {
				vTargetPos = itemCount - 1;
			}

			return vTargetPos;
		}

		/**
		 * Average width one adapter position takes, measured over attached children: the span from
		 * the leftmost start to the rightmost end, divided by the number of positions covered.
		 * Returns 1 when nothing is attached or the span is 0, so callers never divide by zero.
		 * Example: positions 2..5 spanning 0..400 px give 400 / 4 = 100.
		 */
		public final float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
			View minPosView = null;
			View maxPosView = null;
			int minPos = Integer.MAX_VALUE;
			int maxPos = Integer.MIN_VALUE;
			int childCount = layoutManager.getChildCount();

			for (int i = 0; i < childCount; i++) {

				View child = layoutManager.getChildAt(i);
				int pos = layoutManager.getPosition(child);
				if (pos == RecyclerView.NO_POSITION) {
					continue;
				}

				if (pos < minPos) {
					minPos = pos;
					minPosView = child;
				}

				if (pos > maxPos) {
					maxPos = pos;
					maxPosView = child;
				}
			}

			if (minPosView == null || maxPosView == null) {
				return 1f;
			}

			// Both extreme views are checked because the lowest position need not be the leftmost
			// view.
			int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
			int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
			int distance = end - start;

			return distance != 0 ? 1f * distance / ((maxPos - minPos) + 1) : 1f;
		}

		public final int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
									 @NonNull View targetView, OrientationHelper helper) {
			int childCenter = getViewCenter(targetView, helper);
			int parentCenter = getParentCenter(layoutManager, helper);

			return childCenter - parentCenter;
		}

		public final int computeScrollDistance(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX) {
			int[] distances = calculateScrollDistance(velocityX, 0);
			float distancePerChild = computeDistancePerChild(layoutManager, helper);
			// calculateScrollDistance estimates how far a fling of this velocity would travel;
			// dividing by the per-child width turns it into an item count. Example: 950 px at 100
			// px per child rounds to 10 jumps.
			return distancePerChild <= 0 ? 0 : Math.round(distances[0] / distancePerChild);
		}

		@Nullable
		public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
			// Returns null with no children; otherwise the child whose centre is closest to the
			// parent's, with the earlier child index winning ties because the comparison is
			// strict.
			int childCount = layoutManager.getChildCount();
			if (childCount <= 0) {
				return null;
			}

			int parentCenter = getParentCenter(layoutManager, helper);
			int minPositionDiff = Integer.MAX_VALUE;
			View targetView = null;

			for (int i = 0; i < childCount; i++) {
				View child = layoutManager.getChildAt(i);
				int childCenterPos = getViewCenter(child, helper);
				int positionDiff = Math.abs(childCenterPos - parentCenter);

				if (positionDiff < minPositionDiff) {
					minPositionDiff = positionDiff;
					targetView = child;
				}
			}

			return targetView;
		}

		public final int getViewCenter(View view, OrientationHelper helper) {
			// Integer division: a 101 px child starting at 0 has centre 50.
			return helper.getDecoratedStart(view) + (helper.getDecoratedMeasurement(view) / 2);
		}

		public final int getParentCenter(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
			// With clipToPadding the centre of the padded area is used, otherwise half the end
			// coordinate. Example: start padding 20 and total space 560 give 20 + 280 = 300.
			return (layoutManager.getClipToPadding()) ?
					helper.getStartAfterPadding() + helper.getTotalSpace() / 2 :
					helper.getEnd() / 2;
		}

		@NonNull
		public final OrientationHelper getHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
			if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
				orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
			}

			return orientationHelper;
		}

	}

	/**
	 * ArcLayout manager.
	 */
	public static class ArcLayoutManager extends LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

		/**
		 * attachedItems marks which positions currently have a laid-out child, so fillLayout adds
		 * each visible position at most once; itemOffsets holds each position's unscrolled left
		 * offset, position * itemWidth.
		 */
		public final SparseBooleanArray attachedItems = new SparseBooleanArray();
		public final SparseIntArray itemOffsets = new SparseIntArray();

		public OnPositionChangedListener positionListener;

		/**
		 * Measured from item 0 only when no children exist; all items are treated as this size for
		 * offsets, snapping and clamping.
		 */
		public int itemWidth;
		public int itemHeight;

		/**
		 * leftOffset shifts the strip so the item whose offset equals scrollOffset sits centred in
		 * the usable width.
		 */
		public int leftOffset;
		/**
		 * Total horizontal scroll in pixels, kept within 0..getMaxScrollOffset by scrolling and
		 * layout.
		 */
		public int scrollOffset;
		/**
		 * Reset to -1 on attach so the first report after attaching always reaches the listener.
		 */
		public int lastReportedPosition;

		public final int radius;
		public final int arcInset;

		public ArcLayoutManager(int radius, int arcInset) {
			this.radius = radius;
			this.arcInset = arcInset;
		}

		@Override
		public boolean canScrollHorizontally() {
			return true;
		}

		@Override
		public boolean canScrollVertically() {
			return false;
		}

		@Override
		public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
			// Clamps dx so the first item cannot move right of centre nor the last item left of
			// it; the returned dx is the amount actually consumed, which tells RecyclerView an
			// edge was hit. Example: scrollOffset 50 and dx -80 become -50.
			if (scrollOffset + dx < 0) {
				dx = -scrollOffset;
			} else if (scrollOffset + dx > getMaxScrollOffset()) {
				dx = getMaxScrollOffset() - scrollOffset;
			}

			scrollOffset += dx;

			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);

				if (child == null) {
					continue;
				}

				// Existing children are shifted by dx, then lift, scale and alpha are recomputed
				// from their new centre; fillLayout afterwards recycles children that left and
				// adds those that entered.
				layoutDecorated(child, child.getLeft() - dx, child.getTop(), child.getRight() - dx, child.getBottom());

				int centerX = child.getLeft() + (child.getWidth() / 2);

				child.setTranslationY(computeTranslationY(centerX));

				float scale = computeScale(centerX);
				child.setScaleX(scale);
				child.setScaleY(scale);

				float alpha = computeAlpha(centerX);
				child.setAlpha(alpha);
			}

			fillLayout(recycler, state);

			return dx;
		}

		@Override
		public void scrollToPosition(int position) {
			// Out-of-range positions are ignored. Example: itemWidth 120 and position 3 give
			// scrollOffset 360, and requestLayout rebuilds children from that offset.
			if (position <= -1 || position >= getItemCount()) {
				return;
			}

			int newOffset = position * itemWidth;
			if (newOffset != scrollOffset) {
				scrollOffset = newOffset;
				clampScrollOffset();
				requestLayout();
			}
		}

		@Override
		public void onAdapterChanged(@Nullable Adapter oldAdapter, @Nullable Adapter newAdapter) {
			// Dropping all views makes the next layout find no children and remeasure item 0 for
			// the new adapter.
			removeAllViews();
			scrollOffset = 0;
		}

		@Override
		public LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void onAttachedToWindow(RecyclerView view) {
			super.onAttachedToWindow(view);
			lastReportedPosition = -1;
		}

		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
			// The overrides centre the target instead of aligning an edge, and scroll at one
			// millisecond per dip.
			LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
				@Override
				public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
					int viewWidth = viewEnd - viewStart;
					int boxWidth = boxEnd - boxStart;
					int boxCenter = boxStart + (boxWidth / 2);
					int viewCenter = viewStart + (viewWidth / 2);
					// Example: box 0..600 (centre 300) and view 420..540 (centre 480) give -180,
					// moving the view left by 180.
					return boxCenter - viewCenter;
				}

				@Override
				public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
					return 1 / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
				}
			};

			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}

		@Override
		public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
			// Each adapter change reports the centred position with force, even when it is
			// unchanged.
			notifyPositionChanged(true);
		}

		@Override
		public void onItemsChanged(@NonNull RecyclerView recyclerView) {
			notifyPositionChanged(true);
		}

		@Override
		public void onItemsMoved(@NonNull RecyclerView recyclerView, int from, int to, int itemCount) {
			notifyPositionChanged(true);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			if (getChildCount() <= 0) {
				return null;
			}

			View firstChild = getChildAt(0);

			if (firstChild == null) {
				return null;
			}

			// -1 when the target lies before the first attached child, else +1; y is always 0, and
			// null is returned with no children.
			int direction = targetPosition < getPosition(firstChild) ? -1 : 1;

			return new PointF(direction, 0);
		}

		@Override
		public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
			notifyPositionChanged(true);
		}

		@Override
		public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
			notifyPositionChanged(true);
		}

		@Override
		public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount, @Nullable Object payload) {
			notifyPositionChanged(true);
		}

		@Override
		public void onLayoutChildren(Recycler recycler, State state) {
			// An empty adapter scraps everything and resets scroll, so later items start at
			// position 0.
			if (getItemCount() == 0) {
				detachAndScrapAttachedViews(recycler);
				scrollOffset = 0;

				return;
			}

			// With no children, item 0 is added and measured to fix itemWidth, itemHeight and
			// leftOffset, then scrapped so the fill below can reuse it.
			if (getChildCount() == 0) {
				int pos = 0;

				View scrap = recycler.getViewForPosition(pos);

				addView(scrap);
				measureChildWithMargins(scrap, 0, 0);
				itemWidth = getDecoratedMeasuredWidth(scrap);
				itemHeight = getDecoratedMeasuredHeight(scrap);

				// Example: usable width 600 and item width 120 give leftOffset 240, so the item at
				// scrollOffset spans 240..360.
				leftOffset = (getUsableWidth() - itemWidth) / 2;

				detachAndScrapView(scrap, recycler);
			}

			// Offsets are rebuilt for every position and every attached flag cleared, matching the
			// scrap of all attached views next; fillLayout then re-adds the visible ones.
			int offset = 0;
			for (int i = 0; i < getItemCount(); i++) {
				itemOffsets.put(i, offset);
				attachedItems.put(i, false);
				offset += itemWidth;
			}

			detachAndScrapAttachedViews(recycler);

			// Clamping here covers a smaller item count after removals or a scrollToPosition past
			// the new end.
			clampScrollOffset();

			fillLayout(recycler, state);
		}

		public final void fillLayout(Recycler recycler, State state) {
			// Nothing is added or removed during pre-layout.
			if (state.isPreLayout()) {
				return;
			}

			// A child is recycled when its left edge lies past the usable width or more than one
			// item width plus left padding before it; iterating backwards keeps indices valid
			// while removing.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				View child = getChildAt(i);

				if (child == null) {
					continue;
				}

				int pos = getPosition(child);

				if (itemOffsets.get(pos) - scrollOffset + leftOffset > getUsableWidth() ||
						itemOffsets.get(pos) - scrollOffset + leftOffset < -itemWidth - getPaddingLeft()) {
					removeAndRecycleView(child, recycler);
					attachedItems.put(pos, false);
				}
			}

			for (int i = 0; i < getItemCount(); i++) {
				// The inverse window test, so each position is either attached here or removed
				// above. Example: leftOffset 240, itemWidth 120, scrollOffset 360, no padding:
				// position 0 sits at -120, exactly -itemWidth, and stays attached.
				if (itemOffsets.get(i) - scrollOffset + leftOffset <= getUsableWidth() &&
						itemOffsets.get(i) - scrollOffset + leftOffset >= -itemWidth - getPaddingLeft() &&
						!attachedItems.get(i)) {
					View view = recycler.getViewForPosition(i);
					addView(view);
					measureChildWithMargins(view, 0, 0);

					int offset = itemOffsets.get(i) - scrollOffset;
					// Children are placed at top 0; their rise along the arc comes only from
					// translationY.
					layoutDecorated(view, leftOffset + offset, 0, leftOffset + offset + itemWidth, itemHeight);

					int centerX = view.getLeft() + (view.getWidth() / 2);

					view.setTranslationY(computeTranslationY(centerX));

					float scale = computeScale(centerX);
					view.setScaleX(scale);
					view.setScaleY(scale);

					float alpha = computeAlpha(centerX);
					view.setAlpha(alpha);

					this.attachedItems.put(i, true);
				}
			}
		}

		@Override
		public void onLayoutCompleted(State state) {
			// Layout reports only a changed position; scroll-driven changes are reported once
			// scrolling goes idle.
			notifyPositionChanged(false);
		}

		@Override
		public void onScrollStateChanged(int state) {
			if (state == RecyclerView.SCROLL_STATE_IDLE) {
				notifyPositionChanged(false);
			}
		}

		public final int getUsableWidth() {
			return getWidth() - getPaddingRight() - getPaddingLeft();
		}

		public final int getMaxScrollOffset() {
			// Example: 6 items of 120 px give 600, where the last item is centred.
			return (getItemCount() - 1) * itemWidth;
		}

		public final void clampScrollOffset() {
			if (scrollOffset < 0) {
				scrollOffset = 0;
			} else if (scrollOffset > getMaxScrollOffset()) {
				scrollOffset = getMaxScrollOffset();
			}
		}

		/**
		 * Lifts the item centre onto a circle of radius - arcInset centred on the usable width's
		 * middle: sqrt((r - inset)^2 - delta^2) - itemHeight / 2. Items farther than radius -
		 * itemWidth / 2 from the middle get 0. Example: r 200, inset 10, itemHeight 100 at the
		 * centre give 190 - 50 = 140.
		 */
		public final int computeTranslationY(int x) {
			float centerX = getUsableWidth() / 2.f;

			float delta = x - centerX;
			float deltaAbs = Math.abs(delta);

			int translationY = 0;
			if (deltaAbs <= radius - itemWidth / 2) {
				translationY = (int) (Math.sqrt(Math.pow(radius - arcInset, 2) - Math.pow(delta, 2)) - itemHeight / 2);
			}

			return translationY;
		}

		/**
		 * Scale rises linearly from 1 at one item width from the middle to about 1.2 at the
		 * middle. Example: itemWidth 120 and 60 px off centre give 1 + 0.2 / 120 * 60 = 1.1.
		 */
		public final float computeScale(int x) {
			float centerX = getUsableWidth() / 2;
			float delta = Math.abs(x - centerX);

			float scale = 1;

			float maxDelta = itemWidth;

			if (maxDelta - delta > 0) {
				float diff = 0.20000005f;
				scale = 1 + diff / maxDelta * (maxDelta - delta);
			}

			return scale;
		}

		/**
		 * Alpha falls linearly from 1 at the middle, dividing the distance by the smaller of half
		 * the usable width and radius - arcInset. Example: centreX 300 and radius - inset 190 put
		 * an item at 395 at 1 - 95/190 = 0.5.
		 */
		public final float computeAlpha(int x) {
			float centerX = getUsableWidth() / 2.f;
			int maxRadius = (int) Math.min(centerX, radius - arcInset);

			float delta = Math.abs(centerX - x) / maxRadius;

			return 1 - delta;
		}

		public final int computeCurrentPosition() {
			// Nearest position to scrollOffset. Example: 170 with itemWidth 120 rounds 1.42 to 1.
			return Math.round((float) scrollOffset / itemWidth);
		}
		
		public final void notifyPositionChanged(boolean force) {
			int position = computeCurrentPosition();
			// force skips the comparison but still records the position, so the next unforced
			// report compares against it.
			if (force || position != lastReportedPosition) {
				lastReportedPosition = position;
				if (positionListener != null) {
					positionListener.onPositionChanged(position);
				}
			}
		}

		public final void setListener(OnPositionChangedListener positionListener) {
			this.positionListener = positionListener;
		}

	}

	/**
	 * Callback for notifying about currently centered position.
	 */
	public interface OnPositionChangedListener {
		void onPositionChanged(int position);
	}

}
