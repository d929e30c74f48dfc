/*
 * Holds one shared set of fourteen colors, each paired with a Java3D Material and an Appearance,
 * and hands them out by index. Field initializers build the Color3f values first, then the
 * Materials from them, then the Appearances. The private constructor then gives each Appearance
 * its Material and fills three parallel arrays in one fixed order, so index k means the same color
 * in every array. Other classes reach the single instance through getColorPalette; for example,
 * PopulateUniverse takes index 13 for the background and indexes 10 and 8 for its lights.
 */
package welvevo.transformations;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.vecmath.Color3f;

/**
 * Creates and formats a variety of colors for use in a Java3D universe.
 */
@SuppressWarnings("ResultOfObjectAllocationIgnored")
public class ColorPalette {

    /**
     * Built when the class is first loaded, so every caller of getColorPalette shares these same
     * Appearance and Material objects.
     */
    private static final ColorPalette colorPalette = new ColorPalette();
    /**
     * Sets the length of the parallel arrays and the loop bound in printAllColors and main. It
     * must equal the fourteen slots that assignArrays fills: a smaller value makes assignArrays
     * throw, and a larger one leaves null entries.
     */
    private int arraySize = 14;
    private Color3f[] col3f = new Color3f[arraySize];
    private String[] colorNames = new String[arraySize];
    private Appearance[] appearances = new Appearance[arraySize];
    // setup the colors
    public final Color3f
            red3f = new Color3f(Color.RED),
            gre3f = new Color3f(Color.GREEN),
            blu3f = new Color3f(Color.BLUE),
            yel3f = new Color3f(Color.YELLOW),
            ora3f = new Color3f(.9f , 0.4f , 0f),
            pin3f = new Color3f(Color.PINK),
            mag3f = new Color3f(Color.MAGENTA),
            cya3f = new Color3f(Color.CYAN),
            whi3f = new Color3f(Color.WHITE),
            lgr3f = new Color3f(Color.LIGHT_GRAY),
            gra3f = new Color3f(Color.GRAY),
            dgr3f = new Color3f(Color.DARK_GRAY),
            bla3f = new Color3f(Color.BLACK),
            sky3f = new Color3f(0.2f , 0.4f , 0.9f);
    // setup the materials that go with the colors.  Note that these are mostly the same
    // materials smooshed around.
    public final Material
            redMat = new Material(red3f, bla3f, red3f, whi3f, 100.0f), // this is a more highly reflective red. Try different materials...
            greMat = new Material(gre3f, bla3f, gre3f, whi3f, 100.0f),
            bluMat = new Material(blu3f, bla3f, blu3f, whi3f, 100.0f),
            yelMat = new Material(yel3f, bla3f, yel3f, whi3f, 100.0f),
            oraMat = new Material(ora3f, bla3f, ora3f, whi3f, 64.0f), // this is a less reflective orange material
            pinMat = new Material(pin3f, bla3f, pin3f, whi3f, 64.0f),
            magMat = new Material(mag3f, bla3f, mag3f, whi3f, 64.0f),
            cyaMat = new Material(cya3f, bla3f, cya3f, whi3f, 64.0f),
            whiMat = new Material(whi3f, bla3f, whi3f, whi3f, 64.0f),
            lgrMat = new Material(lgr3f, bla3f, lgr3f, whi3f, 64.0f),
            graMat = new Material(gra3f, bla3f, gra3f, whi3f, 64.0f),
            dgrMat = new Material(dgr3f, bla3f, dgr3f, whi3f, 64.0f),
            blaMat = new Material(bla3f, bla3f, bla3f, whi3f, 64.0f),
            skyMat = new Material(sky3f, bla3f, sky3f, whi3f, 64.0f);
    // set up the appearances
    public Appearance
            redAppear = AppearanceManager.getAppearance(redMat),
            greAppear = AppearanceManager.getAppearance(greMat),
            bluAppear = AppearanceManager.getAppearance(bluMat),
            yelAppear = AppearanceManager.getAppearance(redMat),
            oraAppear = AppearanceManager.getAppearance(),
            pinAppear = AppearanceManager.getAppearance(),
            magAppear = AppearanceManager.getAppearance(),
            cyaAppear = AppearanceManager.getAppearance(),
            purAppear = AppearanceManager.getAppearance(),
            whiAppear = AppearanceManager.getAppearance(),
            lgrAppear = AppearanceManager.getAppearance(),
            graAppear = AppearanceManager.getAppearance(),
            dgrAppear = AppearanceManager.getAppearance(),
            blaAppear = AppearanceManager.getAppearance(),
            skyAppear = AppearanceManager.getAppearance();
    public int[] colorScramble = new int[arraySize];

    /**
     * The field initializers have already run when this body starts, so every Appearance and
     * Material named below already exists.
     */
    private ColorPalette() {
        // assign the materials to the appearances
        setAppearances();
        assignArrays();
    }

