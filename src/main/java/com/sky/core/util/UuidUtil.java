/*
 * Builds a random UUID as 32 hex characters by removing its four hyphens.
 */
package com.sky.core.util;

import java.util.UUID;

public class UuidUtil {

	public static String get32UUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
