/*
 * A Drawable that carries everything a chip is built from. That covers the text with its
 * appearance and style, and a chip icon, a checked icon and a close icon, with tint, size and
 * visibility for these. It also covers the background, stroke and ripple colors, and the paddings,
 * minimum sizes and corner radius between the parts. Most properties have a getter and a setter
 * taking the value, and often a second setter taking an int resource id instead. It also serves as
 * a Drawable.Callback and a TintAwareDrawable, and accepts a ChipListener.
 */
package app.chip;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import android.support.design.resources.TextAppearance;
import android.support.v4.graphics.drawable.TintAwareDrawable;

import app.style.TextStyle;

/**
 * Implementing TintAwareDrawable lets DrawableCompat pass setTint, setTintList and setTintMode
 * straight to this drawable on older platform levels instead of wrapping it. Implementing
 * Drawable.Callback lets it be set as the callback of other drawables, so their invalidate and
 * schedule requests reach it.
 */
public class ChipDrawable extends Drawable implements TintAwareDrawable, Drawable.Callback {

	/* State set holding only the enabled state. */
	private static final int[] DEFAULT_STATE = { android.R.attr.state_enabled };

	public float getChipMinHeight() { throw null; }
	public float getChipEndPadding() { throw null; }
	public float getChipMinWidth() { throw null; }
	public ColorStateList getBackgroundTint() { throw null; }
	public TextAppearance getTextAppearance() { throw null; }
	public TextStyle getTextStyle() { throw null; }
	public TextAppearance getSecondaryTextAppearance() { throw null; }
	/**
	 * getText and getChipText are two distinct getters, as setChipText, setChipTextRes and
	 * setTextRes are distinct setters. Nothing in the signatures ties a given setter to a given
	 * getter.
	 */
	public CharSequence getText() { throw null; }
	public Drawable getChipIcon() { throw null; }
	public ColorStateList getChipIconTint() { throw null; }
	public CharSequence getChipText() { throw null; }
	public Drawable getCheckedIconDrawable() { throw null; }
	public ColorStateList getChipStrokeColor() { throw null; }
	public Drawable getCloseIcon() { throw null; }
	public ColorStateList getCloseIconTint() { throw null; }
	public float getCloseIconEndPadding() { throw null; }
	public float getCloseIconStartPadding() { throw null; }
	public TextUtils.TruncateAt getEllipsize() { throw null; }
	public ColorStateList getRippleColor() { throw null; }


	/**
	 * The checked icon's visibility has a setter, setCheckedIconVisible, but no matching getter
	 * here.
	 */
	public boolean isChipCheckable() { throw null; }
	public boolean isChipIconVisible() { throw null; }
	public boolean isCloseIconVisible() { throw null; }

	public float getChipCornerRadius() { throw null; }
	public float getChipIconSize() { throw null; }
	public float getIconStartPadding() { throw null; }
	public float getCloseIconSize() { throw null; }
	public float getIconEndPadding() { throw null; }
	public float getChipStrokeWidth() { throw null; }
	public float getTextStartPadding() { throw null; }
	public float getTextEndPadding() { throw null; }


	/**
	 * ChipListener, declared at the end of this class, has no methods, so any object implementing
	 * it can be passed.
	 */
	public void setChipListener(final ChipListener listener) { throw null; }

