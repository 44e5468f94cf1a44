package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * Applies a background tint to the view. An explicit tint set through the setters takes precedence
 * over the internal tint resolved from the background resource.
 */
public class ViewBackgroundTintHelper
{
	public final View view;
	public d2 internalTintInfo;
	public d2 backgroundTintInfo;
	public d2 tempTintInfo;
	public final h1 tintManager;
	public int backgroundResId = -1;

	public ViewBackgroundTintHelper( View view )
	{
		this.view = view;
		this.tintManager = h1.b();
	}

	/**
	 * Reuses one scratch object, reset on every call. Returns true only when the view itself
	 * supplies a tint list or mode.
	 */
	public final boolean applyTintFromView( @NonNull Drawable background )
	{
		if ( tempTintInfo == null ) {
			tempTintInfo = new d2();
		}
		final d2 info = tempTintInfo;
		info.a();

		final ColorStateList tintList = ViewCompat.getBackgroundTintList( view );
		if ( tintList != null ) {
			info.d = true;
			info.a = tintList;
		}

		final PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode( view );
		if ( mode != null ) {
			info.c = true;
			info.b = mode;
		}

		if ( info.d || info.c ) {
			h1.i( background, info, view.getDrawableState() );
			return true;
		}
		return false;
	}

	/**
	 * Order is the view's own tint when shouldApplyFrameworkTint allows it, then the explicit
	 * tint, then the internal tint. Nothing happens without a background.
	 */
	public void applyBackgroundTint()
	{
		final Drawable background = view.getBackground();

		if ( background != null ) {
			if ( shouldApplyFrameworkTint() && applyTintFromView( background ) ) {
				// The view's own tint has been applied, nothing more to do
				return;
			}

			if ( backgroundTintInfo != null ) {
				h1.i( background, backgroundTintInfo, view.getDrawableState() );
			}
			else if ( internalTintInfo != null ) {
				h1.i( background, internalTintInfo, view.getDrawableState() );
			}
		}
	}

	public ColorStateList getBackgroundTintList()
	{
		return ( backgroundTintInfo != null ) ? backgroundTintInfo.a : null;
	}

	public PorterDuff.Mode getBackgroundTintMode()
	{
		return ( backgroundTintInfo != null ) ? backgroundTintInfo.b : null;
	}

	public void loadFromAttributes( AttributeSet attrs, int defStyleAttr )
	{
		final f2 a = f2.u( view.getContext(), attrs, p.T3, defStyleAttr, 0 );
		try {
			if ( a.r( p.U3 ) ) {
				// Remembers the background resource, with -1 when none is known.
				backgroundResId = a.n( p.U3, -1 );
				ColorStateList tintList = tintManager.f( view.getContext(), backgroundResId );
				if ( tintList != null ) {
					setInternalTintList( tintList );
				}
			}
			if ( a.r( p.V3 ) ) {
				ViewCompat.setBackgroundTintList( view, a.c( p.V3 ) );
			}
			if ( a.r( p.W3 ) ) {
				ViewCompat.setBackgroundTintMode( view, r1.e( a.k( p.W3, -1 ), null ) );
			}
		}
		finally {
			a.v();
		}
	}

	/**
	 * A drawable set directly clears the resource id and the internal tint derived from the
	 * previous resource.
	 */
	public void onSetBackgroundDrawable( Drawable bg )
	{
		backgroundResId = -1;
		setInternalTintList( null );
		applyBackgroundTint();
	}

	public void setBackgroundResource( int resId )
	{
		backgroundResId = resId;
		setInternalTintList( tintManager != null ? tintManager.f( view.getContext(), resId ) : null );
		applyBackgroundTint();
	}

	public void setInternalTintList( ColorStateList tint )
	{
		if ( tint != null ) {
			if ( internalTintInfo == null ) {
				internalTintInfo = new d2();
			}
			internalTintInfo.a = tint;
			internalTintInfo.d = true;
		}
		else {
			// Passing null removes the internal tint entirely instead of storing a null list.
			internalTintInfo = null;
		}
		applyBackgroundTint();
	}

	/**
	 * Setting the list keeps any previously set mode. setBackgroundTintMode likewise keeps the
	 * list.
	 */
	public void setBackgroundTintList( ColorStateList tintList )
	{
		if ( backgroundTintInfo == null ) {
			backgroundTintInfo = new d2();
		}
		backgroundTintInfo.a = tintList;
		backgroundTintInfo.d = true;

		applyBackgroundTint();
	}

	public void setBackgroundTintMode( PorterDuff.Mode tintMode )
	{
		if ( backgroundTintInfo == null ) {
			backgroundTintInfo = new d2();
		}
		backgroundTintInfo.b = tintMode;
		backgroundTintInfo.c = true;

		applyBackgroundTint();
	}

	/**
	 * API 21 always tries the view's tint. Above 21 it does so only when an internal tint exists.
	 * Below 21 it never does.
	 */
	public final boolean shouldApplyFrameworkTint()
	{
		final int sdk = Build.VERSION.SDK_INT;
		if ( sdk > 21 ) {
			return internalTintInfo != null;
		}
		else if ( sdk == 21 ) {
			return true;
		}
		return false;
	}
}