    /**
     * Fixes the palette numbering that getColor and the appearance getters use, from 0 for red
     * through 13 for sky.
     */
    private void assignArrays(){
        col3f[0] = red3f;
        colorNames[0] = "red";
        appearances[0]=redAppear;
        col3f[1] = gre3f;
        colorNames[1] ="gre";
        appearances[1]=greAppear;
        col3f[2] = blu3f;
        colorNames[2] ="blu";
        appearances[2]=bluAppear;
        col3f[3] = yel3f;
        colorNames[3] ="yel";
        appearances[3]=yelAppear;
        col3f[4] = ora3f;
        colorNames[4] ="ora";
        appearances[4]=oraAppear;
        col3f[5] = pin3f;
        colorNames[5] ="pin";
        appearances[5]=pinAppear;
        col3f[6] = mag3f;
        colorNames[6] ="mag";
        appearances[6]=magAppear;
        col3f[7] = cya3f;
        colorNames[7] ="cya";
        appearances[7]=cyaAppear;
        col3f[8] = whi3f;
        colorNames[8] ="whi";
        appearances[8]=whiAppear;
        col3f[9] = lgr3f;
        colorNames[9] ="lgr";
        appearances[9]=lgrAppear;
        col3f[10] = gra3f;
        colorNames[10] ="gra";
        appearances[10]=graAppear;
        col3f[11] = dgr3f;
        colorNames[11] ="dgr";
        appearances[11]=dgrAppear;
        col3f[12] = bla3f;
        colorNames[12] ="bla";
        appearances[12]=blaAppear;
        col3f[13] = sky3f;
        colorNames[13] ="sky";
        appearances[13]=skyAppear;
    }

    /**
     * Attaches to each Appearance the Material built from its own color, which gives it matching
     * ambient and diffuse color, a black emissive color and a white specular highlight.
     */
    private void setAppearances(){
       redAppear.setMaterial(redMat);
       greAppear.setMaterial(greMat);
       bluAppear.setMaterial(bluMat);
       yelAppear.setMaterial(yelMat);
       oraAppear.setMaterial(oraMat);
       pinAppear.setMaterial(pinMat);
       magAppear.setMaterial(magMat);
       cyaAppear.setMaterial(cyaMat);
       whiAppear.setMaterial(whiMat);
       lgrAppear.setMaterial(lgrMat);
       graAppear.setMaterial(graMat);
       dgrAppear.setMaterial(dgrMat);
       blaAppear.setMaterial(blaMat);
       skyAppear.setMaterial(skyMat);
    }
    /**
     * Returns an appearance from the color palette.
     * If the argument pointer to the color palette is too large,
     * then it is reduced modulo the number of appearances.
     * @param i the index (0 based) of the cardinal calling value of the
     * color palette.
     * @return an appearance from the array of appearances.
     */
    public Appearance getColorPaletteAppearance(int i) {
        // Java's % keeps the sign of i, so only non-negative indexes fold into 0..13. For example,
        // i = 17 gives 17 % 14 = 3, which is yellow, and i = 14 wraps back to red at 0.
        i %= appearances.length;
        return appearances[i];
    }

    /**
     * Reduces the pointer twice: first into 0..modulus-1, then into the palette. Pointer 30 with
     * modulus 4 gives 2 and then 2, which is blue; pointer 15 with modulus 20 gives 15 and then 1.
     * A modulus of 0 throws ArithmeticException.
     */
    public Appearance getModuloAppearance(int pointer, int modulus) {
        int internalPointer = pointer % modulus;
        int j = internalPointer % appearances.length;
        return appearances[j];
    }

    /**
     * Unlike the appearance getters, this does no wrapping, so i must lie in 0..13 or the array
     * access throws.
     */
    public Color3f getColor(int i) {
        return col3f[i];
    }

    private String printAllColors() {
        String s = "\nColorPalette list of colors\n";
        for (int i = 0; i < arraySize; i++) {
            s += colorNames[i] + " = " + col3f[i] + "\n";
        }
        return s;
    }

    public int getArraySize() {
        return arraySize;
    }
    public int colorScrambler(int colorPointer){
        return colorPointer;
    }



    /**
     * Checks the palette by hand: it shows one text field per index, labeled with its name and
     * colored by converting the Color3f back to an AWT Color, then prints the same list.
     */
    public static void main(String[] args) {
        ColorPalette cu = ColorPalette.getColorPalette();
        JFrame jf = new JFrame("Test colors");
        JTextField[] jtfs = new JTextField[cu.arraySize];
        jf.setLayout(new FlowLayout());
        for (int i = 0; i < jtfs.length; i++) {
            jtfs[i] = new JTextField(cu.colorNames[i]);
            jtfs[i].setBackground(cu.col3f[i].get());
            jf.add(jtfs[i]);
        }
        jf.setSize(100, 200);
        jf.setVisible(true);
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        System.out.print(cu.printAllColors());
    }
    public static ColorPalette getColorPalette(){
        return colorPalette;
    }
    /**
     * Returns the internal array itself, so a caller that stores into it changes what both
     * appearance getters return.
     */
    public Appearance[] getAppearances(){
        return appearances;
    }
}
