package com.calveria.ab.test.probe;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/** What probes share: printing results for the test, finding widgets, letting the UI run. */
public final class Probes {

	private Probes() {
	}

	public static void print(String key, Object value) {
		System.out.println("PROBE " + key + "=" + String.valueOf(value).replace('\n', ' '));
	}

	/** All controls of a type under a composite, depth first. */
	public static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c))
				result.add(type.cast(c));
			if (c instanceof Composite)
				result.addAll(find((Composite) c, type));
		}
		return result;
	}

	/** Saves what the screen shows as a PNG file, for a person to look at. */
	public static void screenshot(String file) {
		Display display = Display.getCurrent();
		flush();
		org.eclipse.swt.graphics.Image image = new org.eclipse.swt.graphics.Image(display, display.getBounds());
		org.eclipse.swt.graphics.GC gc = new org.eclipse.swt.graphics.GC(display);
		gc.copyArea(image, 0, 0);
		gc.dispose();
		org.eclipse.swt.graphics.ImageLoader loader = new org.eclipse.swt.graphics.ImageLoader();
		loader.data = new org.eclipse.swt.graphics.ImageData[] { image.getImageData() };
		loader.save(file, org.eclipse.swt.SWT.IMAGE_PNG);
		image.dispose();
	}

	/** Runs the UI's pending events. */
	public static void flush() {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
		}
	}
}
