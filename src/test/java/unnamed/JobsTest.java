/*
 * These JUnit tests each launch the MIDlet through Host and check one job a user can do: launch
 * counting, the trial cutoff, the boost and its log, the settings form and its record, activation
 * against a local HTTP server, and exit. They wait on screen titles rather than fixed sleeps,
 * because the host switches screens asynchronously. Results are checked in the record stores and
 * the MIDlet's private fields. Fixed labels are compared literally; where a label depends on the
 * loaded settings, the test reads it from the MIDlet's fields instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * One test a job, each through the MIDlet as the host runs it.
 */
public class JobsTest {

	/** Nothing listens there: the jobs that don't activate never call it. */
	static final String NOWHERE = "http://localhost:1/activate";

	@Test
	public void startCountsTheLaunchAndShowsTheMenu() throws Exception {
		MIDlet midlet = Host.start(NOWHERE);
		List menu = (List) Host.waitFor(midlet, "memup", 5000);
		assertEquals("Hack", menu.getString(0));
		assertEquals(Host.field(midlet, "settingsLabel"), menu.getString(1));
		// The register command is on the menu only while the MIDlet is not activated, so a fresh
		// start must show it.
		assertNotNull(Host.command(menu, "Đăng ký"));
		// MUSettings20-style stores aside, MemUpUseTime holds one record with the launch count: 1
		// after the first start, and each restart adds one.
		assertEquals("[1]", Host.records("MemUpUseTime").toString());
		Host.restart(midlet);
		assertEquals("[2]", Host.records("MemUpUseTime").toString());
	}

	@Test
	public void theTenthLaunchShowsTheTrialScreen() throws Exception {
		MIDlet midlet = Host.start(NOWHERE);
		// Eight restarts bring the count to nine launches, all still showing the menu.
		for (int launch = 2; launch <= 9; launch++) {
			midlet = Host.restart(midlet);
		}
		// The ninth launch's menu must be showing before the tenth restart, which must show
		// GameScreen, a Form, instead of the List menu.
		Host.waitFor(midlet, "memup", 5000);
		midlet = Host.restart(midlet);
		assertTrue(Host.waitFor(midlet, "Đăng ký", 5000) instanceof Form);
	}

