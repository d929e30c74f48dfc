package j2d;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class ImageUtils {

	/** Reads the whole image at once, so it is ready for a texture. */
	public static Image getImage(File f) {
		try {
			return ImageIO.read(f);
		} catch (IOException e) {
			throw new UncheckedIOException(f.getPath(), e);
		}
	}
}
