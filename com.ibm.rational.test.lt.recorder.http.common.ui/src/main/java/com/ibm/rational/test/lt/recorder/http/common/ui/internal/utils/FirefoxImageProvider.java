/*
 * Provides the Firefox icon. On Linux it looks for icons/mozicon128.png beside the resolved
 * executable and falls back to a guessed install folder. It then loads that file and scales it to
 * 16x16. Other platforms use the Windows extraction in the base class, and the base getImage
 * caches the result.
 */
package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import com.ibm.rational.test.lt.recorder.http.common.ui.RecorderHttpCommonUiPlugin;
import com.ibm.rational.test.lt.recorder.http.common.ui.internal.prereq.BrowserApplicationPath;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;

public class FirefoxImageProvider extends BrowserIconImageProvider {
	
	
	private static int ICON_WIDTH = 16 ;
	
	private static int ICON_HEIGHT = 16 ;
	
	@Override
	protected String getApplicationPath() {
		return FirefoxUtil.getApplicationPath();
	}
	
	@Override
	public Image extractImage(String type) {
		if( "linux".equals(Platform.getOS())) {
			File f = new File( getApplicationPath() );
			File iconFile = null ;
			try {
				// Resolving symbolic links makes the parent the folder that holds the real
				// executable, not the folder where a link sits.
				f = f.getCanonicalFile();
				iconFile = getImageFileIfExists(f.getParentFile() );
			} catch (IOException e) {
				// The error is only logged, and the guessed folder below is tried instead.
				RecorderHttpCommonUiPlugin.getDefault().logError(e);
			}
			if( iconFile == null ) {
				File ffFolder = BrowserApplicationPath.guessFirefoxLinuxFolder() ;
				if( ffFolder != null ) {
					iconFile = getImageFileIfExists(ffFolder ) ;
				}
			}
			if( iconFile != null ) {
				// The loaded image is disposed inside the resize unless it is already icon sized.
				return resizeToIconAndDispose(new Image(null, iconFile.getAbsolutePath())) ;
			}
			else {
				return null ;
			}
		} else {
			return super.extractImage(type);
		}
	}

	private File getImageFileIfExists(File parentDirectory) {
		File f = new File( parentDirectory, "icons");
		f = new File(f, "mozicon128.png");
		if( f.exists() ) {
			return f ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Resize the image to the icon size and dispose the original image.
	 * @param image Image to resize (input), disposed by this call when resized
	 * @return The resized image
	 */
	private Image resizeToIconAndDispose(Image image) {
		Rectangle srcRect = image.getBounds() ;
		// An image that is already 16x16 is returned as is and is not disposed.
		if( srcRect.width == ICON_WIDTH && srcRect.height == ICON_HEIGHT) {
			return image ;
		}
		try {
			Image scaled = new Image(image.getDevice(), ICON_WIDTH, ICON_HEIGHT) ;
			GC g =new GC(scaled ) ;
			g.setAntialias( SWT.ON) ;
			g.setInterpolation( SWT.HIGH ) ;
			// The whole source is drawn into the 16x16 target; for example, a 128x128 icon is
			// shrunk eightfold on each axis.
			g.drawImage(image, 0, 0, image.getBounds().width, image.getBounds().height, 0, 0, ICON_WIDTH, ICON_HEIGHT );
			g.dispose();
			ImageData scaledData = scaled.getImageData() ;
			// The transparent pixel index is copied from the source so that the image rebuilt from
			// this data keeps it.
			scaledData.transparentPixel = image.getImageData().transparentPixel ;
			// Only the pixel data is needed from here on, so the intermediate image is released.
			scaled.dispose() ;
			return new Image(image.getDevice(), scaledData) ;
		} finally {
			// The source is disposed even when scaling throws.
			image.dispose() ;
		}
	}

}
