package com.lorrotro.sweetchat.msg.inter;

/**
 * Implemented by view holders that must react to their view being attached to or detached from the
 * window.
 */
public interface DetachAwareViewHolder {

	/**
	 * Called when the view has been attached to the window.
	 */
	public void onViewAttachedToWindow();

	/**
	 * Called when the view has been detached from the window.
	 */
	public void onViewDetachedFromWindow();

}
