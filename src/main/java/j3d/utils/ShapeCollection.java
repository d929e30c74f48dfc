/*
 * Builds reusable Java 3D scene pieces as static factories: colored line, quad and fan geometry,
 * billboarded groups of houses and trees, view branches, a background, a gun model and an OBJ
 * model loader. Each method returns a new subgraph that is not yet attached, and the caller
 * decides where it goes. The instanced builders put one SharedGroup behind several Link nodes.
 * Each Link sits under its own translated TransformGroup, which getBillBoard turns toward the
 * viewer. The view helpers come in two forms: constructView followed by getLocale builds a
 * VirtualUniverse directly, while buildViewBranch returns a keyboard-driven view branch that the
 * caller adds to a Locale.
 */
package j3d.utils;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.objectfile.ObjectFile;
import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.PlatformGeometry;

import java.awt.Font;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.LineArray;
import javax.media.j3d.Link;
import javax.media.j3d.Locale;
import javax.media.j3d.Material;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.SharedGroup;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleFanArray;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import utils.ResourceManager;

public class ShapeCollection {

	public static Shape3D getLand() {
		// numberOfLines counts vertices, not lines, because a LineArray uses two vertices per
		// segment. Each pass writes four vertices, so 888 vertices give 222 passes and 444
		// segments.
		int numberOfLines = 888;
		LineArray la = new LineArray(numberOfLines, LineArray.COORDINATES | LineArray.COLOR_3);		
		float l = -50;
		// Each pass draws one segment parallel to X at z = l and one parallel to Z at x = l, both
		// spanning -50 to 50 in the y = 0 plane. l starts at -50 and rises by one per pass, so the
		// last pass uses l = -50 + 221 = 171.
		for (int c = 0; c < numberOfLines; c = c + 4) {
			la.setCoordinate(c + 0, new Point3f(-50, 0, l));
			la.setCoordinate(c + 1, new Point3f(50, 0, l));
			la.setCoordinate(c + 2, new Point3f(l, 0, -50));
			la.setCoordinate(c + 3, new Point3f(l, 0, 50));
			l += 1f;
		}
		Color3f c = new Color3f(0.8f, 0.1f, 0.1f);
		for (int i = 0; i < numberOfLines; i++) 
			la.setColor(i, c);
		return new Shape3D(la);
	}
	
	/**
	 * Holds seven quads of four vertices each. Vertices 0-3 form a unit square, and three smaller
	 * rectangles at 4-15 sit at z = 0.01 so they lie in front of the square instead of sharing its
	 * depth. Quads 16-19 and 20-23 each repeat one corner, so they draw as triangles meeting at
	 * (0.5, 1.3). The rectangle at 24-27 is set back to z = -0.01. Colors are left for the caller
	 * to set.
	 */
	public static QuadArray getHouse() {
	    QuadArray qa = new QuadArray(28, QuadArray.COORDINATES |QuadArray.COLOR_3);
	    qa.setCoordinate(0,  new Point3f(0.0f, 0.0f, 0.0f));
	    qa.setCoordinate(1,  new Point3f(1.0f, 0.0f, 0.0f));
	    qa.setCoordinate(2,  new Point3f(1.0f, 1.0f, 0.0f));
	    qa.setCoordinate(3,  new Point3f(0.0f, 1.0f, 0.0f));
	    qa.setCoordinate(4,  new Point3f(0.4f, 0.0f, 0.01f));
	    qa.setCoordinate(5,  new Point3f(0.6f, 0.0f, 0.01f));
	    qa.setCoordinate(6,  new Point3f(0.6f, 0.5f, 0.01f));
	    qa.setCoordinate(7,  new Point3f(0.4f, 0.5f, 0.01f));
	    qa.setCoordinate(8,  new Point3f(0.2f, 0.6f, 0.01f));
	    qa.setCoordinate(9,  new Point3f(0.4f, 0.6f, 0.01f));
	    qa.setCoordinate(10, new Point3f(0.4f, 0.8f, 0.01f));
	    qa.setCoordinate(11, new Point3f(0.2f, 0.8f, 0.01f));
	    qa.setCoordinate(12, new Point3f(0.6f, 0.6f, 0.01f));
	    qa.setCoordinate(13, new Point3f(0.8f, 0.6f, 0.01f));
	    qa.setCoordinate(14, new Point3f(0.8f, 0.8f, 0.01f));
	    qa.setCoordinate(15, new Point3f(0.6f, 0.8f, 0.01f));
	    qa.setCoordinate(16, new Point3f(0.0f, 1.0f, 0.0f));
	    qa.setCoordinate(17, new Point3f(0.5f, 1.0f, 0.0f));
	    qa.setCoordinate(18, new Point3f(0.5f, 1.3f, 0.0f));
	    qa.setCoordinate(19, new Point3f(0.0f, 1.0f, 0.0f));
	    qa.setCoordinate(20, new Point3f(1.0f, 1.0f, 0.0f));
	    qa.setCoordinate(21, new Point3f(0.5f, 1.3f, 0.0f));
	    qa.setCoordinate(22, new Point3f(0.5f, 1.0f, 0.0f));
	    qa.setCoordinate(23, new Point3f(1.0f, 1.0f, 0.0f));
	    qa.setCoordinate(24, new Point3f(0.1f, 1.0f, -0.01f));
	    qa.setCoordinate(25, new Point3f(0.2f, 1.0f, -0.01f));
	    qa.setCoordinate(26, new Point3f(0.2f, 1.2f, -0.01f));
	    qa.setCoordinate(27, new Point3f(0.1f, 1.2f, -0.01f));
	    return qa;
	}

