/*
 * Runs an activation request on its own thread and reports progress on a form that holds a gauge
 * and a status line. The constructor builds and shows the form at once, so the caller only needs
 * to start the thread afterwards. run fetches the URL, reads the rc header and paces each stage
 * with two-second sleeps. When the response is 200 and rc is S, it recreates the use-time store
 * with level 1000 and removes the activate command from the main menu. Every ending adds the
 * listener's back command, and only success also switches that listener to mode 1.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

final class ActivationThread extends Thread {

	
	private int gaugeMax = 6;

	private Form form;

	private Gauge progressGauge;

	private StringItem statusItem = new StringItem("Đang thiết lập..", "", 0);

	private boolean stopped = false;

	
	private memup midlet; 
	
	/**
	 * The URL that is contacted to activate the application.
	 */
	private String url; 

	private NavigationListener listener;

	public ActivationThread(NavigationListener navigation, memup midlet, String url,
		NavigationListener listener) {
		this.midlet = midlet; 
		this.url = url;
		this.listener = listener;

		form = new Form("Kích hoạt");
		progressGauge = new Gauge("", false,
			gaugeMax, 0);
		form.append(progressGauge);
		form.append(statusItem);
		// Commands on this form, including the back command added at the end of run, go to the
		// listener, which picks the next screen from its mode.
		form.setCommandListener(listener);

		midlet.display.setCurrent(form);	}
	
	
	public final void run() {
		HttpConnection conn = null; 
		// Stays -1 if opening the connection or reading the code throws, so the failure text then
		// reports code -1.
		int response = -1;
		try {
			conn = (HttpConnection)Connector.open(url);
			response = conn.getResponseCode();
			// Only the rc header affects the outcome; the other header reads discard their
			// results.
			String rc = conn.getHeaderField("rc");
			conn.getHeaderField("re");
			conn.getHeaderField(5);
			conn.getHeaderField(6);

			Thread.sleep(2 * 1000);
			if (updateStatus("Kết nối đến máy chủ..", 2)) {
				return;
			}

			// if ok
			if (response == 200) {

				if (rc != null && rc.equals("S")) {
					/**
					 * Success.
					 */
					Thread.sleep(2 * 1000);
					if (updateStatus("Đang kích hoạt..", 4)) {
						return;
					}

					/**
					 * code cho viec kich hoat. 
					 * 
					 */

					// xoa file master
					deleteStore(midlet.useTimeStoreName);

					// tao lai .
					midlet.useTimeStore = openStore(midlet.useTimeStoreName);

					// The two preceding calls delete the store and then reopen it with create
					// enabled, so this decimal string lands in an empty store; if reopening fails
					// the field holds null.
					String level = Integer.toString(1000); 
					midlet.saveUseTime(level);
					// With the activate command removed, the main menu no longer offers activation
					// after success.
					midlet.mainMenu.removeCommand(midlet.mainMenu.activateCommand);

					Thread.sleep(2 * 1000);
					updateStatus("Hoàn tất!", gaugeMax);
					statusItem.setText(midlet.registeredMsg); 
					form.addCommand(listener.backCommand);

					// Mode 1 makes the back command lead to the main menu.
					NavigationListener.setMode(listener, 1);
				}
				else {
					// Any 200 response whose rc header is missing or is not exactly S ends here
					// with the invalid-code message.
					Thread.sleep(2 * 1000);
					if (updateStatus("Đang kích hoạt..", 4)) {
						return;
					}
						
					Thread.sleep(2 * 1000);
					updateStatus("Thất bại.", gaugeMax);
					statusItem.setText(midlet.invalidCodeMsg);
					form.addCommand(listener.backCommand);
				}
			} else {

				Thread.sleep(2 * 1000);
				if (updateStatus("Thử lại kết nối..", 4)) {
					return;
				}
				
				
				// Codes not listed in the switch keep this text: 403 keeps it, 302 falls through
				// to the server error text, and 404 gets the not-found text.
				String diagnosis =  "Thất bại khi kết nối đến máy chủ.";

				/**
				 * The message depends on the response code: 404 means
				 * the address was not found, 30x and 50x codes are
				 * reported as a server error, anything else as a
				 * failed connection.
				 */
				switch(response) {
					case 404:
						/**
						 * Tell the user that something is wrong with the 
						 * request URL that we are using. 
						 */
						diagnosis = "CẢNH BÁO: Không tìm thấy địa chỉ [" + Integer.toString(response) + "] ";

						break;

					case 301:
					case 302:
					case 303:
						
						
					case 500:
					case 501:
					case 502:
					case 504:
					case 505:
						diagnosis = "CẢNH BÁO: Lỗi tại máy chủ [" + Integer.toString(response) + "] ";
						break;
						
					default:
						break;
				}
				Thread.sleep(2 * 1000);
				updateStatus("Thất bại.", gaugeMax);
				statusItem.setText(diagnosis);
				form.addCommand(listener.backCommand);
			}
		} catch (Exception e) {
			// Reached from any failure in the try block, including an interrupted sleep, and shown
			// at once without the pacing delay.
			String diagnosis =  "Hoạt động bị chặn lại do bất ngờ bị gián đoạn: "  +
				e.toString() + 
				"Lỗi mã: " + Integer.toString(response);

			updateStatus("Thất bại.", gaugeMax);
			statusItem.setText(diagnosis);
			form.addCommand(listener.backCommand);
		} finally {
			// A failure while closing replaces whatever result the try or catch block displayed
			// with the generic connection failure text.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				String diagnosis =  "Thất bại khi kết nối đến máy chủ.";

				updateStatus("Thất bại.", gaugeMax);
				statusItem.setText(diagnosis);
				form.addCommand(listener.backCommand);
			}
		}
	}

	/**
	 * @param status 
	 * @param step the step in the gauge (0-6)
	 * @return true if the thread should discontinue working.
	 */
	private boolean updateStatus(String status, int step) {
		progressGauge.setValue(step);
		statusItem.setLabel(status); 
	    // Returns false in every case, so each caller's early-return check falls through and the
	    // sequence runs to its end.
	    return false;
	}
	
	/**
	 * Opens the named store, creating it if absent, and yields null on any failure.
	 */
	private static RecordStore openStore(String n) {
		try {
			return RecordStore.openRecordStore(n, true);
		}
		catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Any failure, such as the store not existing, is ignored.
	 */
	private static void deleteStore(String n) {
		try {
			RecordStore.deleteRecordStore(n);
		}
		catch (Exception e) {
		}
	}

}
