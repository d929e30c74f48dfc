/*
 * Flow-control choices for a serial port, each built by OR-ing bit flags with one bit per method
 * and direction. equals compares the combined ints, so each constant must keep a distinct
 * combination. getFlowControlBeans lists the five choices in a fixed order.
 */
package serialPort.beans;

import java.io.Serializable;

public final class FlowControlBean implements Serializable{
	private String name;
	private int intValue;
	
	/**
	 * The flags are powers of two, so any in/out combination ORs into a unique value.
	 */
	private static final int FLOWCONTROL_NONE = 0;
	private static final int FLOWCONTROL_RTSCTS_IN = 1;
	private static final int FLOWCONTROL_RTSCTS_OUT = 2;
	private static final int FLOWCONTROL_XONXOFF_IN = 4;
	private static final int FLOWCONTROL_XONXOFF_OUT = 8;	

	public static final FlowControlBean NONE=new FlowControlBean("None",FLOWCONTROL_NONE);
	/**
	 * The combined values are NONE 0, RTS_CTS 1|2 = 3, XON_XOFF 4|8 = 12, XON_XOFF_IN_RTS_CTS_OUT
	 * 4|2 = 6, and RTS_CTS_IN_XON_XOFF_OUT 1|8 = 9.
	 */
	public static final FlowControlBean RTS_CTS=new FlowControlBean("RTS/CTS in and out",FLOWCONTROL_RTSCTS_IN|FLOWCONTROL_RTSCTS_OUT);
	public static final FlowControlBean XON_XOFF=new FlowControlBean("XOn/XOff in and out",FLOWCONTROL_XONXOFF_IN|FLOWCONTROL_XONXOFF_OUT);
	public static final FlowControlBean XON_XOFF_IN_RTS_CTS_OUT=new FlowControlBean("XOn/XOff in, RTS/CTS out",FLOWCONTROL_XONXOFF_IN|FLOWCONTROL_RTSCTS_OUT);
	public static final FlowControlBean RTS_CTS_IN_XON_XOFF_OUT=new FlowControlBean("RTS/CTS in, XOn/XOff out",FLOWCONTROL_RTSCTS_IN|FLOWCONTROL_XONXOFF_OUT);

	/**
	 * Returned as the array itself, so the order here is the order callers see.
	 */
	private static FlowControlBean[] flowControlBeans={NONE, RTS_CTS, XON_XOFF, XON_XOFF_IN_RTS_CTS_OUT, RTS_CTS_IN_XON_XOFF_OUT};

	private FlowControlBean(String name,int intValue){
		this.name=name;
		this.intValue=intValue;
	}

	
	public String toString(){
		return name;
	}

	public boolean equals(Object o){
		return this.getIntValue()==((FlowControlBean)o).getIntValue();
	}
	
	public String getName(){
		return name;
	}

	public int getIntValue(){
		return intValue;
	}
	
	public static FlowControlBean[] getFlowControlBeans(){
		return flowControlBeans;
	}
}
