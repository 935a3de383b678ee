/*
 * Holds the plug-in's shared decorator and icon images under string keys in a single JFace
 * ImageRegistry. The one instance is built when the class is first loaded, so that must happen
 * while the workbench display and the plug-in activator are available. The constructor resolves
 * each icon inside the bundle to a file path, loads it and registers it. Callers then fetch images
 * through the public key constants.
 */
package com.calveria.ab.common.ui.internal.util;

import com.calveria.ab.common.ui.internal.Activator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class ABImageRegistry {

  /**
   * Keys for the problem decorator overlays loaded from the icons/decorators folder.
   */
  public static final String IMG_KEY_DECO_ERROR = "error";
  public static final String IMG_KEY_DECO_WARNING = "warning";
  
  /**
   * Keys for the plain icons loaded from the icons folder.
   */
  public static final String IMG_KEY_DEFAULT = "default";
  public static final String IMG_KEY_ATOM_PROTO = "atomProto";
  public static final String IMG_KEY_CALIB_PARAM_PROTO = "calibParamProto";
  public static final String IMG_KEY_COMP_PROTO = "compProto";

  
  private static ABImageRegistry instance = new ABImageRegistry();
  private ImageRegistry imageRegistry;

  private ABImageRegistry() {
    Display display = PlatformUI.getWorkbench().getDisplay();
    imageRegistry = new ImageRegistry();  
    String errorIconPath;
    String warningIconPath;
    String defaultIconPath;
    String atomProtoIconPath;
    String caPaProtoIconPath;
    String compProtoIconPath;
    
    Bundle bundle = Activator.getDefault().getBundle();
    try {
        URL pluginURL = bundle.getEntry("/");
        String iconsURL = "icons/";
        String decosURL = "icons/decorators/";
        // FileLocator.toFileURL turns the bundle entry URL into a file URL, whose path can then be
        // passed to the Image constructor, which reads from the file system.
        errorIconPath = FileLocator.toFileURL(new URL(pluginURL + decosURL + "error.gif")).getPath();
        warningIconPath = FileLocator.toFileURL(new URL(pluginURL + decosURL + "warning.gif")).getPath();
        defaultIconPath = FileLocator.toFileURL(new URL(pluginURL + iconsURL + "default.png")).getPath();
        atomProtoIconPath = FileLocator.toFileURL(new URL(pluginURL + iconsURL + "atomProto.png")).getPath();
        caPaProtoIconPath = FileLocator.toFileURL(new URL(pluginURL + iconsURL + "caPaProto.png")).getPath();
        compProtoIconPath = FileLocator.toFileURL(new URL(pluginURL + iconsURL + "compProto.png")).getPath();        
        
            Image errorImage = new Image(display, errorIconPath);
            Image warningImage = new Image(display, warningIconPath);
            imageRegistry.put(IMG_KEY_DECO_ERROR, errorImage);
            imageRegistry.put(IMG_KEY_DECO_WARNING, warningImage);
            
            Image defaultImage = new Image(display, defaultIconPath);            
            Image atomProtoImage = new Image(display, atomProtoIconPath);
            Image compProtoImage = new Image(display, compProtoIconPath);
            Image caPaProtoImage = new Image(display, caPaProtoIconPath);            
            
            imageRegistry.put(IMG_KEY_DEFAULT, defaultImage);
            imageRegistry.put(IMG_KEY_ATOM_PROTO, atomProtoImage);
            imageRegistry.put(IMG_KEY_CALIB_PARAM_PROTO, caPaProtoImage);
            imageRegistry.put(IMG_KEY_COMP_PROTO, compProtoImage);
            
        } catch (MalformedURLException e) {
            // All six paths are resolved before any image is created, so a failure here leaves the
            // registry empty, and getImage then returns null for every key.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
  }

  /**
   * JFace's ImageRegistry throws IllegalArgumentException for a key that is already registered, so
   * this cannot replace the built-in images.
   */
  public final void putImage(String key, Image image) {
    imageRegistry.put(key, image);
  }

  public final Image getImage(String key) {
    return imageRegistry.get(key);
  }

  public static final ABImageRegistry getInstance() {
    return instance;
  }

}
