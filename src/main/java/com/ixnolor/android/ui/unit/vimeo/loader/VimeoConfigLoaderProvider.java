/*
 * Dagger factory that builds a new VimeoConfigLoader on every get, so no two callers share a
 * quality map. A single static factory is exposed through getInstance.
 */
package com.ixnolor.android.ui.unit.vimeo.loader;

import dagger.internal.Factory;

public final class VimeoConfigLoaderProvider implements Factory<VimeoConfigLoader>
{
	private static final VimeoConfigLoaderProvider instance = new VimeoConfigLoaderProvider();

	@Override
	public VimeoConfigLoader get()
	{
		return newLoader();
	}

	public VimeoConfigLoader newLoader()
	{
		return new VimeoConfigLoader();
	}

	public static VimeoConfigLoaderProvider getInstance()
	{
		return instance;
	}
}
