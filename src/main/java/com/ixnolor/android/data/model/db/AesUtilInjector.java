/*
 * Sets a cipher on a UnitItem by writing its aesUtil field directly.
 */
package com.ixnolor.android.data.model.db;

import com.ixnolor.android.data.crypto.cbc.AesCbcCipher;

public final class AesUtilInjector
{
	public static void inject(UnitItem item, AesCbcCipher aesUtil)
	{
		item.aesUtil = aesUtil;
	}
}
