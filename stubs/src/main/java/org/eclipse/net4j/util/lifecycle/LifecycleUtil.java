// Stand-in for net4j: ends the life of what it is given.
package org.eclipse.net4j.util.lifecycle;

public final class LifecycleUtil {

	public static void deactivate(Object object) {
		if (object instanceof AutoCloseable) {
			try {
				((AutoCloseable) object).close();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
