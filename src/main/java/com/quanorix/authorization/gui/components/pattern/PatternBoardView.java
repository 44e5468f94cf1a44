/*
 * Draws a square grid of gridSize by gridSize dots and lets the user drag a line through cells to
 * form a pattern, which is reported to a PatternChangeListener. onTouchEvent sends down, move, up
 * and cancel events to the matching handlers. selectCellAt hit-tests the point and adds any cells
 * lying exactly on the straight line from the previous cell. addCell appends each new cell to
 * selectedCells, starts its grow and line animations and notifies the listener. onDraw paints the
 * dots, the segments between selected cells and, while drawing, a fading line to the finger.
 * resetPattern clears the selection and rebuilds the cells; it runs on every new touch, on a size
 * change and when the enabled or touchable state changes.
 */
package com.quanorix.authorization.gui.components.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.FloatRange;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import com.quanorix.ems2.tele2.R;

/**
 * Unlock Pattern View
 * <pre>
 *     [0 - 0] [0 - 1] [0 - 2]
 *     [1 - 0] [1 - 1] [1 - 2]
 *     [2 - 0] [2 - 1] [2 - 2]
 * </pre>
 * We use [row - column] to describe the view.
 */
public class PatternBoardView extends View {

    /**
     * Number of rows and columns, read from XML with a default of 3; cell building, hit-testing
     * and drawing all loop over it.
     */
    public int gridSize;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public int dotColor;
    public int dotSize;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public int activeColor;
    public final Path linePath = new Path();
    public int activeDotSize;
    public int lineWidth;

    /**
     * Size of one grid cell in pixels after padding, set in onSizeChanged; both are zero until the
     * first layout.
     */
    public float cellWidth;
    public float cellHeight;

    /**
     * Indexed [row][column]; every entry is replaced by a new object on each reset.
     */
    public PatternCell[][] cells;
    /**
     * Cells in the order they were selected, each at most once; this list object itself is passed
     * to the listener.
     */
    public List<PatternCell> selectedCells;
    /**
     * Dirty area of the previous move event, kept so the next invalidation also repaints where the
     * trailing line used to be.
     */
    public final Rect invalidRect = new Rect();
    /**
     * Dirty area collected across all points of the current move event.
     */
    public final Rect tempRect = new Rect();

    /**
     * True while the trailing line to the finger is drawn; it is set only after a cell has been
     * selected, so selectedCells is then non-empty.
     */
    public boolean drawing = false;
    public boolean touchable = true;
    /**
     * Last touch position, where the trailing line ends and animateLineTo starts; -1 before any
     * touch.
     */
    public float lastX = -1f;
    public float lastY = -1f;

    public PatternChangeListener changeListener;

    public PatternBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternBoardView(Context context) {
        this(context, null);
    }

