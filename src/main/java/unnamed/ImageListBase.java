/*
 * Base for image-list widgets: it takes a non-null image array and passes the ScreenSize-derived
 * bounds to ScreenWidget.
 */
package unnamed;

import javax.microedition.lcdui.Image;

abstract public class ImageListBase extends ScreenWidget
{
	// Danh sach cac hinh anh 
    Image[] frames;
	//  So luong hinh anh
	int columns;
	// Chi so lua chon 
	int selectedIndex;
	/**
	 * phuong thuc khoi tao 
	 * @param frames Danh sach hinh anh
	 * @param points Danh sach diem 
	 */
	public ImageListBase(Image[] frames, String[][] points)
	{
		super(0, 
		        45, 
			  ScreenSize.width, 
			  ScreenSize.height - 20); 
		// Ghi lai danh sach hinh anh 
		if (frames == null) {
			throw new NullPointerException("Không có đối tượng");
		}
		
		this.frames = frames;
		// Holds the image count, so with five frames this is 5.
		this.columns = frames.length;
	}	
}
