/*
 * Tests the lower-level rules through the running MIDlet and a few classes used directly. They
 * cover how a stored settings record maps onto the MIDlet's fields, how many log entries load,
 * memup.formatNumber's comma grouping, ImageListBase's null check and AddressRecord's text. Stores
 * are written with Host.write before a restart, so the new instance reads them when it starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest {

	@Test
	public void theSettingsRecordSetsItsFieldsAndACutRecordKeepsTheRest() throws Exception {
		MIDlet midlet = Host.start(JobsTest.NOWHERE);
		// The record has 14 pipe-separated fields against the usual 13, so the last field read
		// keeps the remainder, 0|x.
		Host.write("MUSettings20", new String[] {"0|2|0|3|1|0|1|0|0|0|0|0|0|x"});
		midlet = Host.restart(midlet);
		// Codes map to values rather than being stored literally: this record yields logLength 10,
		// a one-hour timerMillis of 3,600,000 and warnLowPercent 10.
		assertEquals(Integer.valueOf(10), Host.field(midlet, "logLength"));
		assertEquals(Long.valueOf(3600000L), Host.field(midlet, "timerMillis"));
		assertEquals(Long.valueOf(10L), Host.field(midlet, "warnLowPercent"));
		assertEquals(Boolean.FALSE, Host.field(midlet, "warnEnabled"));
		assertEquals("the last field takes the rest", "0|x", Host.field(midlet, "disableStampCode"));

		// A three-field record is still accepted: the absent fields fall back to NA, code 0 gives
		// logLength 0, and language code 1 still switches the labels.
		Host.write("MUSettings20", new String[] {"1|0|2"});
		midlet = Host.restart(midlet);
		assertEquals("1", Host.field(midlet, "languageCode"));
		assertEquals(Integer.valueOf(0), Host.field(midlet, "logLength"));
		assertEquals("NA", Host.field(midlet, "trialTimesCode"));
		assertEquals("NA", Host.field(midlet, "disableStampCode"));
		assertEquals("the labels still follow the language", "Schnell Boost", Host.field(midlet, "quickBoostLabel"));
	}

	@Test
	public void theLogLoadsNoMoreThanLogLengthEntries() throws Exception {
		MIDlet midlet = Host.start(JobsTest.NOWHERE);
		// Seven stored entries load as five, the logLength in force at this launch.
		Host.write("MULog", new String[] {"1|a|x", "2|b|x", "3|c|x", "4|d|x", "5|e|x", "6|f|x", "7|g|x"});
		midlet = Host.restart(midlet);
		assertEquals(5, ((java.util.Vector) Host.field(midlet, "names")).size());
	}

	@Test
	public void formatNumberGroupsDigitsByThree() {
		assertEquals("999", memup.formatNumber("999"));
		assertEquals("1,000", memup.formatNumber("1000"));
		assertEquals("14,612,584", memup.formatNumber("14612584"));
		assertEquals("1,234,567,890", memup.formatNumber("1234567890"));
		assertEquals("1,234,567,890,123", memup.formatNumber("1234567890123"));
		// Commas go every three digits from the right for up to five groups; at sixteen digits the
		// leading group keeps four: 1234567890123456 becomes 1234,567,890,123,456.
		assertEquals("past five groups the first takes the rest", "1234,567,890,123,456",
				memup.formatNumber("1234567890123456"));
	}

	@Test
	public void anImageListNeedsItsFrames() {
		try {
			// Null frames throw NullPointerException carrying the class's own message, which is
			// checked literally.
			new ImageListBase(null, null) {
			};
			fail();
		} catch (NullPointerException e) {
			assertEquals("Không có đối tượng", e.getMessage());
		}
		// A two-element frame array gives columns 2 even when every frame is null.
		assertEquals(2, new ImageListBase(new Image[2], null) {
		}.columns);
	}

	@Test
	public void anAddressRecordReadsAsItsThreeParts() {
		// toString puts address, path and name each after its own label with no separators, and
		// the fourth argument does not appear.
		assertEquals("ĐỊA CHỈ: http://hostĐƯỜNG DẪN: /activateTÊN: memup",
				new AddressRecord("http://host", "/activate", "memup", "extra").toString());
	}
}
