/*
 * Writes the presenter into the fragment's package-private field from outside the fragment.
 */
package com.ixnolor.android.ui.unit.vimeo;

public final class VimeoInjector
{
	public static void injectPresenter(VimeoFragment instance, VimeoPresenter presenter)
	{
		instance.presenter = presenter;
	}
}
