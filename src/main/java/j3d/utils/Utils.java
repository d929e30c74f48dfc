package j3d.utils;

import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.image.TextureLoader;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Texture;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

public class Utils {

	/**
	 * A width x height picture of the Mandelbrot set over [-2.5, 1] x [-1.2, 1.2], coloured by how
	 * many of 64 steps a point takes to escape; points of the set are black.
	 */
	public static Texture getMandleTexture(int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				double cr = -2.5 + 3.5 * x / width, ci = -1.2 + 2.4 * y / height;
				double zr = 0, zi = 0;
				int n = 0;
				for (; n < 64 && zr * zr + zi * zi < 4; n++) {
					double t = zr * zr - zi * zi + cr;
					zi = 2 * zr * zi + ci;
					zr = t;
				}
				img.setRGB(x, y, n == 64 ? 0 : Color.HSBtoRGB(n / 64f, 1f, 1f));
			}
		return new TextureLoader(img).getTexture();
	}

	/**
	 * A sphere of the given radius wrapped in the image, raised by y; primFlags are added to the
	 * normals and texture coordinates that the texture needs.
	 */
	public static BranchGroup getTextureSphere(double radius, int primFlags, double y, Image img) {
		Appearance appearance = new Appearance();
		appearance.setTexture(new TextureLoader(img, null).getTexture());
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(new Vector3d(0, y, 0));
		TransformGroup tg = new TransformGroup(t3d);
		tg.addChild(new Sphere((float) radius,
				primFlags | Sphere.GENERATE_NORMALS | Sphere.GENERATE_TEXTURE_COORDS, appearance));
		BranchGroup bg = new BranchGroup();
		bg.addChild(tg);
		return bg;
	}
}
