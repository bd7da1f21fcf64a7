package com.ixnolor.android.ui.unit.vimeo.loader;

public final class VimeoConfigLoaderProvider implements a.a.b_2<VimeoConfigLoader>
{
	private static final VimeoConfigLoaderProvider instance = new VimeoConfigLoaderProvider();

	@Override
	public Object b()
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
