/*
 * Builds a Java 3D scene by hand rather than through SimpleUniverse: the constructor opens an AWT
 * frame holding a Canvas3D, then builds a view branch and a content branch and attaches both to
 * one Locale. The content is a sky background, two lights and the graph from createTree, all spun
 * about Y by a looping RotationInterpolator. createTree makes a ground square and an empty,
 * extendable tree root, and hands that root and this Tree to a BranchBehavior. The two counters
 * start at zero and change only through the increment methods.
 */
package j3d.examples.tree;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.geometry.Triangulator;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.media.j3d.Alpha;
import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Locale;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.PointLight;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

public class Tree { 

    Color3f skyColor = new Color3f(0.0f, 0.2f, 1.0f); 
    Color3f sphereColor = new Color3f(0.9f, 0.2f, 0.05f);
    Color3f groundColor = new Color3f(0.1f, 0.65f, 0.02f);
    int numSpheres = 20; 
    float  sphereSize = 2.0f;
    /**
     * Alpha period in milliseconds, so one full turn of the scene takes 60 seconds.
     */
    int rotateSpeed = 60000; 

    int branchCount = 0;
    int segmentCount = 0;

    public Tree() {       
       Frame frame = new Frame("Tree Display");
       frame.setLayout(new BorderLayout());

       WindowListener l = new WindowAdapter() {
           public void windowClosing(WindowEvent e) {
	     // Closing the window ends the whole process with status 0.
	     System.exit(0);
	   }
       };
       frame.addWindowListener(l) ;
  
       // The preferred configuration from SimpleUniverse supplies a GraphicsConfiguration that
       // Canvas3D can render into.
       Canvas3D canvas =
               new Canvas3D(SimpleUniverse.getPreferredConfiguration());

       frame.setSize(800, 700);
       frame.add("Center",canvas) ;
       frame.setVisible(true) ;
       
       VirtualUniverse u = new VirtualUniverse();
       
       Locale locale = new Locale(u);
       
       Transform3D transform = new Transform3D();
       // Starting eye position before the tilt below is applied: 16 units up and 75 units back
       // along +Z.
       transform.setTranslation( new Vector3d(0.0, 16.0, 75.0) );

       // Setup viewer orientation
       Transform3D rotateX = new Transform3D();
       rotateX.rotX(-Math.PI/6.0);
       // Premultiplying applies the tilt after the translation, so the eye position is also swung
       // about X: (0,16,75) becomes about (0,51.4,57.0), and the view direction -Z becomes
       // (0,-0.5,-0.87), which looks 30 degrees downward.
       transform.mul(rotateX, transform);
       
       BranchGroup viewBranch = new BranchGroup();
       // The outer group holds the fixed starting pose and the inner one starts as identity, so
       // any transform written to the inner group is applied relative to that pose.
       TransformGroup firstViewTrans = new TransformGroup(transform);
       TransformGroup viewTrans = new TransformGroup();
       ViewPlatform viewPlatform = new ViewPlatform();
       
       viewBranch.addChild(firstViewTrans);
       firstViewTrans.addChild(viewTrans);
 
       // This view transform can change while the 
       // view branch is live
       viewTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE); 
       viewTrans.addChild(viewPlatform);
    
      /***************
       * Issue - how does the image plate move when the physical
       * monitor is not co-located with the virtual plate
       * Does the virtual monitor track the physical monitor?
       * If not, then adjust the image plate during 
       * rendering or another cheesy trick.
       */
           
       viewPlatform.setActivationRadius(1000f);
       
       // Java 3D needs a PhysicalBody and a PhysicalEnvironment on the View before it can compute
       // the view for the canvas.
       View view = new View();
       
       view.attachViewPlatform(viewPlatform);
       view.addCanvas3D(canvas);
       view.setPhysicalBody(new PhysicalBody());
       view.setPhysicalEnvironment( new PhysicalEnvironment() );
       view.setBackClipDistance(100000.0); // Issue to get right.

       // Under these policies the view volume follows the window's physical size and position on
       // the screen.
       view.setViewPolicy(View.SCREEN_VIEW);
       view.setWindowResizePolicy(View.PHYSICAL_WORLD);
       view.setWindowMovementPolicy(View.PHYSICAL_WORLD); 
           
       // Capabilities must be set before compile and before the branch goes live. That is why
       // ALLOW_TRANSFORM_WRITE is set above.
       viewBranch.compile();
       locale.addBranchGraph(viewBranch);
       
       // Large bounds for the shared branch group and children
       
       BranchGroup mainBg = new BranchGroup();

