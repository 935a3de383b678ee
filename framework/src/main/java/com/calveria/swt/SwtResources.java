/*
 * Loads images lazily from the package of the concrete subclass and keeps them until dispose.
 * Shared instances are kept per class in two static maps, the instance and its reference count,
 * both guarded by the class lock. The first getSharedInstance builds the instance on the current
 * display and each later call only raises the count; the release that drops the count to zero
 * disposes the images.
 */
package com.calveria.swt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Images of one device, read from the package of the concrete resources class and disposed with
 * it. Shared instances are counted: each getSharedInstance is matched by a releaseSharedInstance,
 * and the last release disposes the images.
 */
public class SwtResources {

	private static final Map<Class<? extends SwtResources>, SwtResources> sharedInstances = new HashMap<Class<? extends SwtResources>, SwtResources>();

	private static final Map<Class<? extends SwtResources>, Integer> sharedCounts = new HashMap<Class<? extends SwtResources>, Integer>();

	protected final Device device;

	/**
	 * A null value records a name that has no file, so the lookup is not repeated.
	 */
	private final Map<String, Image> images = new HashMap<String, Image>();

	public SwtResources(Device device) {
		this.device = device;
	}

	/**
	 * The image of the given file name, read once from the package of this resources class, or
	 * null if there is no such file.
	 */
	public Image getImage(String name) {
		Image image = images.get(name);
		// Checks containsKey so that a cached null is not read again.
		if (image == null && !images.containsKey(name)) {
			// The name is resolved relative to the concrete class's package unless it starts with
			// a slash.
			InputStream in = getClass().getResourceAsStream(name);
			if (in != null) {
				try {
					image = new Image(device, in);
				} finally {
					// The stream is closed even when the Image constructor fails; in that case
					// nothing is cached and the exception propagates.
					try {
						in.close();
					} catch (IOException e) {
						// nothing more to read
					}
				}
			}
			images.put(name, image);
		}
		return image;
	}

	public void dispose() {
		for (Image image : images.values()) {
			if (image != null && !image.isDisposed()) {
				image.dispose();
			}
		}
		// Emptying the cache means a later getImage reads the file again.
		images.clear();
	}

	/**
	 * The shared instance of the given class for the current display, created on first use with
	 * its (Device) constructor.
	 */
	public static synchronized <R extends SwtResources> R getSharedInstance(Class<R> resourcesClass) {
		R result = resourcesClass.cast(sharedInstances.get(resourcesClass));
		if (result == null) {
			// Falls back to the default display when called from a thread that has none.
			Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
			try {
				// Subclasses need a public constructor taking a Device; any failure becomes an
				// IllegalArgumentException.
				Constructor<R> constructor = resourcesClass.getConstructor(Device.class);
				result = constructor.newInstance(display);
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot create " + resourcesClass.getName(), e);
			}
			sharedInstances.put(resourcesClass, result);
			sharedCounts.put(resourcesClass, 0);
		}
		// Every call counts, including the first, so N gets need N releases.
		sharedCounts.put(resourcesClass, sharedCounts.get(resourcesClass) + 1);
		return result;
	}

	public static synchronized void releaseSharedInstance(Class<? extends SwtResources> resourcesClass) {
		Integer count = sharedCounts.get(resourcesClass);
		// Releasing a class that has no shared instance does nothing.
		if (count == null) {
			return;
		}
		// Example: two gets give a count of 2; the first release leaves 1, and the second removes
		// the instance and disposes its images.
		if (count <= 1) {
			sharedCounts.remove(resourcesClass);
			sharedInstances.remove(resourcesClass).dispose();
		} else {
			sharedCounts.put(resourcesClass, count - 1);
		}
	}
}
