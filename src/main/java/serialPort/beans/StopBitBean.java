/*
 * A fixed set of three stop-bit settings, each with a display name and an int code. The private
 * constructor means no others can be made with new.
 */
package serialPort.beans;

import java.io.Serializable;

public final class StopBitBean implements Serializable{
	private String name;
	private int intValue;
	
	public static final StopBitBean STOP_BIT_1=new StopBitBean("1",1);
	public static final StopBitBean STOP_BIT_2=new StopBitBean("2",2);
	public static final StopBitBean STOP_BIT_1_5=new StopBitBean("1.5",3);

	private StopBitBean(String name,int intValue){
		this.name=name;
		this.intValue=intValue;
	}

	public String toString(){
		return name;
	}

	public int getIntValue(){
		return intValue;
	}

	public boolean equals(Object o){
		// Comparing by code keeps a deserialized copy equal to its constant, since deserializing
		// builds a new object.
		return this.getIntValue()==((StopBitBean)o).getIntValue();
	}
}
