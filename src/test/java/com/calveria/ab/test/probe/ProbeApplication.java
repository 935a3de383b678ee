package com.calveria.ab.test.probe;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/** The test bundle's headless application: runs the probe named by -Dprobe.class in the program. */
public class ProbeApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		try {
			((Runnable) Class.forName(System.getProperty("probe.class")).getDeclaredConstructor().newInstance()).run();
		} catch (Throwable t) {
			t.printStackTrace();
			Probes.print("failed", t.toString());
		}
		System.out.flush();
		return EXIT_OK;
	}

	public void stop() {
	}
}
