/*
 * These are test helpers that launch the MIDlet under MicroEmulator, wait for and drive its
 * screens, read its private fields, and read or replace its record stores. start must come first:
 * it writes the JAD and boots the headless host, and every other helper reaches that host through
 * MIDletBridge or Display. restart keeps the same stores, so store contents carry over between
 * launches within one test. Commands are found by label and handed straight to the screen's
 * listener, with no key events.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host, with a JAD of the test's own, and drives its
 * screens the way the host does. The MIDlet's classes come from the host's own class loader, so
 * they are reached through the javax.microedition types and reflection.
 */
final class Host {

	static MIDlet start(String activationUrl) throws Exception {
		// The JAD names the MIDlet class and supplies Activation-URL, the one property a test
		// varies; the file is deleted when the JVM exits.
		File jad = File.createTempFile("memup", ".jad");
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: memup,,unnamed.memup\nMIDlet-Name: memup\nMIDlet-Vendor: unnamed\n"
				+ "MIDlet-Version: 1.0\nActivation-URL: " + activationUrl + "\n");
		out.close();
		// The --rms memory option keeps record stores in memory rather than in files.
		Headless.main(new String[] {"--rms", "memory", "unnamed.memup", "--propertiesjad", jad.getPath()});
		// The MIDlet is read back through MIDletBridge because its class lives in the host's
		// loader.
		return MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Ends the MIDlet and starts it again in the same host, with the same record stores, as the
	 * launcher's Start does.
	 */
	static MIDlet restart(MIDlet midlet) {
		// The old instance ends before initMIDlet(true) creates the new one that is returned.
		midlet.notifyDestroyed();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Waits for setCurrent, which the host carries out asynchronously.
	 */
	static Displayable waitFor(MIDlet midlet, String title, long millis) throws Exception {
		// Polls every 50 ms until the current screen's title equals title; with millis 5000 that
		// is about 100 checks before the AssertionError naming the title actually shown.
		long end = System.currentTimeMillis() + millis;
		Displayable d = Display.getDisplay(midlet).getCurrent();
		// A null screen counts as not yet shown, since the host may not have set any Displayable.
		while (d == null || !title.equals(d.getTitle())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no screen " + title + ", but " + (d == null ? null : d.getTitle()));
			}
			Thread.sleep(50);
			d = Display.getDisplay(midlet).getCurrent();
		}
		return d;
	}

	/**
	 * Fires the screen's command with this label, as the host does when its soft key is pressed.
	 */
	static void press(Displayable screen, String label) throws Exception {
		Command c = command(screen, label);
		if (c == null) {
			throw new AssertionError("no command " + label + " on " + screen.getTitle());
		}
		fire(screen, c);
	}

	static void fire(Displayable screen, Command c) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommandListener");
		// Reached by reflection with setAccessible, so this works whatever access the host's
		// Displayable gives the method. The listener is then called on the test's thread, so
		// commandAction has finished when fire returns, though any setCurrent it made may not show
		// yet.
		m.setAccessible(true);
		((CommandListener) m.invoke(screen)).commandAction(c, screen);
	}

	static Command command(Displayable screen, String label) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		// The screen's commands come back as a Vector; the first with an equal label wins, and
		// null means none matched.
		Vector commands = (Vector) m.invoke(screen);
		for (int i = 0; i < commands.size(); i++) {
			if (((Command) commands.elementAt(i)).getLabel().equals(label)) {
				return (Command) commands.elementAt(i);
			}
		}
		return null;
	}

	static Object field(MIDlet midlet, String name) throws Exception {
		// getDeclaredField sees only fields declared on the MIDlet's own class; primitive values
		// come back boxed, an int as Integer.
		Field f = midlet.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(midlet);
	}

	/**
	 * The store's records, each read as the program writes them: one writeUTF string.
	 */
	static Vector records(String store) throws Exception {
		// Opening with true creates the store if it is absent, so a store never written reads as
		// an empty Vector.
		RecordStore r = RecordStore.openRecordStore(store, true);
		// A null filter and comparator enumerate every record, in no order that MIDP guarantees.
		RecordEnumeration e = r.enumerateRecords(null, null, false);
		Vector texts = new Vector();
		while (e.hasNextElement()) {
			// Each record must hold exactly one writeUTF payload: a two-byte length followed by
			// modified UTF-8.
			texts.addElement(new DataInputStream(new ByteArrayInputStream(e.nextRecord())).readUTF());
		}
		r.closeRecordStore();
		return texts;
	}

	/**
	 * Replaces the store's records with these texts.
	 */
	static void write(String store, String[] texts) throws Exception {
		try {
			// Deleting first drops all old records; the exception when the store is missing is
			// ignored.
			RecordStore.deleteRecordStore(store);
		} catch (Exception e) {
		}
		RecordStore r = RecordStore.openRecordStore(store, true);
		for (int i = 0; i < texts.length; i++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Each text becomes one record in array order, in the encoding that records reads
			// back.
			new DataOutputStream(bytes).writeUTF(texts[i]);
			r.addRecord(bytes.toByteArray(), 0, bytes.size());
		}
		r.closeRecordStore();
	}
}
