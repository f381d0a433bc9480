/*
 * Launches Equinox from a plain main method. It lists this jar and every file in the sibling
 * runtime folder as reference bundles, puts the configuration and instance areas in a new
 * temporary folder, and runs example.application.
 */
package example;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts the workbench in Equinox with this bundle and every bundle of target/runtime.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		File self = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String bundles = "reference:file:" + self;
		for (File jar : new File(self.getParentFile(), "runtime").listFiles()) {
			// Only the SCR jar is marked @start, so it is the only bundle this list starts; the
			// others are only installed.
			bundles += ",reference:file:" + jar + (jar.getName().equals("org.apache.felix.scr.jar") ? "@start" : "");
		}
		String work = Files.createTempDirectory("example").toUri().toString();
		EclipseStarter.setInitialProperties(Map.of("osgi.bundles", bundles, "osgi.configuration.area", work + "configuration",
				"osgi.instance.area", work + "workspace", "eclipse.application", "example.application"));
		EclipseStarter.run(args, null);
		System.exit(0);
	}
}