       // Radius 200 covers the eye at about 76.7 units, so the sky colour applies at the viewer.
       // It also covers the point light at about 106 units.
       BoundingSphere bounds =
            new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 200.0);
       
       Background bgrnd = new Background(skyColor);
       bgrnd.setApplicationBounds(bounds) ;
       mainBg.addChild(bgrnd);
       
       PointLight light1 = 
            new PointLight();

       light1.setPosition(new Point3f(30.0f, 20.0f, -100.0f));
       light1.setColor(new Color3f(1.0f, 1.0f, 1.0f));
       light1.setInfluencingBounds(bounds);
        
       mainBg.addChild(light1);

       AmbientLight ambient1 = 
          new AmbientLight(true, new Color3f(1.0f, 1.0f, 1.0f));

       ambient1.setInfluencingBounds(bounds); 
     
       mainBg.addChild(ambient1);
              
       // The tree graph is added before mainBg is compiled, so it is compiled together with the
       // lights and background.
       mainBg.addChild(createTree());

       mainBg.compile();
       
       BranchGroup objRoot = new BranchGroup();
       
       TransformGroup objSpin = new TransformGroup();
       objSpin.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
       objSpin.addChild(mainBg);
       
       objRoot.addChild(objSpin);
       
       // With no axis or angle arguments, the interpolator turns objSpin from 0 to 2π about its Y
       // axis. A loop count of -1 repeats this forever.
       RotationInterpolator rotator =
                       new RotationInterpolator(
                           new Alpha(-1, rotateSpeed),  // loop count
                           objSpin);
       
       // The default sphere is centred at the origin with radius 1. The view's activation radius
       // keeps it active.
       BoundingSphere boundSphere = new BoundingSphere();

       rotator.setSchedulingBounds(boundSphere);
    
       objSpin.addChild(rotator);
       
       objRoot.compile();
       
       locale.addBranchGraph(objRoot);

 
    }

    /**
     * Returns a compiled group containing a 40 by 40 ground square at y=0, the tree root and the
     * behaviour that receives that root.
     */
    BranchGroup createTree()  {
         
        BranchGroup bg = new BranchGroup();
        
        // Allow the bounds of this group to be read
        bg.setCapability(BranchGroup.ALLOW_BOUNDS_READ);

        // Create the ground 
        
       int numPoints = 4;
      
        // Listed counter-clockwise as seen from +Y, so the face and its generated normal point up
        // toward the raised viewer.
        Point3f[] points = new Point3f[numPoints];

        points[0] = new Point3f(-20.0f, 0.0f, 20.0f);
        points[1] = new Point3f(20.0f, 0.0f, 20.0f);
        points[2] = new Point3f(20.0f, 0.0f, -20.0f);
        points[3] = new Point3f(-20.0f, 0.0f, -20.0f);

        Color3f colors[] = new Color3f[4];

        for (int i=0; i<4; i++)
            colors[i]=groundColor;

        // The identity index list is shared by coordinates and colours, so vertex i gets colour i.
        int[] indices = new int[4];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 3;
            
        // One polygon made of all four vertices.
        int[] stripCounts = new int[1];
        stripCounts[0] = 4;
      
        GeometryInfo geoInfo = 
            new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
     
        geoInfo.setStripCounts(stripCounts);

        geoInfo.setCoordinates(points);
        geoInfo.setCoordinateIndices(indices);

        geoInfo.setColors(colors);
        geoInfo.setColorIndices(indices);
   
        Triangulator tr = new Triangulator();
        // Splits the polygon into triangles. The normals below are then computed from the
        // triangles' winding.
        tr.triangulate(geoInfo);      

        NormalGenerator nm = new NormalGenerator();
        nm.generateNormals(geoInfo);

        // A plain Appearance has no Material, so Java 3D draws the ground in its per-vertex green
        // without lighting.
        Shape3D shape = 
            new Shape3D(geoInfo.getGeometryArray(), new Appearance());
        bg.addChild(shape);
    
        BranchGroup treeRoot = new BranchGroup();
        // The root starts empty. This capability lets children be added after the group is
        // compiled and live.
        treeRoot.setCapability( BranchGroup.ALLOW_CHILDREN_EXTEND );
   
        // The behaviour gets the root, two points running from the origin to y=2.5 along +Y, and
        // this Tree itself.
        BranchBehavior branchBehavior =
        new BranchBehavior(
            treeRoot, 
            new Point3d(0.0, 0.0, 0.0), new
            Point3d(0.0, 2.5, 0.0), this);
        // The behaviour can run only while its 10-unit sphere at the origin meets the view's
        // activation region.
        branchBehavior.setSchedulingBounds(
        new BoundingSphere(new Point3d(0.0,0.0,0.0), 10.0));
        bg.addChild(branchBehavior);
        bg.addChild(treeRoot);
        
        bg.compile();
        return bg;
    }

    public void incrementBranchCount() {
        branchCount++;
    }

    public void incrementSegmentCount() {
        segmentCount++;
    }

    public int getBranchCount() {
        return branchCount;
    }

    public int getSegmentCount() {
        return segmentCount;
    }


    public static void main( String[] args ) {
     new Tree();
    }

}
