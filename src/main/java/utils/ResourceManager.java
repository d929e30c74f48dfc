/*
 * Locates bundled class-path resources through one shared instance: images as files and 3d models
 * as URLs.
 */
package utils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/** Finds the files that ship in src/main/resources: images/ and 3d/ models. */
public class ResourceManager {

	private static final ResourceManager resourceManager = new ResourceManager();

	public static ResourceManager getResourceManager() {
		return resourceManager;
	}

	public File getImageFile(String name) {
		try {
			// For an unknown name, getResource gives null. A resource packed in a jar has a jar
			// URI, which the File constructor rejects.
			return new File(getClass().getResource("/images/" + name).toURI());
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	public URL get3dURL(String name) {
		return getClass().getResource("/3d/" + name);
	}
}
