/*
 * Collects the public methods of a class into a list, leaving out those declared by Object, and
 * answers queries by filtering that list: setters (names starting with "set"), readers (as judged
 * by ReflectUtil), main methods, public or static methods, and setters grouped by parameter type.
 * Each query copies the stored Vector into an array through getMethods and gathers matches in a
 * fresh, empty MethodList, so the stored list changes only through the constructor and add.
 * Setters and readers are paired by the property name that getPropertyName derives from the method
 * name. Static helpers set a value by reflective invocation, and main uses them on a
 * TestAnnotation instance.
 */
package classUtils.reflection;

import bookExamples.collections.sortable.SortableVector;

import classUtils.annotation.TestAnnotation;

import java.awt.Color;
import java.awt.Image;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

import utils.PrintUtils;
import utils.StringUtils;

public class MethodList {
  /**
   * Holds Method objects in insertion order; the Vector is raw, so elementAt casts on read, and
   * add does not reject duplicates.
   */
  private java.util.Vector methods = new java.util.Vector();

  /**
   * getMethods returns public methods, inherited ones included; only those whose declaring class
   * is Object are dropped, so a toString overridden in cls is kept because its declaring class is
   * cls.
   */
  public MethodList(Class cls) {
    Method[] methodArray = cls.getMethods();
    for (int i = 0; i < methodArray.length; i++) {
      if (methodArray[i].getDeclaringClass()== java.lang.Object.class)
        continue;
      methods.addElement(methodArray[i]); // skip methods declared by Object
    }
  }

  public boolean hasMainMethod() {
    Method[] mainMethodArray = getMainMethods();
    return mainMethodArray.length != 0;
  }

  /**
   * Each test works on text or exact names: the toString text must contain "public" and "static",
   * the name must be exactly main, the return type's text must be "void", and the single
   * parameter's Class text must be "class [Ljava.lang.String;", which is String[]; a
   * main(String...) also matches because varargs compiles to String[].
   */
  public Method[] getMainMethods() {
    Method[] methodArray = getMethods();
    Vector mainMethods = new Vector();
    for (int i = 0; i < methodArray.length; i++) {
      Method m = methodArray[i];
      String methodString = m.toString();
      if (-1 == methodString.indexOf("public"))
        continue;
      if (-1 == methodString.indexOf("static"))
        continue;
      if (!m.getName().equals("main"))
        continue;
      String returnType = m.getReturnType().toString();
      if (!returnType.equals("void"))
        continue;
      // declared method is public, static, void, has name "main". Check parameters.
      Class[] params = m.getParameterTypes();
      if (params.length != 1)
        continue;
      Class firstParam = params[0];
      String argsArrayName = firstParam.toString();
      if (argsArrayName.equals("class [Ljava.lang.String;"))
        mainMethods.addElement(m);
    }
    Method[] mainMethodArray = new Method[mainMethods.size()];
    mainMethods.copyInto(mainMethodArray);
    return mainMethodArray;
  }

  /**
   * Empty list, used by the query methods as an accumulator for their matches.
   */
  public MethodList() {
  }

  /**
   * Returns the first reader whose property name equals the setter's, in getMethods order, or null
   * if none; setColor and getColor both yield "color" and so pair up.
   */
  public Method getReadMethod(Method setter) {
    String propertyName = getPropertyName(setter);
    Method[] readMethods = getReadMethods();
    for (int i = 0; i < readMethods.length; i++) {
      if (propertyName.equals(getPropertyName(readMethods[i])))
        return readMethods[i];
    }
    return null;
  }

  public static Method[] getPrimMethods(MethodList ml) {
    // given a MethodList, returns the write methods whose
    // parameters are all prim types or Strings. (wrappers are not prims)
    Method[] writeMethods = ml.getWriteMethods();
    Vector methodVector = new Vector();
    for (int i = 0; i < writeMethods.length; i++) {
      Method m1 = writeMethods[i];
      if (isAcceptableParamList(m1)) {
        methodVector.addElement(m1);
      }
    }
    Method[] newArray = new Method[methodVector.size()];
    methodVector.copyInto(newArray);
    return newArray;
  }

  /**
   * Matches by name and identical parameter types through the static equals, ignoring declaring
   * class and return type; returns the first matching position, or -1.
   */
  public int index(Method m1) {
    for (int i = 0; i < methods.size(); i++) {
      Method m2 = this.elementAt(i);
      if (equals(m1, m2))
        return i;
    }
    return -1;
  }

