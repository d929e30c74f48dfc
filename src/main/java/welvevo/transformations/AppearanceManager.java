/*
 * Creates a new Java 3D Appearance on each call, with or without a Material.
 */
package welvevo.transformations;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;

/** Makes the appearances of the palette. */
public class AppearanceManager {
    public static Appearance getAppearance() {
        return new Appearance();
    }

    public static Appearance getAppearance(Material material) {
        // Both overloads build through the plain one.
        Appearance appearance = getAppearance();
        appearance.setMaterial(material);
        return appearance;
    }
}
