/*
 * Parity settings as named constants, with NONE 0, ODD 1 and EVEN 2; equals compares those ints.
 */
package serialPort.beans;

import java.io.Serializable;

public final class ParityBean implements Serializable{
	private String name;
	private int intValue;
	
	public static final ParityBean ODD=new ParityBean("ODD",1);
	public static final ParityBean EVEN=new ParityBean("EVEN",2);
	public static final ParityBean NONE=new ParityBean("NONE",0);
	
	/**
	 * The array order ODD, EVEN, NONE is the order getInstances hands to callers.
	 */
	private static ParityBean[] instances={ODD,EVEN,NONE};

	private ParityBean(String name,int intValue){
		this.name=name;
		this.intValue=intValue;
	}

	public String toString(){
		return name;
	}

	public String getName(){
		return name;
	}
	
	public int getIntValue(){
		return intValue;
	}

	public boolean equals(Object o){
		return this.getIntValue()==((ParityBean)o).getIntValue();
	}
	
	public static ParityBean[] getInstances() {
		return instances;
	}
}