  /**
   * A method with no parameters passes, because the loop never runs and true is returned.
   */
  public static boolean isAcceptableParamList(Method m) {
    Class[] paramTypes = m.getParameterTypes();
    for (int i = 0; i < paramTypes.length; i++) {
      if (paramTypes[i].isPrimitive())
        continue;
      if (paramTypes[i].equals(String.class))
        continue;
      return false;
    }
    return true;
  }

  public Method[] getMethodsWithNArgs(int n) {
    // return all methods with N arguments.
    Method[] originals = this.getMethods();
    return getMethodsWithNArgs(originals, n);
  }

  /**
   * Keeps methods with exactly n parameters in their original order; n of zero selects no-argument
   * methods and a negative n matches nothing.
   */
  public static Method[] getMethodsWithNArgs(Method[] originals, int n) {
    MethodList ml = new MethodList();
    for (int i = 0; i < originals.length; i++) {
      Class[] params = originals[i].getParameterTypes();
      if (params.length == n)
        ml.add(originals[i]);
    }
    return ml.getMethods();

  }

  /**
   * Overloaded setters such as setSize(int) and setSize(Dimension) each add "size", so a name can
   * appear more than once; the array is sized by the setter count, which equals the number of
   * names added.
   */
  public String[] getPropertyNames() {
    Method[] methodList = getWriteMethods();
    SortableVector names = new SortableVector();
    for (int i = 0; i < methodList.length; i++) {
      names.addElement(getPropertyName(methodList[i]));
    }
    names.sort();
    String[] propertyNames = new String[methodList.length];
    names.copyInto(propertyNames);
    return propertyNames;
  }

  /**
   * Creates a property name from a Method read or write method.
   *
   * @param method Method with property name
   * @return String property name
   */
  public static String getPropertyName(Method method ) {
    String s = method.getName();
    // "set" and "get" lose three characters and "is" loses two, so isVisible becomes "Visible"
    // before the first letter is lowered; a name with none of these prefixes, such as toString, is
    // passed on whole.
    if (s.startsWith("set") || s.startsWith("get"))
      s = s.substring(3);
    else if (s.startsWith("is"))
      s = s.substring(2);
    StringBuffer sb = StringUtils.lowerCaseFirstLetter(s);
    return sb.toString();
  }

  /**
   * Checks if there is a reader for the same property
   *
   * @param m Method setter to check for reader
   * @return boolean
   */
  public boolean hasReadMethod(Method m) {
    // Pairing is by property name only, so any reader with that name counts whatever its return
    // type.
    Method[] readMethods = getReadMethods();
    String s = getPropertyName(m);
    for (int i = 0; i < readMethods.length; i++)
      if (s.equals(getPropertyName(readMethods[i])))
        return true;
    return false;
  }

