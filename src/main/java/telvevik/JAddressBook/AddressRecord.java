package telvevik.JAddressBook;

import java.io.Serializable;

/** One entry of the address book: a name, a postal address and a phone number. */
public class AddressRecord implements Serializable {
	private String name;
	private String address;
	private String dial1;

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDial1(String dial1) {
		this.dial1 = dial1;
	}

	public String toString() {
		return name + "\n" + address + (dial1 == null ? "" : "\n" + dial1);
	}
}
