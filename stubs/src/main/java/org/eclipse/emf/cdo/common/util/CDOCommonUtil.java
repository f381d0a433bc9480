// Stand-in for CDO: time stamp helpers.
package org.eclipse.emf.cdo.common.util;

public final class CDOCommonUtil {

	public static int compareTimeStamps(long t1, long t2) {
		return Long.compare(t1, t2);
	}
}
