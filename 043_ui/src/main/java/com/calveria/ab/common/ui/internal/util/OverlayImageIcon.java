/*
 * Describes an icon made of a base image with an overlay drawn at its bottom-left corner. JFace
 * asks for the size and then draws both images. getImage obtains the image from the shared
 * resource manager, which reuses one image for equal descriptors. Equality is by identity of the
 * two images.
 */
package com.calveria.ab.common.ui.internal.util;

import java.util.Objects;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * An image with a small overlay drawn on its bottom-left corner (e.g. an error mark on a tree
 * icon). The images made are kept by JFace's resource manager, one per base and overlay.
 */
public class OverlayImageIcon extends CompositeImageDescriptor {

	private final Image baseImage;
	private final Image overlay;

	public OverlayImageIcon( Image baseImage, Image overlay ) {
		this.baseImage = baseImage;
		this.overlay = overlay;
	}

	@Override
	protected void drawCompositeImage( int width, int height ) {
		if ( baseImage != null ) {
			drawImage( createCachedImageDataProvider( baseImage ), 0, 0 );
		}
		if ( overlay != null ) {
			// The overlay's bottom edge sits on the bottom of the area. For example, a
			// 16-pixel-high area with a 7-pixel-high overlay draws it at y = 9.
			drawImage( createCachedImageDataProvider( overlay ), 0, height - overlay.getBounds().height );
		}
	}

	@Override
	protected Point getSize() {
		Image image = baseImage != null ? baseImage : overlay;
		// The size follows the base image, else the overlay, else falls back to 16 by 16 when both
		// are null.
		return image == null ? new Point( 16, 16 ) : new Point( image.getBounds().width, image.getBounds().height );
	}

	/**
	 * The decorated image.
	 */
	public Image getImage() {
		return JFaceResources.getResources().createImage( this );
	}

	@Override
	public boolean equals( Object obj ) {
		// Comparing by identity, together with the matching hashCode, lets the resource manager
		// treat icons built from the same two images as one.
		return obj instanceof OverlayImageIcon && ( ( OverlayImageIcon ) obj ).baseImage == baseImage
				&& ( ( OverlayImageIcon ) obj ).overlay == overlay;
	}

	@Override
	public int hashCode() {
		return Objects.hash( System.identityHashCode( baseImage ), System.identityHashCode( overlay ) );
	}
}
