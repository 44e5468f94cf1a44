/*
 * Keeps and reapplies the tint of a view's background drawable. It holds two tint sources:
 * internalTintInfo, looked up from the background resource id through DrawableManager, and
 * backgroundTintInfo, set explicitly. Each setter ends by calling applyBackgroundTint. That method
 * first tries the view's own tint from ViewCompat when shouldApplyFrameworkTint allows it, and
 * otherwise applies the explicit tint, falling back to the resource-derived one.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.quanorix.ems2.tele2.R;

public class ViewBackgroundTintHelper
{
	public final View view;
	public TintInfo internalTintInfo;
	public TintInfo backgroundTintInfo;
	/**
	 * Scratch TintInfo reused by applyTintFromView so each apply does not allocate a new object.
	 */
	public TintInfo tempTintInfo;
	public final DrawableManager tintManager;
	/**
	 * -1 means no resource-based background is known.
	 */
	public int backgroundResId = -1;

	public ViewBackgroundTintHelper( View view )
	{
		this.view = view;
		this.tintManager = DrawableManager.get();
	}

	public final boolean applyTintFromView( @NonNull Drawable background )
	{
		if ( tempTintInfo == null ) {
			tempTintInfo = new TintInfo();
		}
		final TintInfo info = tempTintInfo;
		// Cleared first so values from an earlier call cannot carry over.
		info.clear();

		final ColorStateList tintList = ViewCompat.getBackgroundTintList( view );
		if ( tintList != null ) {
			info.mHasTintList = true;
			info.mTintList = tintList;
		}

		final PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode( view );
		if ( mode != null ) {
			info.mHasTintMode = true;
			info.mTintMode = mode;
		}

		// Returns true only when the view has a tint list or mode, which stops the caller;
		// otherwise the helper's own tint is used.
		if ( info.mHasTintList || info.mHasTintMode ) {
			DrawableManager.applyTint( background, info, view.getDrawableState() );
			return true;
		}
		return false;
	}

	public void applyBackgroundTint()
	{
		final Drawable background = view.getBackground();

		if ( background != null ) {
			if ( shouldApplyFrameworkTint() && applyTintFromView( background ) ) {
				// The view's own tint has been applied, nothing more to do
				return;
			}

			// The explicit tint wins over the resource-derived one. With neither, and no view tint
			// applied, the background is left unchanged.
			if ( backgroundTintInfo != null ) {
				DrawableManager.applyTint( background, backgroundTintInfo, view.getDrawableState() );
			}
			else if ( internalTintInfo != null ) {
				DrawableManager.applyTint( background, internalTintInfo, view.getDrawableState() );
			}
		}
	}

	public ColorStateList getBackgroundTintList()
	{
		return ( backgroundTintInfo != null ) ? backgroundTintInfo.mTintList : null;
	}

	public PorterDuff.Mode getBackgroundTintMode()
	{
		return ( backgroundTintInfo != null ) ? backgroundTintInfo.mTintMode : null;
	}

	public void loadFromAttributes( AttributeSet attrs, int defStyleAttr )
	{
		// The array must be recycled, hence the finally block. Attributes missing from the XML
		// leave the current state untouched.
		final TypedArrayWrapper a = TypedArrayWrapper.obtainFromAttributesRange( view.getContext(), attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0 );
		try {
			if ( a.hasValue( R.styleable.ViewBackgroundHelper_android_background ) ) {
				// A resource with no tint list leaves internalTintInfo unchanged.
				backgroundResId = a.getResourceId( R.styleable.ViewBackgroundHelper_android_background, -1 );
				ColorStateList tintList = tintManager.getTintList( view.getContext(), backgroundResId );
				if ( tintList != null ) {
					setInternalTintList( tintList );
				}
			}
			if ( a.hasValue( R.styleable.ViewBackgroundHelper_backgroundTint ) ) {
				// The XML tint is stored on the view through ViewCompat, not in
				// backgroundTintInfo.
				ViewCompat.setBackgroundTintList( view, a.getColorStateList( R.styleable.ViewBackgroundHelper_backgroundTint ) );
			}
			if ( a.hasValue( R.styleable.ViewBackgroundHelper_backgroundTintMode ) ) {
				ViewCompat.setBackgroundTintMode( view, DrawableUtils.parseTintMode( a.getInt( R.styleable.ViewBackgroundHelper_backgroundTintMode, -1 ), null ) );
			}
		}
		finally {
			a.recycle();
		}
	}

	public void onSetBackgroundDrawable( Drawable bg )
	{
		// A drawable set directly has no resource id, so the resource-derived tint is dropped.
		backgroundResId = -1;
		setInternalTintList( null );
		applyBackgroundTint();
	}

	public void setBackgroundResource( int resId )
	{
		backgroundResId = resId;
		setInternalTintList( tintManager != null ? tintManager.getTintList( view.getContext(), resId ) : null );
		applyBackgroundTint();
	}

	public void setInternalTintList( ColorStateList tint )
	{
		// Null removes the resource-derived tint entirely instead of keeping an empty TintInfo,
		// which also makes shouldApplyFrameworkTint false above API 21.
		if ( tint != null ) {
			if ( internalTintInfo == null ) {
				internalTintInfo = new TintInfo();
			}
			internalTintInfo.mTintList = tint;
			internalTintInfo.mHasTintList = true;
		}
		else {
			internalTintInfo = null;
		}
		applyBackgroundTint();
	}

	public void setBackgroundTintList( ColorStateList tintList )
	{
		if ( backgroundTintInfo == null ) {
			backgroundTintInfo = new TintInfo();
		}
		// Setting the list keeps any earlier mode, and the mode setter keeps the list. Once
		// created, backgroundTintInfo overrides the resource-derived tint.
		backgroundTintInfo.mTintList = tintList;
		backgroundTintInfo.mHasTintList = true;

		applyBackgroundTint();
	}

	public void setBackgroundTintMode( PorterDuff.Mode tintMode )
	{
		if ( backgroundTintInfo == null ) {
			backgroundTintInfo = new TintInfo();
		}
		backgroundTintInfo.mTintMode = tintMode;
		backgroundTintInfo.mHasTintMode = true;

		applyBackgroundTint();
	}

	public final boolean shouldApplyFrameworkTint()
	{
		final int sdk = Build.VERSION.SDK_INT;
		// Above API 21 the view tint is tried only while a resource-derived tint exists; on API 21
		// exactly it is always tried, and below it never is. For example, API 23 with
		// internalTintInfo null returns false, so the helper's stored tint is applied directly.
		if ( sdk > 21 ) {
			return internalTintInfo != null;
		}
		else if ( sdk == 21 ) {
			return true;
		}
		return false;
	}
}