	/**
	 * Vertex 0 at (0, 0.6) is the hub shared by every triangle of the fan, and vertices 1-18 trace
	 * the outline, giving 17 triangles.
	 */
	public static TriangleFanArray getTree() {
		int[] counts = { 19 };
		TriangleFanArray tfa = new TriangleFanArray(19, TriangleFanArray.COORDINATES | TriangleFanArray.COLOR_3,counts);
		tfa.setCoordinate(0, new Point3f(0.0f, 0.6f, 0.0f));
	    tfa.setCoordinate(1, new Point3f(-0.05f, 0.0f, 0.0f));
	    tfa.setCoordinate(2, new Point3f(0.05f, 0.0f, 0.0f));
	    tfa.setCoordinate(3, new Point3f(0.05f, 0.25f, 0.0f));
	    tfa.setCoordinate(4, new Point3f(0.15f, 0.3f, 0.0f));
	    tfa.setCoordinate(5, new Point3f(0.22f, 0.25f, 0.0f));
	    tfa.setCoordinate(6, new Point3f(0.18f, 0.4f, 0.0f));
	    tfa.setCoordinate(7, new Point3f(0.2f, 0.55f, 0.0f));
	    tfa.setCoordinate(8, new Point3f(0.15f, 0.65f, 0.0f));
	    tfa.setCoordinate(9, new Point3f(0.14f, 0.8f, 0.0f));
	    tfa.setCoordinate(10, new Point3f(0.08f, 0.95f, 0.0f));
	    tfa.setCoordinate(11, new Point3f(0.0f, 1.0f, 0.0f));
	    tfa.setCoordinate(12, new Point3f(-0.2f, 0.85f, 0.0f));
	    tfa.setCoordinate(13, new Point3f(-0.22f, 0.7f, 0.0f));
	    tfa.setCoordinate(14, new Point3f(-0.3f, 0.6f, 0.0f));
	    tfa.setCoordinate(15, new Point3f(-0.35f, 0.45f, 0.0f));
	    tfa.setCoordinate(16, new Point3f(-0.25f, 0.43f, 0.0f));
	    tfa.setCoordinate(17, new Point3f(-0.3f, 0.25f, 0.0f));
	    tfa.setCoordinate(18, new Point3f(-0.02f, 0.24f, 0.0f));
		return tfa;
	}
	
