/*
 * Holds three strings and renders them as one line, with each label written directly after the
 * previous value and no separator.
 */
package unnamed;

public final class AddressRecord {
	
	private String address, path, name; 
	
	public AddressRecord(String address, String path, String name, String extra) {
		this.address = address; 
		this.path = path; 
		this.name = name; 
	}
	
	public final String toString() {
		StringBuffer buff = new StringBuffer(); 
		buff.append("ĐỊA CHỈ: ");
		buff.append(address);
		buff.append("ĐƯỜNG DẪN: ");
		buff.append(path);
		buff.append("TÊN: ");
		buff.append(name);
		
		return buff.toString();
	}
}