	/**
	 * Setters ending in Res take an int resource id rather than the value. Nothing at compile time
	 * stops a raw color or dimension int from being passed where an id is expected.
	 */
	public void setChipAlphaRes(final int resId) { throw null; }
	public void setChipText(final CharSequence text) { throw null; }
	public void setChipBackgroundColor(final ColorStateList chipBackgroundColor) { throw null; }
	public void setChipBackgroundRes(final int resId) { throw null; }
	public void setChipElevationRes(final int resId) { throw null; }
	public void setBackgroundTintRes(final int resId) { throw null; }
	public void setTextAppearanceRes(final int resId) { throw null; }
	public void setChipTextRes(final int resId) { throw null; }
	public void setChipIcon(final Drawable chipIcon) { throw null; }
	public void setChipIconTint(final ColorStateList chipIconTint) { throw null; }
	public void setChipIconTintRes(final int resId) { throw null; }
	public void setChipIconVisible(final boolean chipIconVisible) { throw null; }
	public void setCheckedIcon(final Drawable checkedIcon) { throw null; }
	public void setCheckedIconVisible(final boolean checkedIconVisible) { throw null; }
	public void setChipCheckable(final boolean checkable) { throw null; }
	public void setChipStrokeWidth(final float chipStrokeWidth) { throw null; }
	public void setChipStrokeColor(final ColorStateList chipStrokeColor) { throw null; }
	public void setChipStrokeColorRes(final int resId) { throw null; }
	public void setCloseIcon(final Drawable closeIcon) { throw null; }
	public void setCloseIconTint(final ColorStateList closeIconTint) { throw null; }
	public void setCloseIconSize(final float closeIconSize) { throw null; }
	/**
	 * The close icon's visibility setter is named setCloseIconVisibleState, while its getter is
	 * isCloseIconVisible.
	 */
	public void setCloseIconVisibleState(final boolean closeIconVisible) { throw null; }
	public void setCloseIconStartPadding(final float closeIconStartPadding) { throw null; }
	public void setTextStartPadding(final float startPadding) { throw null; }
	public void setTextEndPadding(final float textEndPadding) { throw null; }
	public void setTextStartPaddingRes(final int resId) { throw null; }
	public void setChipTextAppearanceRes(final int resId) { throw null; }
	public void setTextAppearance(final TextAppearance textAppearance) { throw null; }
	public void setSecondaryTextAppearance(final TextAppearance secondaryTextAppearance) { throw null; }
	public void setTextAppearanceResId(final int resId) { throw null; }
	public void setTextRes(final int resId) { throw null; }
	public void setRippleColor(final ColorStateList rippleColor) { throw null; }
	public void setRippleColorRes(final int resId) { throw null; }
	public void setTextStyleRes(final int resId) { throw null; }
	public void setSecondaryTextRes(final int resId) { throw null; }
	/**
	 * With an int argument Java picks this overload of setTextAppearance, not the TextAppearance
	 * one above. Note that setTextAppearanceRes, setTextAppearanceResId and
	 * setChipTextAppearanceRes also take an int.
	 */
	public void setTextAppearance(final int resId) { throw null; }
	public void setTextStyle(TextStyle style) { throw null; }
	public void setEllipsize(TextUtils.TruncateAt ellipsize) { throw null; }
	public void setChipIconSize(final float chipIconSize) { throw null; }
	public void setChipIconSizeRes(final int resId) { throw null; }
	/**
	 * A separate method, not an override of Drawable.setBounds, which takes a Rect or four ints,
	 * so calls to setBounds never go through it.
	 */
	public void setChipBounds(RectF bounds) { throw null; }
	public void setBoundsRes(int resId) { throw null; }
	public void setChipEndPadding(float endPadding) { throw null; }
	public void setChipEndPaddingRes(int resId) { throw null; }
	public void setIconHeight(float iconHeight) { throw null; }
	public void setIconHeightRes(int resId) { throw null; }
	public void setIconWidth(float iconWidth) { throw null; }
	public void setChipMinWidth(float minWidth) { throw null; }
	public void setIconStartPadding(float startPadding) { throw null; }
	public void setIconEndPadding(float endPadding) { throw null; }
	public void setIconSizeRes(int resId) { throw null; }
	public void setCloseIconRes(int resId) { throw null; }
	public void setChipMinHeight(float minHeight) { throw null; }
	public void setChipMinHeightRes(int resId) { throw null; }
	public void setCloseIconEndPaddingRes(int resId) { throw null; }
	public void setCloseIconSizeRes(int resId) { throw null; }
	public void setCloseIconTintRes(int resId) { throw null; }
	public void setCloseIconStartPaddingRes(int resId) { throw null; }
	public void setIconPaddingRes(int resId) { throw null; }
	public void setChipCornerRadiusRes(int resId) { throw null; }


	/**
	 * draw, setAlpha, setColorFilter and getOpacity are the abstract methods of Drawable, so a
	 * concrete subclass must override each.
	 */
	@Override
	public void draw(Canvas canvas) { throw null; }

	/**
	 * Drawable alpha runs from 0, fully transparent, to 255, fully opaque.
	 */
	@Override
	public void setAlpha(int alpha) { throw null; }

	@Override
	public void setColorFilter(ColorFilter colorFilter) { throw null; }

	/**
	 * By the Drawable contract the result is one of PixelFormat.UNKNOWN, TRANSLUCENT, TRANSPARENT
	 * or OPAQUE.
	 */
	@Override
	public int getOpacity() { throw null; }

	/**
	 * Called by a drawable whose callback is this object when that drawable needs redrawing.
	 */
	@Override
	public void invalidateDrawable(Drawable who) { throw null; }

	/**
	 * scheduleDrawable and unscheduleDrawable receive a child drawable's request to run or cancel
	 * a Runnable at an uptime given in milliseconds.
	 */
	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) { throw null; }

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) { throw null; }


	/**
	 * Declares no methods, so it only marks an object as one that setChipListener accepts.
	 */
	public interface ChipListener {

	}

}
