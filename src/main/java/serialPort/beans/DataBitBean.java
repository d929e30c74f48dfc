/*
 * Serial data-bit sizes 5 to 8 as named constants with display names, and equals compares bit
 * counts.
 */
package serialPort.beans;

import java.io.Serializable;

public final class DataBitBean implements Serializable {
	private String name;
	private int intValue;

	public static final DataBitBean DATA_BIT_5=new DataBitBean("5",5);
	public static final DataBitBean DATA_BIT_6=new DataBitBean("6",6);
	public static final DataBitBean DATA_BIT_7=new DataBitBean("7",7);
	public static final DataBitBean DATA_BIT_8=new DataBitBean("8",8);
	
	/**
	 * The constructor is public, so other sizes can exist outside this list.
	 */
	private static DataBitBean[] instances={DATA_BIT_5,DATA_BIT_6,DATA_BIT_7,DATA_BIT_8};
	
	public DataBitBean(String name,int intValue){
		this.name=name;
		this.intValue=intValue;
	}
	
	public String toString(){
		return name;
	}

	/**
	 * Casts without a check, so a null or a foreign type throws an exception instead of returning
	 * false.
	 */
	public boolean equals(Object o){
		return this.getIntValue()==((DataBitBean)o).getIntValue();
	}

	public String getName(){
		return name;
	}

	public int getIntValue(){
		return intValue;
	}

	public static DataBitBean[] getInstances() {
		return instances;
	}
}
