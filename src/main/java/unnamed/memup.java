/*
 * Counts launches, loads settings and the hack log, and translates the screen labels at startup,
 * then picks the first screen. The constructor bumps a launch counter kept as one record in
 * useTimeStore, parses one '|'-separated settings record into code strings and derived numbers,
 * swaps the Vietnamese default labels for German, Italian or Spanish ones when the language code
 * is "1", "2" or "3", and loads up to logLength entries into three parallel vectors. startApp then
 * uses the launch count to choose between the menu and a GameScreen. Most record store failures
 * are caught and reported by setting errorHandler.failed to 0, and construction then carries on
 * with defaults. saveLog writes the vectors back through logStore, which the constructor leaves
 * closed, and saveUseTime closes useTimeStore after writing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class memup extends MIDlet
{
    /**
     * Obtained once in the constructor through Display.getDisplay(this); startApp uses it to set
     * the first screen.
     */
    protected Display display;
    Font smallFont;
    Font largeFont;
    protected int retries;
    /**
     * Set to true by startApp only when launchCount is exactly 1000; every other branch sets it to
     * false.
     */
    public boolean activated;
    /**
     * Decimal text of the launch count, as read from record 1 of useTimeStore and as written back
     * to it.
     */
    private String countText;
    /**
     * Launches counted so far, or 0 when useTimeStore holds no record or its record can't be read.
     * The constructor adds one on each launch unless the value is exactly 1000, where it stays
     * fixed.
     */
    private int launchCount;
    /**
     * Scratch space for reading record 1 of useTimeStore. writeUTF adds a 2-byte length prefix, so
     * up to 28 digit characters fit. A longer record makes getRecord throw, and the catch only
     * prints, so launchCount stays 0.
     */
    private byte[] buffer;
    public RecordStore useTimeStore;
    public String useTimeStoreName;
    /**
     * Created only by startApp, when launchCount is 10 or more and not exactly 1000.
     */
    protected GameScreen gameScreen;
    protected BaseScreen menuScreen;
    public RecordStore regStore;
    public String regStoreName;
    /**
     * Number of log records loaded at startup: 0, 5 or 10, picked by logLengthCode. 0 skips opening
     * the log store at all.
     */
    int logLength;
    /**
     * Defaults to true. Settings parsing sets it to true only for hackOnStartCode "0", and
     * startApp clears it on the GameScreen path.
     */
    public boolean warnEnabled;
    public String settingsStoreName;
    public RecordStore settingsStore;
    public String logStoreName;
    public RecordStore logStore;
    /**
     * names, tags and details are parallel vectors: index i in each holds one log entry's three
     * fields. saveLog walks tags.size() entries and reads the other two at the same index, so all
     * three must stay the same length.
     */
    public Vector names;
    public Vector tags;
    public Vector details;
    /**
     * Default selection indices for the settings choices. The constructor only gives these
     * defaults, and the settings parser below never changes them.
     */
    public int logLengthIndex;
    public int trialTimesIndex;
    public int autoIntervalIndex;
    public int warnLowIndex;
    public int recoverLowIndex;
    public int hackOnStartIndex;
    public int crashProtectIndex;
    public int cacheIndex;
    public int preventSwapIndex;
    public int criticalThreadIndex;
    public int removeThreadIndex;
    public int disableStampIndex;
    public int languageIndex;
    /**
     * Each code is "NA" until the settings record is parsed. If parsing stops part way, the fields
     * it hadn't reached keep "NA".
     */
    public String languageCode;
    public String logLengthCode;
    public String trialTimesCode;
    public String autoIntervalCode;
    public String warnLowCode;
    public String recoverLowCode;
    public String hackOnStartCode;
    public String crashProtectCode;
    public String cacheCode;
    public String preventSwapCode;
    public String criticalThreadCode;
    public String removeThreadCode;
    public String disableStampCode;
    /**
     * Reused for two counts: first the settings store's record count, then the log store's.
     */
    private int storeCount;
    /**
     * Derived from autoIntervalCode in milliseconds, e.g. "1" gives 10 * 60 * 1000 = 600000. It stays 0
     * for "0" or any unknown code.
     */
    public long timerMillis;
    /**
     * Derived from warnLowCode as 5, 10 or 15 percent. It stays 0 when the code is missing or
     * unknown.
     */
    public long warnLowPercent;
    public boolean pendingSave;
    /**
     * -1 means not yet measured; the constructor sets initialMemory from Runtime.totalMemory().
     */
    long memoryMark;
    long initialMemory;
    long lastMemory;
    String extraText;
    int extraIndex;
    String totalMemLabel;
    String freeMemLabel;
    String usedMemLabel;
    String javaExtLabel;
    String theoryInfoLabel;
    String jvmHackLabel;
    String localInfoLabel;
    String systemEncLabel;
    String errorInfoTitle;
    String placeholder1;
    String placeholder2;
    String placeholder3;
    String placeholder4;
    String placeholder5;
    String placeholder6;
    String backLabel;
    String viewLogLabel;
    String systemInfoLabel;
    String settingsLabel;
    String infoLabel;
    String exitLabel;
    String hideLabel;
    String saveLabel;
    String connectingLabel;
    String checkingLabel;
    String intrusionLabel;
    String addHackLabel;
    String hackingLabel;
    String doneLabel;
    String addingLabel;
    String registerLabel;
    String userIdLabel;
    String codeLabel;
    String autoAddLabel;
    String quickBoostLabel;
    String startupLabel;
    String deleteLabel;
    String systemErrorLabel;
    String lowMemAlertTitle;
    String lowMemText;
    String lowMemSuffix;
    String successLabel;
    String failLabel;
    String invalidCodeMsg;
    String registeredMsg;
    String restartMsg;
    String trialTimesLabel;
    String autoIntervalLabel;
    String logTitle;
    String triggerLabel;
    String logLengthLabel;
    String zeroText;
    String fiveText;
    String tenText;
    String logLengthResetMsg;
    String noProfileMsg;
    String hackOnStartLabel;
    String crashProtectLabel;
    String neverLabel;
    String tenMinLabel;
    String thirtyMinLabel;
    String oneHourLabel;
    String threeHourLabel;
    String languageSelectLabel;
    String warnLowLabel;
    String fivePercentLabel;
    String tenPercentLabel;
    String fifteenPercentLabel;
    String recoverLowLabel;
    String basicLabel;
    String advancedLabel;
    String cacheLabel;
    String preventSwapLabel;
    String criticalThreadLabel;
    String removeThreadLabel;
    String disableStampLabel;
    String yesLabel;
    String noLabel;
    String visitLabel;
    String linkErrorLabel;
    String defaultLabel;
    String autogameLabel;
    /**
     * Of these images, the constructor loads only stopImage; the others stay null here.
     */
    public Image vietnamFlag;
    public Image stopImage;
    public Image germanFlag;
    public Image italyFlag;
    public Image spainFlag;
    public Image settingsImage;
    public Image image6;
    /**
     * mainMenu is rebuilt by createMainMenu on every startApp branch.
     */
    protected MenuScreen mainMenu;
    protected HelpScreen helpScreen;
    protected StatusScreen statusScreen;
    protected SettingsForm settingsForm;
    protected ErrorHandler errorHandler;
    protected PlaceholderScreen unusedScreen;

    /**
     * Does all startup I/O in a fixed order: launch count, settings, label translation, log.
     * startApp depends on launchCount being set here. A failed open of the settings store returns
     * early, before the label swap and before the log vectors are created. A failed open of the
     * log store returns after both.
     */
    public memup() {
        this.activated = false;
        this.countText = null;
        this.launchCount = 0;
        this.useTimeStoreName = "MemUpUseTime";
        this.regStoreName = "MemUpRegUid";
        // Default 5 is the same value logLengthCode "1" selects, so a missing settings record behaves
        // like level 1.
        this.logLength = 5;
        this.warnEnabled = true;
        this.settingsStoreName = "MUSettings20";
        this.logStoreName = "MULog";
        this.logLengthIndex = 0;
        this.trialTimesIndex = 1;
        this.autoIntervalIndex = 0;
        this.warnLowIndex = 2;
        this.recoverLowIndex = 0;
        this.hackOnStartIndex = 0;
        this.crashProtectIndex = 0;
        this.cacheIndex = 0;
        this.preventSwapIndex = 0;
        this.criticalThreadIndex = 1;
        this.removeThreadIndex = 1;
        this.disableStampIndex = 0;
        this.languageIndex = 1;
        this.languageCode = "NA";
        this.logLengthCode = "NA";
        this.trialTimesCode = "NA";
        this.autoIntervalCode = "NA";
        this.warnLowCode = "NA";
        this.recoverLowCode = "NA";
        this.hackOnStartCode = "NA";
        this.crashProtectCode = "NA";
        this.cacheCode = "NA";
        this.preventSwapCode = "NA";
        this.criticalThreadCode = "NA";
        this.removeThreadCode = "NA";
        this.disableStampCode = "NA";
        this.timerMillis = 0L;
        this.warnLowPercent = 0L;
        this.pendingSave = false;
        this.memoryMark = -1L;
        this.initialMemory = -1L;
        this.lastMemory = -1L;
        this.extraText = "";
        this.extraIndex = -1;
        this.totalMemLabel = "T\u1ed5ng b\u1ed9 nh\u1edb: ";
        this.freeMemLabel = "B\u00f4\u0323 nh\u01a1\u0301 sau khi hack,bug ";
        this.usedMemLabel = "B\u00f4\u0323 nh\u01a1\u0301 c\u00e2\u0300n hack";
        this.javaExtLabel = "Java m\u1edf r\u1ed9ng: ";
        this.theoryInfoLabel = "Th\u00f4ng tin l\u00fd thuy\u1ebft: ";
        this.jvmHackLabel = "JVM Hack: ";
        this.localInfoLabel = "Th\u00f4ng tin n\u1ed9i b\u1ed9: ";
        this.systemEncLabel = "M\u00e3 ho\u00e1 h\u1ec7 th\u1ed1ng: ";
        this.errorInfoTitle = "Error Info";
        this.placeholder1 = null;
        this.placeholder2 = null;
        this.placeholder3 = null;
        this.placeholder4 = null;
        this.placeholder5 = null;
        this.placeholder6 = null;
        this.backLabel = "Tr\u1edf l\u1ea1i";
        this.viewLogLabel = "Nh\u1eadt k\u00fd Hack";
        this.systemInfoLabel = "Th\u00f4ng tin h\u1ec7 th\u1ed1ng";
        this.settingsLabel = "C\u00e0i \u0111\u1eb7t chung";
        this.infoLabel = "Th\u00f4ng tin";
        this.exitLabel = "Tho\u00e1t ra";
        this.hideLabel = "Ch\u1ea1y \u1ea9n Hack";
        this.saveLabel = "Save";
        this.connectingLabel = "\u0110ang k\u1ebft n\u1ed1i Game";
        this.checkingLabel = "\u0110ang ki\u1ec3m tra Game";
        this.intrusionLabel = "X\u00e2m nh\u00e2\u0323p h\u00ea\u0323 th\u00f4\u0301ng game";
        this.addHackLabel = "B\u1ed5 sung Hack";
        this.hackingLabel = "\u0110ang Hack";
        this.doneLabel = "Ho\u00e0n th\u00e0nh";
        this.addingLabel = "\u0110ang b\u1ed5 sung";
        this.registerLabel = "\u0110\u0103ng k\u00fd";
        this.userIdLabel = "ID c\u1ee7a b\u1ea1n:";
        this.codeLabel = "M\u00e3 \u0111\u0103ng k\u00fd:";
        this.autoAddLabel = "T\u1ef1 \u0111\u1ed9ng b\u1ed5 sung";
        this.quickBoostLabel = "Hack";
        this.startupLabel = "kh\u1edfi \u0111\u1ed9ng";
        this.deleteLabel = "Xo\u00e1 b\u1ecf";
        this.systemErrorLabel = "L\u1ed7i h\u1ec7 th\u1ed1ng";
        this.lowMemAlertTitle = "B\u00e1o khi b\u1ed9 nh\u1edb th\u1ea5p";
        this.lowMemText = "B\u1ed9 nh\u1edb tr\u1ed1ng c\u1ee7a b\u1ea1n qu\u00e1 th\u1ea5p";
        this.lowMemSuffix = ".H\u00e3y t\u1ed1i \u01b0u ho\u00e1 b\u1ed9 nh\u1edb t\u1eeb \u1ee9ng d\u1ee5ng.";
        this.successLabel = "L\u00f4\u0303i!";
        this.failLabel = "Fail";
        this.invalidCodeMsg = "M\u00e3 \u0111\u0103ng k\u00fd kh\u00f4ng \u0111\u00fang!";
        this.registeredMsg = "\u0110\u0103ng k\u00fd th\u00e0nh c\u00f4ng! B\u1ea1n \u0111\u00e3 k\u00edch ho\u1ea1t ph\u00e2\u0300n m\u00ea\u0300m hack game Online Teamobi";
        this.restartMsg = "Kh\u1edfi \u0111\u1ed9ng l\u1ea1i ch\u01b0\u01a1ng tr\u00ecnh \u0111\u1ec3 \u00e1p d\u1ee5ng thay \u0111\u1ed5i!";
        this.trialTimesLabel = "Th\u1eddi gian th\u1eed nghi\u1ec7m Hack";
        this.autoIntervalLabel = "Kho\u1ea3ng th\u1eddi gian t\u1ef1 b\u1ed5 sung";
        this.logTitle = "Nh\u1eadt k\u00fd";
        this.triggerLabel = "Xung \u0111\u00f4\u0323t khi";
        this.logLengthLabel = "\u0110\u1ed9 d\u00e0i nh\u1eadt k\u00fd hack game";
        this.zeroText = "0";
        this.fiveText = "5";
        this.tenText = "10";
        this.logLengthResetMsg = "L\u1eadp \u0111\u1ed9 d\u00e0i nh\u1eadt k\u00fd t\u1eeb 0.";
        this.noProfileMsg = "Ch\u01b0a c\u00f3 h\u1ed3 s\u01a1 b\u1ed5 sung.";
        this.hackOnStartLabel = "Hack ngay khi kh\u1edfi \u0111\u1ed9ng";
        this.crashProtectLabel = "B\u1ea3o v\u1ec7 xung \u0111\u1ed9t h\u1ec7 th\u1ed1ng";
        this.neverLabel = "Kh\u00f4ng";
        this.tenMinLabel = "10 ph\u00fat";
        this.thirtyMinLabel = "30 ph\u00fat";
        this.oneHourLabel = "1 gi\u1edd";
        this.threeHourLabel = "3 gi\u1edd";
        this.languageSelectLabel = "L\u1ef1a ch\u1ecdn ng\u00f4n ng\u1eef";
        this.warnLowLabel = "C\u1ea3nh b\u00e1o n\u1ebfu Hack ke\u0301m";
        this.fivePercentLabel = "5%";
        this.tenPercentLabel = "10%";
        this.fifteenPercentLabel = "15%";
        this.recoverLowLabel = "Ph\u1ee5c h\u1ed3i n\u1ebfu Hack ke\u0301m";
        this.basicLabel = "C\u00e0i \u0111\u1eb7t c\u01a1 b\u1ea3n";
        this.advancedLabel = "C\u00e0i \u0111\u1eb7t n\u00e2ng cao";
        this.cacheLabel = "T\u00e1c \u0111\u1ed9ng \u0111\u1ebfn b\u1ed9 cache h\u1ec7 th\u1ed1ng";
        this.preventSwapLabel = "Ng\u0103n ch\u1eb7n khi ho\u00e1n \u0111\u1ed5i";
        this.criticalThreadLabel = "Ph\u00e2n ph\u1ed1i khi nguy c\u1ea5p";
        this.removeThreadLabel = "G\u1ee1 b\u1ecf n\u1ebfu kh\u00f4ng d\u00f9ng \u0111\u1ebfn";
        this.disableStampLabel = "V\u00f4 hi\u1ec7u th\u1eddi gian ghi nh\u1edb h\u1ed3 s\u01a1";
        this.yesLabel = "\u0110\u00fang";
        this.noLabel = "Kh\u00f4ng";
        this.visitLabel = "Truy c\u1eadp Auto game";
        this.linkErrorLabel = "L\u1ed7i li\u00ean k\u1ebft...";
        this.defaultLabel = "M\u1eb7c \u0111\u1ecbnh";
        this.autogameLabel = "Gh\u00e9 th\u0103m Autogame";
        this.vietnamFlag = null;
        this.stopImage = null;
        this.germanFlag = null;
        this.italyFlag = null;
        this.spainFlag = null;
        this.settingsImage = null;
        this.image6 = null;
        this.mainMenu = null;
        this.helpScreen = null;
        this.statusScreen = null;
        this.settingsForm = null;
        this.errorHandler = null;
        this.unusedScreen = null;
        this.display = Display.getDisplay(this);
        // If the image fails to load, the error is only printed and stopImage stays null.
        try {
            this.stopImage = Image.createImage("/stop.png");
        }
        catch (Exception ex) {
            System.out.println("\u1eb6c..\u1eb6c.., L\u1ed7i t\u1ea1o \u1ea3nh...L\u1ed7i...");
        }
        // Created before the first store call, because the catch blocks of openStore, closeStore
        // and deleteStore write its failed field.
        this.errorHandler = new ErrorHandler(this);
        // Heap size at startup, kept as the baseline for later memory readings.
        this.initialMemory = Runtime.getRuntime().totalMemory();
        this.useTimeStore = this.openStore(this.useTimeStoreName);
        this.buffer = new byte[30];
        try {
            final int numRecords;
            // An empty store means first launch, so the count starts from 0. Otherwise record id 1
            // is read directly, because the store is deleted and recreated on every counted
            // launch, so its single record gets id 1 again.
            if ((numRecords = this.useTimeStore.getNumRecords()) < 1) {
                this.launchCount = 0;
            }
            else {
                final ByteArrayInputStream inputStream = new ByteArrayInputStream(this.buffer);
                final DataInputStream dataInputStream = new DataInputStream(inputStream);
                this.useTimeStore.getRecord(1, this.buffer, 0);
                this.countText = dataInputStream.readUTF();
                // A non-numeric record makes parseInt throw. The catch only prints, and
                // launchCount stays 0.
                this.launchCount = Integer.parseInt(this.countText);
                inputStream.close();
                dataInputStream.close();
            }
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
        // A count of exactly 1000 is left as stored, so it stays 1000 on every later launch. Any
        // other value goes up by one: the first launch stores "1", and the tenth reads "9", stores
        // "10", and takes startApp's 10-or-more branch.
        if (this.launchCount == 1000) {
            this.closeStore(this.useTimeStore);
        }
        else {
            this.launchCount++;
            // The store is closed, deleted and reopened empty before writing, so the new count
            // replaces the old one as record 1 instead of being appended. MIDP won't delete a
            // store that is still open, which is why the close comes first.
            this.closeStore(this.useTimeStore);
            this.deleteStore(this.useTimeStoreName);
            this.useTimeStore = this.openStore(this.useTimeStoreName);
            this.countText = Integer.toString(this.launchCount);
            this.saveUseTime(this.countText);
        }
        try {
            // openStore returns null on failure, so getNumRecords then throws. The catch returns
            // from the constructor, leaving labels in Vietnamese and the log vectors null.
            this.settingsStore = this.openStore(this.settingsStoreName);
            this.storeCount = this.settingsStore.getNumRecords();
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
            return;
        }
        if (this.storeCount > 0) {
            final memup app = this;
            try {
                // Only the first record the enumeration hands back is read. With no filter or
                // comparator, MIDP doesn't fix that order, so the settings store is expected to
                // hold a single record.
                final RecordEnumeration records = this.settingsStore.enumerateRecords(null, null, false);
                final ByteArrayInputStream inputStream = new ByteArrayInputStream(records.nextRecord());
                final DataInputStream dataInputStream = new DataInputStream(inputStream);
                // settings are stored as one '|'-separated record
                String rest = dataInputStream.readUTF();
                // 124 is '|'. The fields are, in order: language, log length, trial times, auto
                // interval, warn low, recover low, hack on start, crash protect, cache, prevent swap,
                // critical thread, remove thread, disable stamp. That is 13 fields and 12
                // separators, with no trailing '|'. A missing separator gives indexOf -1,
                // substring throws, and the fields parsed so far keep their new values while the
                // rest stay "NA".
                int n = rest.indexOf(124);
                app.languageCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.logLengthCode = rest.substring(0, n);
                // Only "0", "1" and "2" change logLength. Any other log length code keeps the default
                // of 5.
                if (app.logLengthCode.equals("0")) {
                    app.logLength = 0;
                }
                else if (app.logLengthCode.equals("1")) {
                    app.logLength = 5;
                }
                else if (app.logLengthCode.equals("2")) {
                    app.logLength = 10;
                }
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.trialTimesCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.autoIntervalCode = rest.substring(0, n);
                // Codes "2", "3" and "4" give 30, 60 and 180 minutes in milliseconds. For example,
                // "4" gives 3 * 60 * 60 * 1000 = 10800000.
                if (app.autoIntervalCode.equals("0")) {
                    app.timerMillis = 0L;
                }
                else if (app.autoIntervalCode.equals("1")) {
                    app.timerMillis = 600000L;
                }
                else if (app.autoIntervalCode.equals("2")) {
                    app.timerMillis = 1800000L;
                }
                else if (app.autoIntervalCode.equals("3")) {
                    app.timerMillis = 3600000L;
                }
                else if (app.autoIntervalCode.equals("4")) {
                    app.timerMillis = 10800000L;
                }
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.warnLowCode = rest.substring(0, n);
                if (app.warnLowCode.equals("0")) {
                    app.warnLowPercent = 5L;
                }
                else if (app.warnLowCode.equals("1")) {
                    app.warnLowPercent = 10L;
                }
                else if (app.warnLowCode.equals("2")) {
                    app.warnLowPercent = 15L;
                }
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.recoverLowCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.hackOnStartCode = rest.substring(0, n);
                // Only "0" keeps warnEnabled on. Any other value, including an empty field, turns
                // it off.
                if (app.hackOnStartCode.equals("0")) {
                    app.warnEnabled = true;
                }
                else {
                    app.warnEnabled = false;
                }
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.crashProtectCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.cacheCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.preventSwapCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.criticalThreadCode = rest.substring(0, n);
                rest = rest.substring(n + 1, rest.length());
                n = rest.indexOf(124);
                app.removeThreadCode = rest.substring(0, n);
                // The last field takes everything after the twelfth separator, so any extra '|'
                // segments end up inside disableStampCode.
                app.disableStampCode = rest.substring(n + 1, rest.length());
                inputStream.close();
                dataInputStream.close();
                // The streams and the enumeration are released only on success. After a parse
                // failure they are dropped without being released.
                records.destroy();
            }
            catch (Exception ex) {
                // Unlike a failed open, a parse failure doesn't return. The label swap and the log
                // load still run with whatever codes were parsed.
                app.errorHandler.failed = 0;
            }
        }
        // The settings store is closed whether or not parsing succeeded. A null store from a
        // failed open never gets here, because of the early return.
        this.closeStore(this.settingsStore);
        final memup app = this;
        // Only codes "1", "2" and "3" swap the labels. "0", "NA" and any other code keep the
        // Vietnamese defaults set above. Some fields in each branch are given the same Vietnamese
        // text as the default, and the branches don't reassign the placeholders.
        if (app.languageCode.equals("1")) {
            app.autogameLabel = "Auftrag";
            app.crashProtectLabel = "System-Crash-Schutz";
            app.totalMemLabel = "Gesamtspeicher: ";
            app.freeMemLabel = "Unbenutzter: ";
            app.usedMemLabel = "Benutzter: ";
            app.javaExtLabel = "Java Erweiterung:";
            app.theoryInfoLabel = "Th\u00f4ng tin l\u00fd thuy\u1ebft: ";
            app.jvmHackLabel = "JVM Hack: ";
            app.localInfoLabel = "lokale Infos: ";
            app.systemEncLabel = "Systemkodierung: ";
            app.errorInfoTitle = "Fehlerinformation";
            app.backLabel = "zur\u00fcck";
            app.viewLogLabel = "Log anschauen";
            app.systemInfoLabel = "Systeminformationen";
            app.settingsLabel = "Einstellungen";
            app.infoLabel = "\u00fcber";
            app.exitLabel = "Ausgang";
            app.hideLabel = "Verstecken";
            app.saveLabel = "Speichern";
            app.connectingLabel = "Verbinden mit JVM";
            app.checkingLabel = "\u00fcberpr\u00fcfen RAM";
            app.intrusionLabel = "X\u00e2m nh\u00e2\u0323p h\u00ea\u0323 th\u00f4\u0301ng game";
            app.addHackLabel = "Wiederzuweisung RAM";
            app.hackingLabel = "Wiederhergestellter RAM";
            app.doneLabel = "Fertig";
            app.addingLabel = "\u0110ang b\u1ed5 sung";
            app.registerLabel = "\u0110\u0103ng k\u00fd";
            app.userIdLabel = "User id:";
            app.codeLabel = "Code";
            app.autoAddLabel = "T\u1ef1 \u0111\u1ed9ng b\u1ed5 sung";
            app.quickBoostLabel = "Schnell Boost";
            app.startupLabel = "kh\u1edfi \u0111\u1ed9ng";
            app.deleteLabel = "L\u00f6schen alle";
            app.systemErrorLabel = "Systemfehler";
            app.lowMemAlertTitle = "Niedriger Speicherstatus-Alarm";
            app.lowMemText = "Dein unbenutzter Speicher ist unter";
            app.lowMemSuffix = "Prozent. Bitte optimiere deine Anwendungen.";
            app.successLabel = "Erfolg!";
            app.failLabel = "Versagen";
            app.invalidCodeMsg = "Das Passwort ist ung\u00fcltig.";
            app.registeredMsg = "Danke f\u00fcr Ihre Registration.";
            app.restartMsg = "MemoryUp bitte wiederbeginnen, um es nutzen zu k\u00f6nnen.";
            app.trialTimesLabel = "Anl\u00e4ufe f\u00fcr die Boost";
            app.autoIntervalLabel = "T\u1ef1 \u0111\u1ed9ng b\u1ed5 sung khi c\u1ea5p thi\u1ebft";
            app.logTitle = "Nh\u1eadt k\u00fd";
            app.triggerLabel = "zur\u00fcckgewonnen von";
            app.logLengthLabel = "Boost log l\u00e4nge";
            app.zeroText = "0";
            app.fiveText = "5";
            app.tenText = "10";
            app.logLengthResetMsg = "Die log l\u00e4nge ist auf 0 gesetzt.";
            app.noProfileMsg = "Es gibt keine Startaufzeichnung.";
            app.hackOnStartLabel = "Boost beim startup";
            app.neverLabel = "nie";
            app.tenMinLabel = "10 M";
            app.thirtyMinLabel = "30 M";
            app.oneHourLabel = "1 S";
            app.threeHourLabel = "3 S";
            app.languageSelectLabel = "Sprache w\u00e4hlen";
            app.warnLowLabel = "Warne wenn RAM unter";
            app.fivePercentLabel = "5%";
            app.tenPercentLabel = "10%";
            app.fifteenPercentLabel = "15%";
            app.recoverLowLabel = "Recover wenn RAM unter";
            app.basicLabel = "Basis";
            app.advancedLabel = "Erweiterte";
            app.cacheLabel = "Force gro\u00dfen Cache-System";
            app.preventSwapLabel = "Verbieten Festplatte tauschen";
            app.criticalThreadLabel = "Ordnen Sie kritische Themen";
            app.removeThreadLabel = "Entfernen unbenutzt Thread";
            app.disableStampLabel = "Deaktivieren Zeitstempel";
            app.yesLabel = "ja";
            app.noLabel = "nein";
            app.visitLabel = "Besuch";
            app.linkErrorLabel = "Verbindungsst\u00f6rung";
            app.defaultLabel = "Vorgabe";
        }
        else if (app.languageCode.equals("2")) {
            app.autogameLabel = "Ordine";
            app.crashProtectLabel = "Crash di protezione";
            app.totalMemLabel = "Memoria Totale: ";
            app.freeMemLabel = "Memoria Libera: ";
            app.usedMemLabel = "Memoria in Uso: ";
            app.javaExtLabel = "Estensioni Java: ";
            app.theoryInfoLabel = "Info Piattaforma: ";
            app.jvmHackLabel = "JVM Hack: ";
            app.localInfoLabel = "Localizzazione: ";
            app.systemEncLabel = "Codifica Sistema: ";
            app.errorInfoTitle = "Info Errore";
            app.backLabel = "Indietro";
            app.viewLogLabel = "Visualizza Log";
            app.systemInfoLabel = "Info Sistema";
            app.settingsLabel = "Impostazioni";
            app.infoLabel = "Info";
            app.exitLabel = "Esci";
            app.hideLabel = "Nascondi";
            app.saveLabel = "Salva";
            app.connectingLabel = "Connessione JVM";
            app.checkingLabel = "Controllo RAM";
            app.intrusionLabel = "Deframmentazione";
            app.addHackLabel = "Ri-allocazione RAM";
            app.hackingLabel = "Recupero RAM";
            app.doneLabel = "Completato";
            app.addingLabel = "\u0110ang b\u1ed5 sung";
            app.registerLabel = "Registra";
            app.userIdLabel = "ID Utente:";
            app.codeLabel = "Codice";
            app.autoAddLabel = "Boost Automatico";
            app.quickBoostLabel = "Boost Rapido";
            app.startupLabel = "Boost all' Avvio";
            app.deleteLabel = "Elimina";
            app.systemErrorLabel = "Errore Sistema";
            app.lowMemAlertTitle = "Allarme memoria insuff";
            app.lowMemText = "La memoria libera \u00e8 sotto";
            app.lowMemSuffix = "Percento. Si consiglia di ottimizzare le applicazioni.";
            app.successLabel = "Operazione riuscita!";
            app.failLabel = "Operazione fallita";
            app.invalidCodeMsg = "Il codice di registrazione non \u00e8 valido.";
            app.registeredMsg = "Grazie per la registrazione.";
            app.restartMsg = "Riavviare MemoryUp affinch\u00e8 le modifiche abbiano effetto.";
            app.trialTimesLabel = "Tempi per ritentare";
            app.autoIntervalLabel = "Kho\u1ea3ng th\u1eddi gian t\u1ef1 b\u1ed5 sung";
            app.logTitle = "Nh\u1eadt k\u00fd";
            app.triggerLabel = "recuperati dal";
            app.logLengthLabel = "Boost Log Lunghezza";
            app.zeroText = "0";
            app.fiveText = "5";
            app.tenText = "10";
            app.logLengthResetMsg = "La lunghezza del log \u00e8 impostata a 0.";
            app.noProfileMsg = "Non ci sono salvataggi disponibili.";
            app.hackOnStartLabel = "MemoryUp avvio Boost";
            app.neverLabel = "Mai";
            app.tenMinLabel = "10 M";
            app.thirtyMinLabel = "30 M";
            app.oneHourLabel = "1 Ora";
            app.threeHourLabel = "3 Ore";
            app.languageSelectLabel = "Selezione lingua";
            app.warnLowLabel = "Avvisa in RAM";
            app.fivePercentLabel = "5%";
            app.tenPercentLabel = "10%";
            app.fifteenPercentLabel = "15%";
            app.recoverLowLabel = "Recuperare in RAM";
            app.basicLabel = "Imp. Base";
            app.advancedLabel = "Imp. Avanzate";
            app.cacheLabel = "Cache grande forza";
            app.preventSwapLabel = "Vietare lo swap su disco";
            app.criticalThreadLabel = "Allocate discussioni critiche";
            app.removeThreadLabel = "Remove thread inutilizzati";
            app.disableStampLabel = "Timestamp Disable";
            app.yesLabel = "Si";
            app.noLabel = "Kh\u00f4ng";
            app.visitLabel = "Visita";
            app.linkErrorLabel = "Errore di collegamento...";
            app.defaultLabel = "Predefinite";
        }
        else if (app.languageCode.equals("3")) {
            app.autogameLabel = "Orden";
            app.crashProtectLabel = "Crash proteger";
            app.totalMemLabel = "Memoria Total: ";
            app.freeMemLabel = "Memoria Libre: ";
            app.usedMemLabel = "Memoria Usado: ";
            app.javaExtLabel = "Extension de Java: ";
            app.theoryInfoLabel = "Info de Plantaforma: ";
            app.jvmHackLabel = "Hack de JVM: ";
            app.localInfoLabel = "Info de Lugar: ";
            app.systemEncLabel = "Codificando el Sistema: ";
            app.errorInfoTitle = "Info de Error";
            app.backLabel = "Atras";
            app.viewLogLabel = "Verificar Log";
            app.systemInfoLabel = "Info del Sistema";
            app.settingsLabel = "Ajustes";
            app.infoLabel = "Sobre";
            app.exitLabel = "Salir";
            app.hideLabel = "Esconder";
            app.saveLabel = "Guardar";
            app.connectingLabel = "Conectando JVM";
            app.checkingLabel = "Chequeando RAM";
            app.intrusionLabel = "X\u00e2m nh\u00e2\u0323p h\u00ea\u0323 th\u00f4\u0301ng game";
            app.addHackLabel = "Recolocando RAM";
            app.hackingLabel = "Recuperando RAM";
            app.doneLabel = "Completado";
            app.addingLabel = "\u0110ang b\u1ed5 sung";
            app.registerLabel = "Registrar";
            app.userIdLabel = "Id de Usuario:";
            app.codeLabel = "Contrasena";
            app.autoAddLabel = "Boost Automatico";
            app.quickBoostLabel = "Boost Rapido";
            app.startupLabel = "Boost de Startup";
            app.deleteLabel = "Limpiar";
            app.systemErrorLabel = "Error del Sistema";
            app.lowMemAlertTitle = "Alerta de Baja Memoria";
            app.lowMemText = "Su memoria libre esta bajo de";
            app.lowMemSuffix = "porcentaje. Haga favor de optimizar sus aplicaciones.";
            app.successLabel = "Exitoso!";
            app.failLabel = "Fracasado";
            app.invalidCodeMsg = "Esta invalida la contrasena de registro.";
            app.registeredMsg = "Gracias por su registro.";
            app.restartMsg = "Haga favor de reiniciar MemoryUp para ponerlo en funcion.";
            app.trialTimesLabel = "Veces a reintentar";
            app.autoIntervalLabel = "Auto-refuerzo de intervalo";
            app.logTitle = "Nh\u1eadt k\u00fd";
            app.triggerLabel = "Recuperado por";
            app.logLengthLabel = "Boost Log Longitud";
            app.zeroText = "0";
            app.fiveText = "5";
            app.tenText = "10";
            app.logLengthResetMsg = "La longitud del registro esta ajustada a 0.";
            app.noProfileMsg = "No hay registro disponible de boost";
            app.hackOnStartLabel = "MemoryUp inicio Boost";
            app.neverLabel = "Nunca";
            app.tenMinLabel = "10 p";
            app.thirtyMinLabel = "30 p";
            app.oneHourLabel = "1 g";
            app.threeHourLabel = "3 g";
            app.languageSelectLabel = "Seleccionar Idioma";
            app.warnLowLabel = "Alerta si RAM esta bajo de";
            app.fivePercentLabel = "5%";
            app.tenPercentLabel = "10%";
            app.fifteenPercentLabel = "15%";
            app.recoverLowLabel = "Recuperar a memoria RAM";
            app.basicLabel = "Basicos";
            app.advancedLabel = "Avanzados";
            app.cacheLabel = "Cach\u00e9 de gran fuerza";
            app.preventSwapLabel = "Prohibir el intercambio de";
            app.criticalThreadLabel = "Asignar temas cr\u00edticos";
            app.removeThreadLabel = "Eliminar hilo utilizado";
            app.disableStampLabel = "Sellos de tiempo Desactivar";
            app.yesLabel = "Si";
            app.noLabel = "Kh\u00f4ng";
            app.visitLabel = "Visitar";
            app.linkErrorLabel = "Error de coneccion...";
            app.defaultLabel = "Por defecto";
        }
        // The vectors are created before the log length check, so they exist, empty, even when
        // logLength is 0 and the log store is never opened.
        this.tags = new Vector();
        this.names = new Vector();
        this.details = new Vector();
        // A logLength of 0, from logLengthCode "0", skips the log store entirely, so logStore
        // stays null.
        if (this.logLength > 0) {
            try {
                this.logStore = this.openStore(this.logStoreName);
                this.storeCount = this.logStore.getNumRecords();
            }
            catch (Exception ex) {
                this.errorHandler.failed = 0;
                return;
            }
            // loadLog runs only when the store has records; otherwise the vectors stay empty.
            if (this.storeCount > 0) {
                this.loadLog(this.logStore);
            }
            // Closed right after loading. saveLog writes through logStore, so a caller has to
            // reopen it before saving.
            this.closeStore(this.logStore);
        }
    }
    
    /**
     * Builds a new MenuScreen on every call. Since each startApp branch calls it, a startApp that
     * runs again after a pause replaces the previous menu.
     */
    private void createMainMenu() {
        this.mainMenu = new MenuScreen(this);
    }
    
    /**
     * Chooses the first screen from launchCount. Exactly 1000 marks the app activated and shows
     * the menu. 10 or more (other than 1000) clears activated and warnEnabled, builds the menu and
     * shows a GameScreen. Anything below 10, including 0, shows the menu unactivated.
     */
    protected void startApp() {
        if (this.launchCount == 1000) {
            this.activated = true;
            this.createMainMenu();
            this.display.setCurrent(this.mainMenu);
        }
        else if (this.launchCount >= 10) {
            this.activated = false;
            this.warnEnabled = false;
            this.createMainMenu();
            this.gameScreen = new GameScreen(this);
            this.display.setCurrent(this.gameScreen);
        }
        else {
            this.activated = false;
            this.createMainMenu();
            this.display.setCurrent(this.mainMenu);
        }
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(final boolean b) {
    }
    
    /**
     * Creates the store if it doesn't exist, because the second argument is true. On failure it
     * sets errorHandler.failed to 0 and returns null, so the caller's next call on the result
     * throws inside the caller's own try block.
     */
    private RecordStore openStore(final String string) {
        try {
            return RecordStore.openRecordStore(string, true);
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
            return null;
        }
    }
    
    /**
     * A null or already closed store throws inside the try, and the only effect is
     * errorHandler.failed being set to 0.
     */
    private void closeStore(final RecordStore recordStore) {
        try {
            recordStore.closeRecordStore();
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
        }
    }
    
    /**
     * A failure, such as a missing store or one still open in this MIDlet, only sets
     * errorHandler.failed to 0.
     */
    public final void deleteStore(final String s) {
        try {
            RecordStore.deleteRecordStore(s);
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
        }
    }
    
    /**
     * Clears the three vectors, then reads at most logLength records from the enumeration. Each
     * record is split at its first two '|' into name, tag and details: for example, "A|B|C|D"
     * gives name "A", tag "B" and details "C|D". A record with fewer than two '|' makes substring
     * throw. That ends the load, but entries already added stay.
     */
    private void loadLog(final RecordStore recordStore) {
        try {
            ByteArrayInputStream inputStream = null;
            DataInputStream dataInputStream = null;
            this.names.removeAllElements();
            this.tags.removeAllElements();
            this.details.removeAllElements();
            int numRecords;
            final RecordEnumeration enumerateRecords;
            if ((numRecords = (enumerateRecords = recordStore.enumerateRecords(null, null, false)).numRecords()) < 1) {
                return;
            }
            // The count is capped at logLength: 12 records with logLength 10 read only 10, taken
            // in enumeration order.
            if (enumerateRecords.numRecords() > this.logLength) {
                numRecords = this.logLength;
            }
            else {
                numRecords = enumerateRecords.numRecords();
            }
            for (int i = 1; i <= numRecords; ++i) {
                inputStream = new ByteArrayInputStream(enumerateRecords.nextRecord());
                final String utf = (dataInputStream = new DataInputStream(inputStream)).readUTF();
                int indexOf;
                this.names.addElement(utf.substring(0, indexOf = utf.indexOf(124)));
                final String s;
                this.tags.addElement((s = utf.substring(indexOf + 1, utf.length())).substring(0, indexOf = s.indexOf(124)));
                this.details.addElement(s.substring(indexOf + 1, s.length()));
                inputStream.reset();
            }
            inputStream.close();
            dataInputStream.close();
            enumerateRecords.destroy();
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
        }
    }
    
    /**
     * Appends one record per vector index, each a writeUTF of name|tag|details, which loadLog
     * splits back at the first two '|'. A name or tag that contains '|' would therefore come back
     * with its fields shifted. Existing records are not removed, so saving the same vectors twice
     * leaves duplicates. If writing fails at an entry, for example when the UTF form exceeds
     * writeUTF's 65535-byte limit, the entries before it stay written.
     */
    public final void saveLog() {
        try {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            for (int i = 0; i < this.tags.size(); ++i) {
                dataOutputStream.writeUTF((String)this.names.elementAt(i) + '|' + this.tags.elementAt(i) + '|' + this.details.elementAt(i));
                dataOutputStream.flush();
                final byte[] byteArray = outputStream.toByteArray();
                this.logStore.addRecord(byteArray, 0, byteArray.length);
                // The buffer is cleared after each record. Without it, each later record would
                // also contain all the entries before it.
                outputStream.reset();
            }
            outputStream.close();
            dataOutputStream.close();
        }
        catch (Exception ex) {
            this.errorHandler.failed = 0;
        }
    }
    
    /**
     * Inserts a comma every three characters from the right, with up to four commas. For example,
     * "1234567" (length 7) becomes "1" + "," + "234" + "," + "567" = "1,234,567", and
     * "12345678901234" (length 14) becomes "12,345,678,901,234". Past 15 characters the leading
     * group holds everything before the last 12. Every character counts as a digit, so "-123456"
     * gives "-,123,456". Input of 3 characters or fewer, including "", comes back unchanged, and
     * null throws.
     */
    public static String formatNumber(final String s) {
        String str = null;
        int shortInput = 0;
        final int length;
        if ((length = s.length()) > 12) {
            str = s.substring(0, length - 12) + "," + s.substring(length - 12, length - 9) + "," + s.substring(length - 9, length - 6) + "," + s.substring(length - 6, length - 3) + "," + s.substring(length - 3, length);
        }
        else if (length > 9) {
            str = s.substring(0, length - 9) + "," + s.substring(length - 9, length - 6) + "," + s.substring(length - 6, length - 3) + "," + s.substring(length - 3, length);
        }
        else if (length > 6) {
            str = s.substring(0, length - 6) + "," + s.substring(length - 6, length - 3) + "," + s.substring(length - 3, length);
        }
        else if (length > 3) {
            str = s.substring(0, length - 3) + "," + s.substring(length - 3, length);
        }
        else {
            // Marks input of 3 characters or fewer, so the original string is returned as is.
            shortInput = 1;
        }
        if (shortInput == 0) {
            return str;
        }
        return s;
    }
    
    /**
     * Appends s as one UTF record to useTimeStore, then closes the store. The constructor empties
     * the store first, so this record gets id 1, which is the id the next launch reads. If writing
     * throws, the error is only printed and the store is left open, because the close sits inside
     * the try.
     */
    public final void saveUseTime(final String s) {
        try {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.writeUTF(s);
            dataOutputStream.flush();
            final byte[] byteArray = outputStream.toByteArray();
            this.useTimeStore.addRecord(byteArray, 0, byteArray.length);
            outputStream.close();
            dataOutputStream.close();
            this.closeStore(this.useTimeStore);
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }
}