	@Test
	public void hackRunsTheBoostAndLogsIt() throws Exception {
		MIDlet midlet = Host.start(NOWHERE);
		List menu = (List) Host.waitFor(midlet, "memup", 5000);
		// Selecting index 0 and firing SELECT_COMMAND mirrors picking the first entry, which
		// MenuScreen routes to boost.
		menu.setSelectedIndex(0, true);
		Host.fire(menu, List.SELECT_COMMAND);
		// The boost form is titled with the quick-boost label, which at this start equals the
		// menu's first entry.
		Form form = (Form) Host.waitFor(midlet, "Hack", 5000);
		// The hide command shows the menu while the boost goes on.
		Host.press(form, (String) Host.field(midlet, "hideLabel"));
		Host.waitFor(midlet, "memup", 5000);
		// The boost runs on its own thread, so this polls for up to 60 s until the result item at
		// index 1 exists.
		long end = System.currentTimeMillis() + 60000;
		while (form.size() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		String result = ((StringItem) form.get(1)).getText();
		// The middle part matches formatNumber output such as 1,234,567 and a negative figure such
		// as -4,096, since the freed amount can be below zero.
		assertTrue(result, Pattern.matches(Pattern.quote((String) Host.field(midlet, "successLabel"))
				+ " -?\\d{1,3}(,\\d{3})* B " + Pattern.quote(Host.field(midlet, "triggerLabel") + " Hack"), result));
		// Vector.toString gives [a]; joining the three vectors with | and stripping the brackets
		// builds the one record MULog should hold after one boost. For example, names [300000],
		// tags [1200000] and details [Hack] give [300000|1200000|Hack].
		String entry = Host.field(midlet, "names") + "|" + Host.field(midlet, "tags") + "|" + Host.field(midlet, "details");
		assertEquals("[" + entry.replaceAll("[\\[\\]]", "") + "]", Host.records("MULog").toString());

		MIDlet next = Host.restart(midlet);
		// The new instance must load the same three vectors back from MULog.
		assertEquals(Host.field(midlet, "names"), Host.field(next, "names"));
		assertEquals(Host.field(midlet, "tags"), Host.field(next, "tags"));
		assertEquals(Host.field(midlet, "details"), Host.field(next, "details"));
	}

	@Test
	public void settingsShowTheirGroupsAndSaveTheRecord() throws Exception {
		MIDlet midlet = Host.start(NOWHERE);
		Form form = openSettings(midlet);
		ItemStateListener listener = (ItemStateListener) form;
		ChoiceGroup advanced = (ChoiceGroup) form.get(1);
		ChoiceGroup toggle = (ChoiceGroup) form.get(2);
		// Per the assertion messages, the form starts with just the image, advanced and toggle
		// items.
		assertEquals(3, form.size());
		advanced.setSelectedIndex(0, true);
		listener.itemStateChanged(advanced);
		// Checking advanced inserts eight groups between it and toggle, so there are 3 + 8 = 11
		// items.
		assertEquals("image, advanced, 8 groups, toggle", 11, form.size());
		toggle.setSelectedIndex(0, true);
		listener.itemStateChanged(toggle);
		// Turning the toggle on shows five groups instead and clears advanced, so there are 3 + 5
		// = 8 items.
		assertEquals("image, advanced, toggle, 5 groups", 8, form.size());
		assertTrue(!advanced.isSelected(0));
		toggle.setSelectedIndex(0, false);
		listener.itemStateChanged(toggle);
		assertEquals(3, form.size());
		advanced.setSelectedIndex(0, true);
		listener.itemStateChanged(advanced);
		((ChoiceGroup) form.get(2)).setSelectedIndex(1, true);
		((ChoiceGroup) form.get(3)).setSelectedIndex(2, true);

		// Before saving, items 2 and 3 are the first two advanced groups, and their choices 1 and
		// 2 become the record's first two fields. On reload these give the changed quick-boost
		// label and logLength 10.
		Host.press(form, "Save");
		Alert alert = (Alert) Display.getDisplay(midlet).getCurrent();
		assertEquals(Host.field(midlet, "restartMsg"), alert.getString());
		Host.waitFor(midlet, "memup", 5000);
		// The settings record is one string of 13 fields joined by |.
		assertEquals("[1|2|1|0|2|0|0|0|0|0|1|1|0]", Host.records("MUSettings20").toString());

		midlet = Host.restart(midlet);
		List menu = (List) Host.waitFor(midlet, "memup", 5000);
		assertEquals("Schnell Boost", menu.getString(0));
		assertEquals(Integer.valueOf(10), Host.field(midlet, "logLength"));
		// This command is found by its label in the language just loaded; it rewrites MUSettings20
		// to the different 13 fields asserted next.
		Host.press(openSettings(midlet), "Vorgabe");
		assertEquals("[0|1|0|2|0|0|0|0|0|1|1|0|1]", Host.records("MUSettings20").toString());
	}

	private static Form openSettings(MIDlet midlet) throws Exception {
		List menu = (List) Host.waitFor(midlet, "memup", 5000);
		menu.setSelectedIndex(1, true);
		Host.fire(menu, List.SELECT_COMMAND);
		// The settings form is waited for by the menu's second entry, the title it shows.
		return (Form) Host.waitFor(midlet, menu.getString(1), 5000);
	}

	@Test
	public void theActivationStandInRefuses() throws Exception {
		// Runs the server's source in a child JVM with port 0, so the system picks a free port;
		// the first line it prints carries the URL.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/ActivationServer.java", "0").start();
		try {
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			String url = line.substring(line.indexOf("http"));
			MIDlet midlet = Host.start(url);
			StringItem status = activate(midlet);
			// /activate answers with header rc F, so the form's status item must carry the failure
			// label and invalidCodeMsg.
			assertEquals("Thất bại.", status.getLabel());
			assertEquals(Host.field(midlet, "invalidCodeMsg"), status.getText());
			Host.press(Display.getDisplay(midlet).getCurrent(), "Trở lại");
			Host.waitFor(midlet, "memup", 5000);

			// A second MIDlet aimed at another path gets 404, which the form reports with the code
			// in brackets.
			midlet = Host.start(url.replace("/activate", "/elsewhere"));
			assertEquals("CẢNH BÁO: Không tìm thấy địa chỉ [404] ", activate(midlet).getText());
		} finally {
			// The child JVM is stopped even when an assertion fails, which frees its port.
			server.destroy();
		}
	}

	/**
	 * Fires the menu's activate command and waits for the form's Back command, which ends the try.
	 */
	private static StringItem activate(MIDlet midlet) throws Exception {
		Host.press(Host.waitFor(midlet, "memup", 5000), "Đăng ký");
		Displayable form = Host.waitFor(midlet, "Kích hoạt", 5000);
		long end = System.currentTimeMillis() + 30000;
		// Polls every 200 ms for up to 30 s; on timeout it still returns item 1, and the caller's
		// assertion then shows what it holds.
		while (Host.command(form, "Trở lại") == null && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		return (StringItem) ((Form) form).get(1);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MIDlet midlet = Host.start(NOWHERE);
		Host.press(Host.waitFor(midlet, "memup", 5000), "Thoát ra");
		// After the MIDlet ends, the host returns to its launcher, which becomes the current
		// MIDlet.
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
