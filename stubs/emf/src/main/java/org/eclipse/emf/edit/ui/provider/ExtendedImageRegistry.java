/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry (not served): turns the
 * image objects of item providers (SWT images, image descriptors, URLs and composed images) into
 * SWT images, created once and kept.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class ExtendedImageRegistry {

	private static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> table = new HashMap<Object, Image>();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Image getImage(Object object) {
		if (object == null || object instanceof Image) {
			return (Image) object;
		}
		Image result = table.get(object);
		if (result == null) {
			ImageDescriptor descriptor = getImageDescriptor(object);
			result = descriptor == null ? null : descriptor.createImage();
			if (result != null) {
				table.put(object, result);
			}
		}
		return result;
	}

	private ImageDescriptor getImageDescriptor(Object object) {
		if (object instanceof ImageDescriptor) {
			return (ImageDescriptor) object;
		}
		if (object instanceof Image) {
			return ImageDescriptor.createFromImage((Image) object);
		}
		if (object instanceof URL) {
			return ImageDescriptor.createFromURL((URL) object);
		}
		if (object instanceof ComposedImage) {
			return new ComposedImageDescriptor((ComposedImage) object);
		}
		return null;
	}

	/**
	 * Draws the images of a composed image, each at the point the composed image gives for it.
	 */
	private class ComposedImageDescriptor extends CompositeImageDescriptor {

		private final ComposedImage composedImage;

		private List<ImageData> imageDatas;

		ComposedImageDescriptor(ComposedImage composedImage) {
			this.composedImage = composedImage;
		}

		private List<ImageData> getImageDatas() {
			if (imageDatas == null) {
				imageDatas = new ArrayList<ImageData>();
				for (Object image : composedImage.getImages()) {
					Image swtImage = getImage(image);
					if (swtImage != null) {
						imageDatas.add(swtImage.getImageData());
					}
				}
			}
			return imageDatas;
		}

		private ComposedImage.Size getComposedSize() {
			List<ComposedImage.Size> sizes = new ArrayList<ComposedImage.Size>();
			for (ImageData data : getImageDatas()) {
				ComposedImage.Size size = new ComposedImage.Size();
				size.width = data.width;
				size.height = data.height;
				sizes.add(size);
			}
			return composedImage.getSize(sizes);
		}

		@Override
		protected void drawCompositeImage(int width, int height) {
			Iterator<ComposedImage.Point> points = composedImage.getDrawPoints(getComposedSize()).iterator();
			for (ImageData data : getImageDatas()) {
				if (!points.hasNext()) {
					break;
				}
				ComposedImage.Point point = points.next();
				drawImage(data, point.x, point.y);
			}
		}

		@Override
		protected Point getSize() {
			ComposedImage.Size size = getComposedSize();
			return new Point(size.width, size.height);
		}
	}
}