	public static Shape3D getTrees() {
		// getTree sets only coordinates, so all 19 colors are set here: green first, then the
		// three outline points at the bottom center (1, 2 and 18) get a second color.
		TriangleFanArray tfa = getTree();
		Color3f c = new Color3f(0.1f, 0.9f, 0f);
		for (int i = 0; i < 19; i++) 
			tfa.setColor(i, c);
		// Changing c here does not alter the green already stored, because setColor copies the
		// color's values into the array.
		c.set(0.5f, 0.5f, 0.3f);
		tfa.setColor(1, c);
		tfa.setColor(2, c);
		tfa.setColor(18, c);
		return new Shape3D(tfa);
	}
	
	
	public static Shape3D getHouseShape() {
	    QuadArray qa = getHouse();
	    Color3f c = new Color3f(1.0f,1.0f,1.0f);
	    Color3f d = new Color3f(0.0f,0.0f,0.0f);
	    Color3f e = new Color3f(1.0f,0.0f,0.0f);
	    // The colors follow getHouse's vertex order: the square is white, indices 4-23 (the inset
	    // rectangles and both roof triangles) are black, and the set-back rectangle is red.
	    for (int i = 0; i < 4; i++) qa.setColor(i, c);
	    for (int i = 4; i < 24; i++) qa.setColor(i, d);
	    for (int i = 24; i < 28; i++) qa.setColor(i, e);
	    return new Shape3D(qa);
	}

	/**
	 * Every instance links to the one SharedGroup, so the fan geometry exists once however many
	 * positions are listed.
	 */
	public static BranchGroup getTreeBranchGroup() {
		BranchGroup bg = getReadWriteBranchGroup();
		SharedGroup share = new SharedGroup();
		share.addChild(getTrees());
		float[][] position = {{0,0,-3},{6,0,0},{6,0,6},{3,0,-10},{13,0,-30},{-13,0,30},{-13,0,23},{13,0,3}};
		for (int i = 0; i < position.length; i++) {
			Vector3f translate = new Vector3f();
			translate.set(position[i]);
			Transform3D t3D = new Transform3D();
			t3D.setTranslation(translate);
			TransformGroup TGT = new TransformGroup(t3D);	
			// getBillBoard adds TGT and a Billboard to bg and returns a child of TGT whose
			// rotation the Billboard rewrites. The Link goes under that child, so each tree turns
			// toward the viewer about its own translated origin.
			TransformGroup TGR = getBillBoard(bg,TGT);
			TGR.addChild(new Link(share));
		}
		return bg;
	}

