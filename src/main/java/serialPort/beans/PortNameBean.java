/*
 * Wraps each serial port name reported by CommPortUtils in a bean. The list is built once, at
 * class load. equals compares names and also treats two null names as equal.
 */
package serialPort.beans;

import java.io.Serializable;

import serialPort.CommPortUtils;

import utils.PrintUtils;

public final class PortNameBean implements Serializable{
	private String name;
	private static PortNameBean[] instances;

	static{
		instances=getPortNameBeans();
	}
	
	private static PortNameBean[] getPortNameBeans(){
		CommPortUtils comm = CommPortUtils.getCommPortUtils();
		String[] commPortNames = comm.getCommPortNames();
		// With no ports reported, this yields an empty array.
		PortNameBean[] beans = new PortNameBean[commPortNames.length];
		for (int i=0;i<commPortNames.length;i++){
			beans[i]=new PortNameBean(commPortNames[i]);
		}
		return beans;
	}
	
	public boolean equals(Object o){
		String otherName=((PortNameBean)o).getName();
		// The == test covers identical references, including both null; otherwise a non-null name
		// is compared with equals.
		return this.getName()==otherName || (this.getName()!=null && this.getName().equals(otherName));
	}
	
	public PortNameBean(String name){
		this.name=name;
	}
	
	public static void main(String[] args){
		PrintUtils.print(PortNameBean.getPortNameBeans());
	}

	public String toString(){
		return name;
	}

	public String getName(){
		return name;
	}

	public static PortNameBean[] getInstances() {
		return instances;
	}	
}
