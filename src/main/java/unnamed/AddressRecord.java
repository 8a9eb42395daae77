package unnamed;

public final class AddressRecord {
	
	private String address, region, name; 
	
	public AddressRecord(String address, String region, String name, String extra) {
		this.address = address; 
		this.region = region; 
		this.name = name; 
	}
	
	public final String toString() {
		StringBuffer buff = new StringBuffer(); 
		buff.append("ĐỊA CHỈ: ");
		buff.append(address);
		buff.append("ĐƯỜNG DẪN: ");
		buff.append(region);
		buff.append("TÊN: ");
		buff.append(name);
		
		return buff.toString();
	}
}