  /**
   * Returns a list of all methods that have a reader AND writer
   *
   * @return Array of method readers/writers
   */
  public Method[] getReadWriteMethods() {
    // Returns the setters alone, not their readers, keeping each setter that has a reader with the
    // same property name; the local array hides the field of the same name.
    Method[] methods = getMethods();
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      if (isMutator(methods[i]) && this.hasReadMethod(methods[i]))
        ml.add(methods[i]);
    }
    return ml.getMethods();
  }

  /**
   * Mirror of getReadMethod: the first setter whose property name matches the given accessor's, or
   * null.
   */
  public Method getWriteMethod(Method accessor) {
    String propertyName = getPropertyName(accessor);
    Method[] writeMethods = getWriteMethods();
    for (int i = 0; i < writeMethods.length; i++) {
      if (propertyName.equals(getPropertyName(writeMethods[i])))
        return writeMethods[i];
    }
    return null;
  }

  public Method[] getWriteMethods() {
    Method[] methods = getMethods();
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (isMutator(method))
        ml.add(method);
    }
    return ml.getMethods();
  }

  /**
   * A pure name-prefix test; parameter count and return type are not checked, so any name
   * beginning with "set" counts.
   */
  public static boolean isMutator(Method method) {
    String s = method.getName();
    return s.startsWith("set");
  }

  /**
   * Static methods are detected by finding "static" anywhere in the toString text, which holds the
   * modifier list.
   */
  public Method[] getAllPublicStaticMethods() {
    Method[] methods = getAllPublicMethods();
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      String s = methods[i].toString();
      if (s.indexOf("static") != -1)
        ml.add(methods[i]);
    }
    return ml.getMethods();
  }

  public Method[] getAllPublicMethods() {
    Method[] methods = getMethods();
    return getPublicMethods(methods);
  }

  public Method[] getPublicReadMethods() {
    return this.getPublicMethods(getReadMethods());
  }

  /**
   * Method.toString begins with the modifiers, so startsWith("public") keeps public methods; lists
   * built by the Class constructor hold only public methods, so for them every method is kept.
   */
  public static Method[] getPublicMethods(Method[] methods) {
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      String s = methods[i].toString();
      if (s.startsWith("public"))
        ml.add(methods[i]);
    }
    return ml.getMethods();
  }

  /**
   * Return types are compared by exact equality, so a reader returning int is not matched by
   * Integer.class, nor one returning a subclass by its superclass.
   */
  public Method[] getReadMethods(Class c) {
    // return all methods which return the class specified.
    MethodList ml = new MethodList();
    Method[] mlBig = getReadMethods();
    for (int i = 0; i < mlBig.length; i++) {
      if (mlBig[i].getReturnType().equals(c))
        ml.add(mlBig[i]);
    }
    return ml.getMethods();
  }

  public Method[] getNumericReadMethods() {
    return this.getFilterList(new MethodFilter() {
      public boolean accept(Method m) {
        return ReflectUtil.isReadMethod(m) &&
            ReflectUtil.isNumeric(m.getReturnType());
      }
    });
  }

  /**
   * Accepts one-parameter write methods whose parameter is anything but String, primitives and all
   * other object types alike.
   */
  public Method[] getNonStringWriteMethods() {
    return this.getFilterList(new MethodFilter() {
      public boolean accept(Method m) {
        Class[] classes = m.getParameterTypes();
        if (classes.length != 1)
          return false;
        if (!ReflectUtil.isWriteMethod(m))
          return false;
        Class aClass = classes[0];
        if (aClass.equals(String.class))
          return false;
        return true;
      }
    });
  }

  public Method[] getStringWriteMethods(){
    return getFilterList(new MethodFilter() {
      public boolean accept(Method m) {
        Class[] classes = m.getParameterTypes();
        if (classes.length != 1)
          return false;
        if (!ReflectUtil.isWriteMethod(m))
          return false;
        Class aClass = classes[0];
        if (aClass.equals(String.class))
          return true;
        return false;

      }
    });
  }

  public Method[] getBooleanWriteMethods(){
    return getFilterList(new MethodFilter() {
      public boolean accept(Method m) {
        Class[] classes = m.getParameterTypes();
        if (classes.length != 1)
          return false;
        if (!ReflectUtil.isWriteMethod(m))
          return false;
        Class aClass = classes[0];
        if (aClass.equals(boolean.class))
          return true;
        return false;

      }
    });
  }



  /**
   * The parameter class must equal classOfInterest exactly, so boolean.class and Boolean.class
   * select different setters; getStringWriteMethods and getBooleanWriteMethods apply the same test
   * fixed to String and boolean.
   */
  public Method[] getWriteMethodsWithArg(final Class classOfInterest){
    return getFilterList(new MethodFilter() {
      public boolean accept(Method m) {
        Class[] classes = m.getParameterTypes();
        if (classes.length != 1)
          return false;
        if (!ReflectUtil.isWriteMethod(m))
          return false;
        Class aClass = classes[0];
        if (aClass.equals(classOfInterest))
          return true;
        return false;

      }
    });
  }

  /**
   * Applies the filter to each stored method in order and returns the accepted ones in a new
   * array, leaving the stored list unchanged.
   */
  public Method[] getFilterList(MethodFilter mf){
    Method[] methods = getMethods();
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (mf.accept(method))
        ml.add(method);
    }
    return ml.getMethods();
  }

  public Method[] getReadMethods() {
    Method[] methods = getMethods();
    MethodList ml = new MethodList();
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (ReflectUtil.isReadMethod(method))
        ml.add(method);
    }
    return ml.getMethods();
  }

  public boolean containedBy(Method m) {
    if (index(m) == -1)
      return false;
    return true;
  }

  /**
   * Copies into a fresh array, so callers that change the returned array do not alter the Vector.
   */
  private static Method[] getMethods(Vector methodVector) {
    Method[] methodArray = new Method[methodVector.size()];
    methodVector.copyInto(methodArray);
    return methodArray;
  }

  /**
   * The result runs parallel to getMethods, so index i holds the return type of method i.
   */
  public Class[] getReturnTypes() {
    Method[] methodList = getMethods();
    Class[] returnTypes = new Class[methodList.length];
    for (int i = 0; i < methodList.length; i++) {
      returnTypes[i] = methodList[i].getReturnType();
    }
    return returnTypes;
  }

  public Method[] getMethods() {
    return MethodList.getMethods(methods);
  }

  /**
   * Returns the candidates not already present by the static equals, printing each one left out;
   * with setX(int) stored, candidates setX(int) and setY(int) give just setY(int).
   */
  public Method[] filter(Method[] candidates) {
    MethodList ml = new MethodList();
    for (int i = 0; i < candidates.length; i++) {
      Method u = candidates[i];
      if (!containedBy(u))
        ml.add(u);
      else{
        System.out.println("// removed:" + u);
      }
    }
    return ml.getMethods();
  }

  public int size() {
    return methods.size();
  }

  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
   */
  public Method elementAt(int i) {
    return (Method) methods.elementAt(i);
  }

  public void add(Method m) {
    methods.addElement(m);
  }

  public void add(Method[] toAdd) {
    for (int i = 0; i < toAdd.length; i++) {
      methods.addElement(toAdd[i]);
    }
  }

  /**
   * A null on either side gives false, even when both are null; parameter classes are compared by
   * identity, and because return type and declaring class are ignored, an override equals the
   * method it overrides.
   */
  public static boolean equals(Method m1, Method m2) {
    if (m1 == null)
      return false;
    if (m2 == null)
      return false;
    if (!m1.getName().equals(m2.getName()))
      return false;
    Class[] p1 = m1.getParameterTypes();
    Class[] p2 = m2.getParameterTypes();
    if (p1.length != p2.length)
      return false;
    for (int i = 0; i < p1.length; i++) {
      if (p1[i] != p2[i])
        return false;
    }
    return true;
  }

  /**
   * getField finds only public fields, inherited ones included; setColor looks for a field named
   * "color", and a missing field gives false. The checks are printed to standard output as they
   * run.
   */
  public static boolean hasPublicTransientProperty(Class c, Method m) {
    try {
      // this tries to find a PUBLIC field by the name of this property
      // and returns true if the field is present and transient.
      System.out.println("checking:" + m.getName());
      String name = getPropertyName(m);
      System.out.println("prop:" + name);
      Field f = c.getField(name);
      boolean aTransient = Modifier.isTransient(f.getModifiers());
      System.out.println("isTransient=" + aTransient);
      return aTransient;
    }
    catch (NoSuchFieldException e) {
      return false;
    }
  }

  /**
   * Case-insensitive substring test: setFileName gives "fileName", lowered to "filename", which
   * contains "file".
   */
  public static boolean hasFileProperty(Method m) {
    String name = getPropertyName(m).toLowerCase();
    return name.indexOf("file") != -1;
  }

  public static boolean hasPasswordProperty(Method m) {
    String name = MethodList.getPropertyName(m).toLowerCase();
    return name.indexOf("password") != -1;
  }

  /**
   * The value is wrapped in a one-element argument array, so method must take one parameter that
   * accepts it; for primitive parameters invoke unwraps a boxed value, such as an Integer passed
   * to an int setter.
   */
  public static void setValue(Object o, Method method, Object value) throws IllegalAccessException,
      InvocationTargetException {
    Object[] methodArgs = new Object[1];
    methodArgs[0] = value;
    method.invoke(o, methodArgs);
  }

  /**
   * Sets the same value through every one-argument setter whose parameter class equals c.
   */
  private void setValues(Object ta, Object value, Class c) throws IllegalAccessException, InvocationTargetException {
    Method[] writeMethods = getWriteMethodsWithArg(c);
    for (int i=0;i<writeMethods.length;i++){
      setValue(ta,writeMethods[i],value);
    }
  }

  /**
   * Prints the setters found for each parameter type and the object's state, then sets every group
   * and prints the state again; primitive literals such as -10 are autoboxed, and invoke unboxes
   * them for primitive setters.
   */
  public static void main(String[] args) throws InvocationTargetException,
      IllegalAccessException {
    TestAnnotation ta = new TestAnnotation();
    MethodList ml = new MethodList(ta.getClass());
    System.out.println("--->StringWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(String.class));
    System.out.println("--->intWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(int.class));
    System.out.println("--->floatWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(float.class));
    System.out.println("--->doubleWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(double.class));
    System.out.println("--->BooleanWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(boolean.class));
    System.out.println("--->ColorWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(Color.class));
    System.out.println("--->ImageWriteMethods...");
    PrintUtils.print(ml.getWriteMethodsWithArg(Image.class));
    PrintUtils.printReflection(ta);

    ml.setValues(ta,-10,int.class);
    ml.setValues(ta,"OMG",String.class);
    ml.setValues(ta,3.1415f,float.class);
    ml.setValues(ta,2.718281828459045,double.class);
    ml.setValues(ta,Color.GREEN,java.awt.Color.class);
    ml.setValues(ta,false,boolean.class);
    PrintUtils.printReflection(ta);

  }
}