	public static BranchGroup getReadWriteBranchGroup() {
		BranchGroup bg = new BranchGroup();
		bg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		bg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		return bg;
	}
	
	
	/**
	 * Uses the same instanced, billboarded layout as getTreeBranchGroup, with the house shape and
	 * its own eight positions.
	 */
	public static BranchGroup getHousesBranchGroup() {
		SharedGroup sg = new SharedGroup();
		sg.addChild(getHouseShape());
		float[][] position = {{0,0,-2},{3,0,0},{3,0,4},{4,0,-8},{6,0,-25},{-6,0,25},{-6,0,15},{6,0,1}};
		BranchGroup bg = getReadWriteBranchGroup();
		for (int i = 0; i < position.length; i++) {
			Vector3f translate = new Vector3f();
			translate.set(position[i]);
			Transform3D t3d = new Transform3D();
			t3d.setTranslation(translate);
			TransformGroup TGT = new TransformGroup(t3d);	
			TransformGroup TGR = getBillBoard(bg,TGT);
			TGR.addChild(new Link(sg));
		}
		return bg;
	}

	
	/**
	 * Both overloads add the parent group and the Billboard to bg as siblings and return the
	 * rotating child for content. The parent group must not already have a parent, and this
	 * overload supplies a fresh identity group.
	 */
	public static TransformGroup getBillBoard(BranchGroup bg) {
		TransformGroup TGR = new TransformGroup();
        // The Billboard writes this group's transform while it runs, which is allowed on a live
        // graph only because of this capability.
        TGR.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        Billboard billboard = new Billboard(TGR);
        // The Billboard runs only while the viewer's activation region intersects this radius-10
        // sphere at the origin, so instances outside it stop turning.
        billboard.setSchedulingBounds(getBoundingSphere());
        billboard.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);    
        TransformGroup transformGroup = new TransformGroup();
        bg.addChild(transformGroup);
        bg.addChild(billboard);
        transformGroup.addChild(TGR);
        return TGR;
	}

	public static TransformGroup getBillBoard(BranchGroup bg, TransformGroup transformGroup) {
		TransformGroup TGR = new TransformGroup();
        TGR.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        Billboard billboard = new Billboard(TGR);
        billboard.setSchedulingBounds(getBoundingSphere());
        billboard.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);
        bg.addChild(transformGroup);
        bg.addChild(billboard);
        transformGroup.addChild(TGR);
        return TGR;
	}
	
	
			
	private static BoundingSphere getBoundingSphere() {
		BoundingSphere bs = new BoundingSphere();
		bs.setRadius(10.0);
		return bs;
	}

	
	/**
	 * Makes a new VirtualUniverse on each call and returns its only Locale, which already holds
	 * the view platform. Content is added afterwards with addBranchGraph, as addTextToLocale does.
	 */
	public static Locale getLocale(View myView) {
	    // Create a virtual universe
	    VirtualUniverse myUniverse = new VirtualUniverse();
	    // Create a Locale attached to the VirtualUniverse
	    Locale myLocale = new Locale(myUniverse);

	    // Create a branch group to hold the view platform
	    BranchGroup myBranchGroup = new BranchGroup();

	    // Create the TransformGroup, initialized to the identity
	    TransformGroup myTransformGroup = new TransformGroup();

	    // Create a new ViewPlatform object, the TransformGroup
	    // becomes the parent of the ViewPlatform object
	    ViewPlatform myViewPlatform = new ViewPlatform();
	    myTransformGroup.addChild(myViewPlatform);
	      
	    // Add the TransformGroup to the branch group and the branch group to the Locale
	    myBranchGroup.addChild(myTransformGroup);
	    // The branch is fully built before addBranchGraph makes it live, because adding children
	    // to a live group would need capability bits that are never set here.
	    myLocale.addBranchGraph(myBranchGroup);

	    // Attach the view to the view platform
	    myView.attachViewPlatform(myViewPlatform);
	    return myLocale;
	  }

	public static View constructView(Canvas3D myCanvas3D) {
	    View myView = new View();
	    myView.addCanvas3D(myCanvas3D);
	    myView.setPhysicalBody(new PhysicalBody());
	    myView.setPhysicalEnvironment(new PhysicalEnvironment());
	    return myView;
	 }

	/**
	 * The text is added as its own static branch with no capabilities, so it cannot be changed
	 * after this call.
	 */
	public static void addTextToLocale(Locale myLocale) {
	    // create a font 
	    Font myFont = new Font("TimesRoman", Font.PLAIN, 10);
	    // transform the font into a 3D Font
	    Font3D myFont3D = new Font3D(myFont, new FontExtrusion());
	    // now create the Text3D object
	    Text3D myText3D =
	      new Text3D(myFont3D, "The Midterm begins");
	    // create a shape for attaching the Text3D object
	    Shape3D myShape3D = new Shape3D(myText3D, new Appearance());
	    // Create a branch group and add the shape to it
	    BranchGroup contentBranchGroup = new BranchGroup();
	    // Create a transform to put the text in a reasonable position
	    Transform3D myTransform3D = new Transform3D();
	    myTransform3D.setTranslation(new Vector3f(-2.0f,0.0f,-4.0f));
	    myTransform3D.setScale(0.1);
	    // Rotate the text by 45 degrees about the Y axis
	    Transform3D tempTransform3D = new Transform3D();
	    tempTransform3D.rotY(Math.PI / 4);
	    // mul appends the rotation on the right, so a point on the text is rotated first, then
	    // scaled by 0.1, then moved to (-2, 0, -4).
	    myTransform3D.mul(tempTransform3D);
	    // Create our TransformGroup
	    TransformGroup contentTransformGroup = new TransformGroup(myTransform3D);
	    
	    contentTransformGroup.addChild(myShape3D);
	    // add it to the branch group
	    contentBranchGroup.addChild(contentTransformGroup);
	    // wrap it up, and add it to the Locale
	    myLocale.addBranchGraph(contentBranchGroup);
	  }
	
	public static BranchGroup getBackgroundBranchGroup() {
		BranchGroup backgroundGroup = new BranchGroup();
	    Background back = new Background();
	    // The background is used only while the view is inside this sphere of radius 2000 around
	    // the origin.
	    back.setApplicationBounds(new BoundingSphere(new Point3d(0.0,0.0,0.0), 2000.0));
	    BranchGroup bgGeometry = new BranchGroup();
	    Appearance appearance = new Appearance();
	    appearance.setTexture(Utils.getMandleTexture(640,480));
	    // Background geometry is drawn as if at infinite distance around the viewer, so the 0.5
	    // radius sets no visible size.
	    Sphere sphere = new Sphere(0.5f, 6, appearance);
	    bgGeometry.addChild(sphere);
	    back.setGeometry(bgGeometry);
	    backgroundGroup.addChild(back);
	    return backgroundGroup;
	}	
	

	/**
	 * @return Provides a new TransformGroup with capabilities set for reading and writing
	 * 			transforms.
	 */
	public static TransformGroup getReadWriteTransformGroup() {
	    TransformGroup tg = new TransformGroup();
	    tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
	    tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
	    return tg;
	}	
	
	/**
	 * The caller's group is placed below a fixed quarter-turn, so any transform the caller writes
	 * into it acts in the gun's own frame before that turn. The group must not already have a
	 * parent.
	 */
	public static BranchGroup getGunBranchGroup(TransformGroup gunTransformGroup) {
	    BranchGroup theGun = new BranchGroup();
	    Appearance gunApp = getGunAppearance();
	    TransformGroup init = new TransformGroup(); 
	    Transform3D gunXfm = new Transform3D(); 
	    // Rotate the gun a quarter turn about the X axis
	    Matrix3d gunXfmMat = new Matrix3d(); 
	    // rotX(pi/2) maps y to z, so the barrel's far end moves from (0, -4, 0) to (0, 0, -4) and
	    // the barrel points along -Z.
	    gunXfmMat.rotX(Math.PI/2.0); 
	    gunXfm.set(gunXfmMat, new Vector3d(0.0,0.0,0.0), 1.0);
	    init.setTransform(gunXfm);
	    // Box takes half-sizes, so the body measures 2 by 2 by 1 and shares one Appearance with
	    // the barrel.
	    gunTransformGroup.addChild(new Box(1.0f,1.0f,0.5f, gunApp));
	    gunTransformGroup.addChild(getBarrel(gunApp));
	    theGun.addChild(init);
	    init.addChild(gunTransformGroup);
	    return theGun;
	}
		
	/**
	 * The material has gray ambient and diffuse colors, white specular and shininess 20, within
	 * Material's 1-128 range. A Material with lighting enabled, as it is by default, takes its
	 * color from the scene's lights.
	 */
	public static Appearance getGunAppearance() {
	    Color3f ambientColour = new Color3f(0.5f,0.5f,0.5f);
	    Color3f emissiveColour = new Color3f(0.0f,0.0f,0.0f);
	    Color3f specularColour = new Color3f(1.0f,1.0f,1.0f);
	    Color3f diffuseColour = new Color3f(0.5f,0.5f,0.5f);
	    float shininess = 20.0f;
	    Appearance gunApp = new Appearance();
	    gunApp.setMaterial(new Material(ambientColour, emissiveColour, diffuseColour, specularColour, shininess));
	    return gunApp;
	}
	
	/**
	 * Geometry in a PlatformGeometry is placed relative to the view platform, so the target moves
	 * with the viewer.
	 */
	public static PlatformGeometry getBarrelPlatformGeometry() {
	    PlatformGeometry pg = new PlatformGeometry();
	    // Add the target to the geometry attached to the view platform
	    pg.addChild(Target.getTargetGroup());
	    return pg;
	}
	
	public static TransformGroup getBarrel() {
		return getBarrel(getGunAppearance());
	}
	
	/**
	 * Cylinder is centered on the origin along Y with height 4, so the -2 shift makes it span y =
	 * -4 to y = 0.
	 */
	public static TransformGroup getBarrel(Appearance gunApp) {
	    TransformGroup barrelTransformGroup = new TransformGroup();
	    Transform3D barrelXfm = new Transform3D();
	    barrelXfm.set(new Vector3d(0.0, -2.0, 0.0));
	    barrelTransformGroup.setTransform(barrelXfm);
	    barrelTransformGroup.addChild(new Cylinder(0.3f, 4.0f, gunApp));
	    return barrelTransformGroup;
	}
	
	public static BranchGroup buildViewBranch(Canvas3D c) {
	    Matrix3d viewTiltMatrix3D = new Matrix3d();
	    viewTiltMatrix3D.rotX(-Math.PI / 6.0);  
	    Transform3D viewTransform3D = new Transform3D();
	    // The eye starts at (0, 10, 10), pitched 30 degrees down. The view direction becomes (0,
	    // -0.5, -0.866), which reaches y = 0 after 20 units at z of about -7.3.
	    viewTransform3D.set(viewTiltMatrix3D, new Vector3d(0.0, 10.0, 10.0), 1.0);
	    TransformGroup viewTransformGroup = new TransformGroup(viewTransform3D);
	    viewTransformGroup.setCapability(
	        TransformGroup.ALLOW_TRANSFORM_WRITE);
	    // to use with KeyNavigatorBehavior
	    viewTransformGroup.setCapability(
	        TransformGroup.ALLOW_TRANSFORM_READ);
	    ViewPlatform myViewPlatform = new ViewPlatform();
	    PhysicalBody myPhysicalBody = new PhysicalBody();
	    PhysicalEnvironment myEnvironment = new PhysicalEnvironment();
	      

	      // Attach the ViewPlatform to the TransformGroup
	    viewTransformGroup.addChild(myViewPlatform);
	      // Create the BranchGroup 
	    BranchGroup viewBranchGroup = new BranchGroup();
	      // Add the KeyNavigatorBehavior to enable keyboard viewpoint
	      // movement at run time.
	    viewBranchGroup.addChild(getKeyNavigatorBehavior(viewTransformGroup));
	    viewBranchGroup.addChild(viewTransformGroup);
	      // Create the View
	    View myView = new View();
	      // The ViewPlatform is attached to the view
	    myView.addCanvas3D(c);
	    myView.attachViewPlatform(myViewPlatform);
	      // Finish up the View
	    myView.setPhysicalBody(myPhysicalBody);
	    myView.setPhysicalEnvironment(myEnvironment);
	    // The view platform only becomes live, and the canvas only renders, once the caller adds
	    // this branch to a Locale.
	    return viewBranchGroup;
	  }


	/**
	 * The default BoundingSphere has radius 1 at the origin, and the behavior reacts to keys only
	 * while the view's activation region intersects it.
	 */
	private static KeyNavigatorBehavior getKeyNavigatorBehavior(TransformGroup viewXfmGroup) {
		KeyNavigatorBehavior knb = new KeyNavigatorBehavior(viewXfmGroup);
	    knb.setSchedulingBounds(new BoundingSphere());
	    return knb;
	}
	
	//--------------------THE LOADER--------------------------
	
	public static BranchGroup createBeethoven(Appearance appearance) {
	    // Any failure to locate or load the model prints the exception and ends the process with
	    // status 1, so execution never reaches the scene handling with a null scene.
	    ResourceManager rm = ResourceManager.getResourceManager();
	    URL beethovenURL = null;
	    try {
	    	beethovenURL = rm.get3dURL("beethoven.obj");
	    } catch (Exception e) {
	    	System.err.println("Exception: " + e);
	    	System.exit(1);
	    }
	    // RESIZE scales the loaded model to fit a -1 to 1 cube, whatever units the file uses.
	    int flags = ObjectFile.RESIZE;
	    ObjectFile f = new ObjectFile(flags);
	    Scene s = null;
	    try {
	    	s = f.load(beethovenURL);
	    } catch (Exception e) {
	    	System.err.println(e);
	    	System.exit(1);
	    }

	    // Every named object is cast to Shape3D and given the same Appearance, which replaces any
	    // material from the file. A named object of another type would throw ClassCastException.
	    Hashtable namedObjects = s.getNamedObjects();
	    Enumeration e = namedObjects.keys();
	    while (e.hasMoreElements()) {
	    	String name = (String)e.nextElement();
	    	Shape3D shape = (Shape3D)namedObjects.get(name);
	    	shape.setAppearance(appearance);
	    }
	    BranchGroup retVal = new BranchGroup();
	    retVal.addChild(s.getSceneGroup());
	    return retVal;
	}
}