    public PatternBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Initialize this class
     *
     * @param context  The {@link Context} to use
     * @param attrs    attributes defined in XML layout
     * @param defStyle a default style
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                displayMetrics);
        activeDotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                displayMetrics);
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                displayMetrics);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PatternBoardView, defStyle, 0);
        try {
            gridSize = typedArray.getInt(R.styleable.PatternBoardView_patternGridSize, 3);
            dotSize = typedArray.getDimensionPixelSize(R.styleable.PatternBoardView_patternDotSize, dotSize);
            activeDotSize = typedArray.getDimensionPixelSize(R.styleable.PatternBoardView_patternActiveDotSize, activeDotSize);
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.PatternBoardView_patternLineWidth, lineWidth);
            dotColor = typedArray.getColor(R.styleable.PatternBoardView_patternDotColor, Color.BLACK);
            activeColor = typedArray.getColor(R.styleable.PatternBoardView_patternActiveColor, Color.BLACK);

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
        // init data structure
        cells = new PatternCell[gridSize][gridSize];
        // Cells are built after gridSize is read, because the array size depends on it.
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                // row column
                PatternCell cell = new PatternCell(i, j);
                cell.setSize(dotSize);
                cells[i][j] = cell;
            }
        }
        // gridSize squared is the most cells a pattern can hold, since each is selected once.
        selectedCells = new ArrayList<>(gridSize * gridSize);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint.setStyle(Paint.Style.STROKE);
        // Round joins and caps keep segment ends smooth where they meet at dot centers.
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(lineWidth);
    }

    /**
     * Set a {@link PatternChangeListener}
     */
    public void setPatternChangedListener(PatternChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Set pattern color
     *
     * @param color color
     */
    public void setPatternColor(int color) {
        this.activeColor = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Any change to the enabled state drops the current pattern.
        resetPattern();
    }

    /**
     * Set Dot color
     *
     * @param color color
     */
    public void setColor(int color) {
        dotColor = color;
        invalidate();
    }

    /**
     * Replaces the selection without animation or listener callbacks; onDraw matches these cells
     * to the grid by row and column through equals.
     */
    public void setPattern(List<PatternCell> pattern) {
        selectedCells.clear();
        selectedCells.addAll(pattern);
        invalidate();
    }

    public void setTouchable(boolean enable) {
        this.touchable = enable;
        resetPattern();
    }

    public void resetPattern() {
        drawing = false;
        // drawing is cleared so onDraw stops drawing the trailing line.
        selectedCells.clear();
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                // Fresh cells at dotSize discard animated sizes and line end points left from
                // earlier selections.
                PatternCell cell = new PatternCell(i, j);
                cell.setSize(dotSize);
                cells[i][j] = cell;
            }
        }
        invalidate();
    }

    public final void cancelPattern() {
        resetPattern();
    }

    public final void onTouchDown(MotionEvent event) {
        // Every touch starts from an empty pattern.
        resetPattern();
        final float x = event.getX();
        final float y = event.getY();
        final PatternCell hitCell = selectCellAt(x, y);
        if (hitCell != null) {
            drawing = true;
            final float centerX = getColumnCenter(hitCell.getColumn());
            final float centerY = getRowCenter(hitCell.getRow());
            final float dotHalfWidth = cellWidth / 2f;
            final float dotHalfHeight = cellHeight / 2f;
            // Repaints only the hit cell's box: with cellWidth 100 and center x 150, the box spans
            // 100 to 200.
            invalidate((int) (centerX - dotHalfWidth), (int) (centerY - dotHalfHeight), (int) (centerX + dotHalfWidth), (int) (centerY + dotHalfHeight));
            if (changeListener != null) {
                changeListener.onPatternStarted();
            }
        }
        // Recorded even when no cell was hit, so the next move compares against it.
        lastX = x;
        lastY = y;
    }

    public final void onTouchMove(MotionEvent event) {
        tempRect.setEmpty();
        final int historySize = event.getHistorySize();
        boolean invalidatePattern = false;

        // Batched historical points are replayed first, then the current point at index
        // historySize, so fast drags do not skip cells.
        for (int i = 0; i < historySize + 1; i++) {
            final float historicalX = i < historySize ? event.getHistoricalX(i) : event.getX();
            final float historicalY = i < historySize ? event.getHistoricalY(i) : event.getY();
            final PatternCell hitCell = selectCellAt(historicalX, historicalY);
            // A size of 1 after a hit means this move selected the first cell, which happens when
            // the down event landed between cells; the pattern starts here instead.
            if (hitCell != null && selectedCells.size() == 1) {
                drawing = true;
                if (changeListener != null) {
                    changeListener.onPatternStarted();
                }
            }

            // Each point is compared with the position from before this event, since lastX and
            // lastY are updated only after the loop.
            final float dx = Math.abs(historicalX - lastX);
            final float dy = Math.abs(historicalY - lastY);

            if (dx > 0 || dy > 0) {
                invalidatePattern = true;
            }

            // only invalidate if were at least 1 cell in
            if (drawing) {
                // The list is non-empty here because drawing becomes true only once a cell is
                // selected.
                PatternCell lastCell = selectedCells.get(selectedCells.size() - 1);
                float lastCellCenterX = getColumnCenter(lastCell.getColumn());
                float lastCellCenterY = getRowCenter(lastCell.getRow());

                // Adjust for drawn segment from last cell to (x,y). Radius accounts for line width.
                float left = Math.min(lastCellCenterX, historicalX) - lineWidth;
                float right = Math.max(lastCellCenterX, historicalX) + lineWidth;
                float top = Math.min(lastCellCenterY, historicalY) - lineWidth;
                float bottom = Math.max(lastCellCenterY, historicalY) + lineWidth;

                // Invalidate between the pattern's new cell and the previous point.
                if (hitCell != null) {
                    // The half cell marks the new cell's box, so its growing dot is repainted too.
                    final float width = cellWidth / 2f;
                    final float height = cellHeight / 2f;
                    float hitCellCenterX = getColumnCenter(hitCell.getColumn());
                    float hitCellCenterY = getRowCenter(hitCell.getRow());
                    // Include the bounds of the new cell.
                    left = Math.min(hitCellCenterX - width, left);
                    right = Math.max(hitCellCenterX + width, right);
                    top = Math.min(hitCellCenterY - height, top);
                    bottom = Math.max(hitCellCenterY + height, bottom);
                }
                // Invalidate between each historical point and the previous one
                tempRect.union((int) left, (int) top, (int) right, (int) bottom);
            }
        }
        // back up the last point for redraw
        lastX = event.getX();
        lastY = event.getY();
        // invalidate if the pattern changed
        if (invalidatePattern) {
            // The union with the previous event's area repaints where the old trailing line was;
            // the rect is then set to this event's area for the next move.
            invalidRect.union(tempRect);
            invalidate(invalidRect);
            // reset invalid rect for next invalidate
            invalidRect.set(tempRect);
        }
    }

    public final void onTouchUp() {
        // A touch that never hit a cell ends without a callback.
        if (!selectedCells.isEmpty()) {
            drawing = false;
            invalidate();
            if (changeListener != null) {
                changeListener.onPatternComplete(selectedCells);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draw cells
        for (int i = 0; i < gridSize; i++) {
            float rowCenterY = getRowCenter(i);
            for (int j = 0; j < gridSize; j++) {
                float columnCenterX = getColumnCenter(j);
                // draw cell
                PatternCell cell = cells[i][j];
                // contains compares by row and column, so cells given to setPattern light up too.
                dotPaint.setColor(selectedCells.contains(cell) ? activeColor : dotColor);
                // A disabled view draws every dot at alpha (int)(0.3 * 255) = 76.
                dotPaint.setAlpha((int) ((isEnabled() ? cell.getAlpha() : 0.3f) * 0xFF));
                canvas.drawCircle(columnCenterX, rowCenterY, cell.getSize() / 2f, dotPaint);
            }
        }

        // draw selected line
        float lastCellX = 0;
        float lastCellY = 0;
        for (int i = 0; i < selectedCells.size(); i++) {
            PatternCell cell = selectedCells.get(i);
            final float cellX = getColumnCenter(cell.getColumn());
            final float cellY = getRowCenter(cell.getRow());
            // The first selected cell has no segment; each later cell gets one from the previous
            // cell's center.
            if (i != 0) {
                // draw line to the latest cell
                linePath.rewind();
                linePath.moveTo(lastCellX, lastCellY);
                // While animateLineTo runs, the segment ends at the animated point and grows
                // toward the cell center.
                PointF point = cell.getPoint();
                if (point != null) {
                    linePath.lineTo(point.x, point.y);
                } else {
                    linePath.lineTo(cellX, cellY);
                }
                linePaint.setColor(activeColor);
                linePaint.setAlpha(0xFF);
                canvas.drawPath(linePath, linePaint);
            }
            lastCellX = cellX;
            lastCellY = cellY;
        }

        // Without this check, a finished pattern would keep a line to the last touch point.
        if (drawing) {
            linePath.rewind();
            // draw the line to the latest point while drawing.
            linePath.moveTo(lastCellX, lastCellY);
            linePath.lineTo(lastX, lastY);
            linePaint.setColor(activeColor);
            // The alpha comes from computeFade, so the line is invisible right next to the last
            // cell and opaque farther out.
            linePaint.setAlpha((int) (computeFade(lastCellX, lastCellY) * 0xFF));
            canvas.drawPath(linePath, linePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // When neither spec gives a size, the default measurement is taken and made square using
        // its smaller side.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            // A zero side takes the other side's size, and two nonzero sides take the smaller:
            // 1080 by 1500 gives 1080 by 1080, passed to super as EXACTLY.
            if (width == 0 || height == 0) {
                size = Math.max(width, height);
            } else {
                size = Math.min(width, height);
            }
            size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With width 600, no padding and gridSize 3, cellWidth is 200.
        cellWidth = (float) (w - getPaddingLeft() - getPaddingRight()) / (float) gridSize;
        cellHeight = (float) (h - getPaddingTop() - getPaddingBottom()) / (float) gridSize;
        // The selection is cleared whenever the size changes.
        resetPattern();
    }

    public final float getColumnCenter(int j) {
        // With padding 0 and cellWidth 200, column 1 is centered at 200 + 100 = 300.
        return getPaddingLeft() + (float) j * cellWidth + cellWidth / 2.0f;
    }

    public final float getRowCenter(int i) {
        return getPaddingTop() + (float) i * cellHeight + cellHeight / 2.0f;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or untouchable view pass events on.
        if (!isEnabled() || !touchable) {
            return false;
        }
        // getAction is not masked, so multi-pointer actions such as a second finger going down
        // match no case and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            // A cancel drops the pattern without calling the listener.
            case MotionEvent.ACTION_CANCEL:
                cancelPattern();
                return true;
        }
        return false;
    }

    /**
     * compute the computeFade value for selected line
     *
     * @param x The x of the center of the last cell
     * @param y The y of the center of the last cell
     * @return fade值(0.0 to 1.0))
     */
    public final float computeFade(float x, float y) {
        final float dX = lastX - x;
        final float dY = lastY - y;
        final double distance = Math.sqrt(dX * dX + dY * dY);

        // Alpha is (distance / cellWidth - 0.3) * 4, clamped to 0..1: with cellWidth 100, 40 px
        // gives 0.4, 30 px or less gives 0, and 55 px or more gives 1.
        return Math.min(1, Math.max(0,
                ((float) (distance / (double) cellWidth) - 0.3f) * 4f));
    }

    public final PatternCell selectCellAt(float x, float y) {
        // Already selected cells and points outside a hit zone give null, leaving the selection
        // unchanged.
        PatternCell cell = findSelectableCell(x, y);
        if (cell != null) {
            if (!selectedCells.isEmpty()) {
                PatternCell lastCell = selectedCells.get(selectedCells.size() - 1);
                // points between the last hit cell and the new cell will be added
                int dRow = cell.getRow() - lastCell.getRow();
                int dColumn = cell.getColumn() - lastCell.getColumn();

                // The gcd is the number of equal grid steps between the two cells: from (0,0) to
                // (2,2) it is 2, so (1,1) is added; from (0,0) to (2,1) it is 1, and nothing is
                // added.
                int fillInGapCount = gcd2(Math.abs(dRow), Math.abs(dColumn));
                // Guards the divisions below, which would fail if the gcd were 0.
                if (fillInGapCount > 0) {
                    int rowStep = dRow / fillInGapCount;
                    int columnStep = dColumn / fillInGapCount;
                    int row = lastCell.getRow();
                    int column = lastCell.getColumn();
                    // Starts at 1 and stops before the gap count, so neither the last cell nor the
                    // new cell is added here; cells already selected are skipped by addCell.
                    for (int i = 1; i < fillInGapCount; i++) {
                        row += rowStep;
                        column += columnStep;
                        addCell(cells[row][column]);
                    }
                }
            }

            addCell(cell);
            // Vibrates once per directly hit cell, not for filled-in cells, and the flag asks to
            // ignore the global haptic setting.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    /**
     * Greatest common divisor of m and n.
     */
    public final int gcd2(int m, int n) {
        // BigInteger.gcd returns the other value when one is zero, e.g. gcd(0, 2) = 2, which
        // covers straight horizontal and vertical runs.
        return BigInteger.valueOf(m).gcd(BigInteger.valueOf(n)).intValue();
    }

    public final PatternCell findSelectableCell(float x, float y) {
        PatternCell cell = findCell(x, y);
        // Rejects already selected cells, so a cell cannot appear twice in the pattern.
        return selectedCells.contains(cell) ? null : cell;
    }

    public final PatternCell findCell(float x, float y) {
        int row = getRowIndex(y);
        if (row >= 0) {
            int column = getColumnIndex(x);
            // Both a row and a column must be hit; a point inside only one band gives null.
            if (column >= 0 && !selectedCells.contains(cells[row][column])) {
                return cells[row][column];
            }
        }
        return null;
    }

    /**
     * @param y The y coordinate in pixels
     * @return The row that y falls in, or -1 if it falls in no row
     */
    public final int getRowIndex(float y) {
        // Only the central 40% of each cell counts: with cellHeight 200 and no padding, row 1
        // spans 260 to 340, so y = 250 falls in no row.
        float contactWidth = cellHeight * 0.4f;
        float offset = getPaddingTop() + (cellHeight - contactWidth) / 2.0f;
        for (int i = 0; i < gridSize; i++) {
            float top = cellHeight * i + offset;
            if (y >= top && y <= top + contactWidth) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param x The x coordinate in pixels
     * @return The column that x falls in, or -1 if it falls in no column
     */
    public final int getColumnIndex(float x) {
        // The same central 40% rule applies across columns, so a drag can cross the gap between
        // cells without selecting them.
        float contactWidth = cellWidth * 0.4f;
        float offset = getPaddingLeft() + (cellWidth - contactWidth) / 2.0f;
        for (int i = 0; i < gridSize; i++) {
            float left = cellWidth * i + offset;
            if (x >= left && x <= left + contactWidth) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Listener for the pattern start, added cells and the completed pattern.
     */
    public interface PatternChangeListener {

        /**
         * Called from onTouchDown when the down event hits a cell, or from onTouchMove when a move
         * selects the first cell.
         */
        void onPatternStarted();

        /**
         * @param pattern The current pattern.
         */
        void onCellAdded(List<PatternCell> pattern);

        /**
         * Called from onTouchUp with the live selection list when at least one cell was selected.
         */
        void onPatternComplete(List<PatternCell> pattern);
    }

    /**
     * Holds one dot's grid position and its drawn state; two cells are equal when their row and
     * column match.
     */
    public static class PatternCell {
        /**
         * Current dot diameter in pixels, changed frame by frame by animateDotGrow.
         */
        public float size;
        public final int row;
        public final int column;
        /**
         * Multiplied by 255 to give the dot's alpha in onDraw while the view is enabled.
         */
        public float alpha = 1.0f;
        /**
         * End of the segment leading to this cell, set during its line animation; while null,
         * onDraw uses the cell center.
         */
        public PointF point;

        public PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @FloatRange(from = 0, to = 1)
        public float getAlpha() {
            return alpha;
        }

        public int getColumn() {
            return column;
        }

        public int getIndex() {
            // Uses a fixed row width of 3, so row 2, column 1 gives 7.
            return row * 3 + column;
        }

        public PointF getPoint() {
            return point;
        }

        public int getRow() {
            return row;
        }

        public float getSize() {
            return size;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PatternCell)) {
                return false;
            }
            PatternCell other = (PatternCell) object;
            // Only row and column count, so rebuilt cells equal the selected ones regardless of
            // size, alpha or point.
            return column == other.column && row == other.row;
        }

        public void setPoint(float x, float y) {
            // Created on first use and reused for every later animation frame.
            if (point == null) {
                point = new PointF();
            }
            point.set(x, y);
        }


        public void setSize(float size) {
            this.size = size;
        }
    }

    public final void animateSelection(final PatternCell cell) {
        animateDotGrow(cell);
        animateLineTo(cell);
    }

    public final void animateLineTo(final PatternCell cell) {
        // The animated line runs from the last touch position to the cell center.
        final float startX = lastX;
        final float endX = getColumnCenter(cell.getColumn());
        final float startY = lastY;
        final float endY = getRowCenter(cell.getRow());
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(animation -> updateLineAnimation(cell, startX, endX,
                startY, endY, animation));
        valueAnimator.setInterpolator(new LinearInterpolator());
        // 60 ms with linear timing.
        valueAnimator.setDuration(60L);
        valueAnimator.start();
    }

    public final void animateDotGrow(final PatternCell cell) {
        // Grows from dotSize to activeDotSize over 60 ms, then REVERSE with one repeat shrinks it
        // back, for 120 ms in all.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(dotSize, activeDotSize);
        valueAnimator.addUpdateListener(animation -> updateCellSize(cell, animation));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the final size to exactly dotSize once the animation ends.
                cell.setSize(dotSize);
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(60L);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(1);
        valueAnimator.start();
    }

    private void updateCellSize(PatternCell cell, ValueAnimator animation) {
        float size = (Float) animation.getAnimatedValue();
        cell.setSize(size);
        invalidate();
    }

    private void updateLineAnimation(PatternCell cell, float startX, float endX, float startY,
                                     float endY, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float inverse = 1 - value;
        // Linear interpolation: at value 0.25 from x 100 to 300, the point is at 150.
        cell.setPoint(startX * inverse + endX * value, startY * inverse + endY * value);
        invalidate();
    }

    public final void addCell(PatternCell cellHit) {
        // Duplicates are ignored, so filled-in cells already in the pattern are not animated or
        // reported again.
        if (!selectedCells.contains(cellHit)) {
            selectedCells.add(cellHit);
            animateSelection(cellHit);
            if (changeListener != null) {
                changeListener.onCellAdded(selectedCells);
            }
        }
    }
}
